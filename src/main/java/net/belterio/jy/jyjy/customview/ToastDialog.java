/*
 * Shows a plain AlertDialog with a custom view made of a message and two labelled buttons, and
 * sends the button taps to a listener. Neither button dismisses the dialog itself. The listener
 * receives the dialog and decides whether to close it. setOnButtonClickListener must be called
 * before a tap, because the click lambdas read the field when the tap happens.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import net.belterio.jy.jyjy.R;

public class ToastDialog {


    private OnButtonClickListener onButtonClickListener;

    public ToastDialog() {
    }

    /**
     * Each call creates a new instance, so listeners are not shared between dialogs.
     */
    public static ToastDialog getInstance() {
        return new ToastDialog();
    }

    public void showToastDialog(Context mContext, String text, String cancelmessage, String okmessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // AlertDialog builds its own content the first time it is shown, so the custom view is
        // installed after show to keep it from being replaced.
        alertDialog.show();
        View view = View.inflate(mContext, R.layout.layout_toast_dialog, null);
        TextView tv = view.findViewById(R.id.dialog_tv);
        TextView contain = view.findViewById(R.id.contain_tv);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        tv.setText(text);
        cancel.setText(cancelmessage);
        contain.setText(okmessage);
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setContentView(view);
        contain.setOnClickListener(clickedView -> {
            onButtonClickListener.onPositiveButtonClick(alertDialog);
        });
        cancel.setOnClickListener(clickedView -> {
            onButtonClickListener.onNegativeButtonClick(alertDialog);
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener _onButtonClickListener) {
        this.onButtonClickListener = _onButtonClickListener;
    }


    public interface OnButtonClickListener {
        void onNegativeButtonClick(@NonNull AlertDialog alertDialog);

        void onPositiveButtonClick(@NonNull AlertDialog alertDialog);
    }
}
