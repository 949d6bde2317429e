/*
 * Shows any view in a dialog anchored to the bottom of the screen, using the given theme and an
 * animation style. Content sits inside a FrameLayout wrapper as wide as the display. Tapping the
 * wrapper or outside the dialog dismisses it. Call setContentView before show; each call replaces
 * the previous content.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import net.belterio.jy.jyjy.R;

public class CustomDialogHelper {

  private Dialog dialog;
  private FrameLayout wrapLayout;
  private Window dialogWindow;
  private View contentView;
  private Activity context;

  public CustomDialogHelper(Activity context, int theme) {
    this.context = context;
    dialog = new Dialog(context, theme);
    setDialog();
  }

  private void setDialog() {
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    dialog.setCanceledOnTouchOutside(true);
    dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM| Gravity.CENTER);
    setFrame();
  }

  private void setFrame() {
    DisplayMetrics m = context.getResources().getDisplayMetrics();
    wrapLayout = new FrameLayout(context);

    // The width is the display width in pixels, read once here. For example, a 1080-pixel-wide
    // screen gives a 1080-wide wrapper whose height wraps its content.
    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(m.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    wrapLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.setContentView(wrapLayout, layoutParams);
  }

  public void setContentView(View v, FrameLayout.LayoutParams layoutParams) {
    // Old content is removed first, so the wrapper only ever holds one child.
    wrapLayout.removeAllViews();
    wrapLayout.addView(v, layoutParams);
    contentView = v;
  }

  public void show() {
    dialog.show();
  }

  public void dismiss(){
    dialog.dismiss();
  }

}
