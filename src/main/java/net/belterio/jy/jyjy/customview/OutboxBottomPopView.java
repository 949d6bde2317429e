/*
 * Bottom sheet with a withdraw action and a cancel action. Withdraw calls the listener and then
 * closes the sheet, while cancel only closes it. The listener is set in the constructor or through
 * setWithDrawClickListener and must be non-null before withdraw is tapped.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BottomPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogOutboxBottompopBinding;

@SuppressLint("ViewConstructor")
public class OutboxBottomPopView extends BottomPopupView {
    private Context context;
    private DialogOutboxBottompopBinding binding;

    public void setWithDrawClickListener(WithDrawClickListener withDrawClickListener) {
        this.withDrawClickListener = withDrawClickListener;
    }

    public WithDrawClickListener withDrawClickListener;

    public OutboxBottomPopView(Context context, WithDrawClickListener withDrawClickListener) {
        super(context);
        this.context = context;
        this.withDrawClickListener = withDrawClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());

        binding.cancelTv.setOnClickListener(view -> dismiss());

        binding.withdrawTv.setOnClickListener(view -> {
            // The callback runs before dismiss(), so the sheet is still showing when the listener
            // is called.
            withDrawClickListener.withdrawClick();
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_outbox_bottompop;
    }

    public interface WithDrawClickListener {
        void withdrawClick();
    }
}
