/*
 * Centered two-button prompt whose buttons map to the listener's two methods, each also closing
 * the popup. Cancel reports navigationClick and change reports containClick. The listener has no
 * setter, so it must be passed non-null to the constructor.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogSimpleBinding;

@SuppressLint("ViewConstructor")
public class PsdSimplePopView extends CenterPopupView {

    private Context context;
    private DialogSimpleBinding binding;

    private OnClickListener onClickListener;

    public PsdSimplePopView(@NonNull Context context, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        // Cancel notifies before dismissing, while change dismisses before notifying, so only the
        // cancel callback runs while the popup is still showing.
        binding.cancelTv.setOnClickListener(view -> {
            onClickListener.navigationClick();
            dismiss();
        });
        binding.changeTv.setOnClickListener(view -> {
            dismiss();
            onClickListener.containClick();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_simple;
    }

    public interface OnClickListener {
        void containClick();
        void navigationClick();
    }
}
