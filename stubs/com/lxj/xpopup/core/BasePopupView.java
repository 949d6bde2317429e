/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: only the members the
 * app calls. A popup inflates its implementation layout and shows it in a Dialog window over the
 * activity, placed by its kind (centre, bottom, full screen, or below the view it is attached to).
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;
    private View atView;
    private Dialog dialog;
    private View implView;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The Builder's options; a null option keeps the default (dismiss on touch outside and back). */
    public void setPopupOptions(Boolean touchOutside, Boolean backPressed, View atView) {
        if (touchOutside != null) {
            dismissOnTouchOutside = touchOutside;
        }
        if (backPressed != null) {
            dismissOnBackPressed = backPressed;
        }
        this.atView = atView;
    }

    /** The layout shown inside the popup; 0 means the subclass adds its own views. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, the first time the popup is shown, after its layout is inflated. */
    protected void onCreate() {
    }

    public View getPopupImplView() {
        return implView;
    }

    /** Where the popup's window sits on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected boolean isFullScreenPopup() {
        return false;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                addView(implView);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setCancelable(dismissOnBackPressed);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int height = isFullScreenPopup() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                int width = getPopupGravity() == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                window.setLayout(width, height);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = getPopupGravity();
                if (atView != null && getPopupGravity() == (Gravity.TOP | Gravity.START)) {
                    int[] location = new int[2];
                    atView.getLocationInWindow(location);
                    params.y = location[1] + atView.getHeight();
                }
                window.setAttributes(params);
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
