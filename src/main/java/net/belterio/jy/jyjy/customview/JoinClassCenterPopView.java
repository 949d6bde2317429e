/*
 * Centered popup asking whether to join a class. The close button and the join button each dismiss
 * the popup first and then report the choice through one of the two listener methods. The listener
 * comes from the constructor or setOnClickListener and is called without a null check.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogJoinClassBinding;

@SuppressLint("ViewConstructor")
public class JoinClassCenterPopView extends CenterPopupView {

    private DialogJoinClassBinding binding;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener;

    public JoinClassCenterPopView(@NonNull Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        // Closing with this button counts as declining: it is reported through
        // joinClassNotListener rather than ignored.
        binding.closeBtn.setOnClickListener(view -> {
            dismiss();
            onClickListener.joinClassNotListener();
        });
        binding.joinClassBtn.setOnClickListener(view -> {
            dismiss();
            onClickListener.joinClassListener();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_join_class;
    }

    public interface OnClickListener {
        void joinClassListener();

        void joinClassNotListener();
    }
}
