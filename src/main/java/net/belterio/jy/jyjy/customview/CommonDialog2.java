/*
 * A centered two-button dialog on the dialog_edit layout that shows a title and a confirm label
 * and reports each choice through a no-argument callback. Both handlers dismiss first and then
 * call their listener, the reverse of CommonDialog's confirm order. The confirm listener comes
 * from the constructor; the cancel listener is optional and is set through
 * setOnCancelClickListener.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;

public class CommonDialog2 extends CenterPopupView {
    private Context context;
    public  OnItemClickListener onItemClickListener;
    public OnCancelClickListener onCancelClickListener;
    private String title,containTv;

    public CommonDialog2(Context context, String title, String containTv, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.containTv = containTv;
        this.onItemClickListener =  onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tipTv = findViewById(R.id.dialog_tv);
        tipTv.setText(title);
        TextView cancelTv = findViewById(R.id.cancel_tv);
        TextView _containTv = findViewById(R.id.contain_tv);
        _containTv.setText(containTv);
        cancelTv.setOnClickListener(view -> {
            dismiss();
            // If setOnCancelClickListener was never called, tapping cancel only dismisses the
            // dialog.
            if (onCancelClickListener != null)
            onCancelClickListener.onClickListenerBtn();
        });
        // Unlike cancel, confirm expects the listener passed to the constructor to be non-null.
        _containTv.setOnClickListener(view -> {
            dismiss();
            onItemClickListener.onClickListenerBtn();
        });
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit;
    }

    public interface OnItemClickListener{
       public void onClickListenerBtn();
    }

    public  interface OnCancelClickListener {
        public void onClickListenerBtn();
    }
}
