/*
 * Builds and shows a one-button AlertDialog from the layout_dialog layout, with a title and a
 * positive-button label supplied by the caller. getInstance returns a new object on each call, so
 * a listener set through setOnButtonClickListener belongs to that instance only. The button does
 * not dismiss the dialog itself; it hands the AlertDialog to onPositiveButtonClick so the listener
 * can close it.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;

import net.belterio.jy.jyjy.R;

public class GeneralDialog {
    private OnButtonClickListener onButtonClickListener;

    public static GeneralDialog getInstance(){
        return new GeneralDialog();
    }

    public void showGeneralDialog(Context mContext, String title, String positiveButtonName) {
           AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        final View mView = View.inflate(mContext, R.layout.layout_dialog, null);
        TextView no_tip_tv = mView.findViewById(R.id.dialog_tv);
        final TextView containTv = mView.findViewById(R.id.contain_tv);
        no_tip_tv.setText(title);
        containTv.setText(positiveButtonName);
        // The width is fixed at 270dp converted to pixels, for example 810 px on a screen with 3x
        // density.
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = SizeUtils.dp2px(270);
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setContentView(mView);
        containTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnButtonClickListener must be called before this button is tapped, because
                // the listener is called directly here.
                onButtonClickListener.onPositiveButtonClick(alertDialog);
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
    }


    public interface OnButtonClickListener {
        void onPositiveButtonClick(AlertDialog alertDialog);
    }
}
