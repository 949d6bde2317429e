/*
 * Shows a fixed-width alert dialog built from a custom layout with one button, and hands that
 * button's click to a listener. Callers take the shared object from getInstance(), register a
 * listener with setOnButtonClickListener, and then call the GeneralDialog2(Context) method to open
 * the dialog. The listener must be set first, because the button handler calls it without a null
 * check. The dialog is never dismissed here, so the listener receives it in order to close it.
 */
package net.belterio.jy.jyjy.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import net.belterio.jy.jyjy.R;

public class GeneralDialog2 {

    /**
     * Created lazily on first use, so the listener stored on it is shared by every caller of
     * getInstance().
     */
    private static GeneralDialog2 instance;
    private OnButtonClickListener onButtonClickListener;

    public static GeneralDialog2 getInstance() {
        if (instance == null) {
            instance = new GeneralDialog2();
        }
        return instance;
    }

    /**
     * Despite the name, this is an ordinary void method, not a constructor, and each call builds
     * and shows a new dialog.
     */
    public void GeneralDialog2(Context mContext) {

        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // AlertDialog installs its own layout when it is first shown, so the custom view is set on
        // the window only after show(); otherwise it would be replaced.
        alertDialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_single_login, null);
        TextView containBtn = dialogView.findViewById(R.id.contain_btn);
        alertDialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Converts 260 dp to pixels for the current screen density; at density 3 this gives 780
        // px.
        params.width = SizeUtils.dp2px(260);
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(false);
        containBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onPositiveButtonClick(alertDialog);
            }
        });

        alertDialog.setOnKeyListener(mDialogOnKeylistener);
    }

    /**
     * Initialized when the object is constructed, so it already exists when the dialog method
     * runs. Returning true for the back key consumes it, and outside touches are also disabled, so
     * the dialog can only be closed through the listener. Other keys return false and keep their
     * default handling.
     */
    DialogInterface.OnKeyListener mDialogOnKeylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return KeyEvent.KEYCODE_BACK == keyCode;
        }
    };

    public interface OnButtonClickListener {
        void onPositiveButtonClick(AlertDialog dialog);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
