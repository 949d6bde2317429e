/*
 * A centered dialog on the dialog_edit3 layout that shows a title and a message, bound through
 * data binding in onCreate. Cancel dismisses it. Confirm only calls OnItemClickListener and leaves
 * the dialog open, so the listener has to call dismiss when it is done.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogEdit3Binding;

public class CommonDialog3 extends CenterPopupView {
    private Context context;
    public OnItemClickListener onItemClickListener;
    private String title, msg;
    private DialogEdit3Binding binding;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommonDialog3(Context context, String title, String msg, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.dialogTv.setText(title);
        binding.dialogMsg.setText(msg);
        binding.cancelTv.setOnClickListener(view -> {
            dismiss();
        });
        binding.containTv.setOnClickListener(view -> {
            // The listener is read at tap time, so setOnItemClickListener can replace it even
            // after the dialog has been shown.
            onItemClickListener.onClickListenerBtn();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit3;
    }

    public interface OnItemClickListener {
        public void onClickListenerBtn();
    }
}
