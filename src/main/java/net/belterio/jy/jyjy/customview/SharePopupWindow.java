/*
 * A bottom-anchored share sheet with a cancel button and two share targets. onCreate binds the
 * inflated layout named by getImplLayoutId and wires the buttons. Each share tap dismisses the
 * sheet first and then calls the matching listener method. The listener given to the constructor
 * can be swapped with setOnClickListener, and whichever one is held at tap time is called.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BottomPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogShareBottomPopupwindowBinding;

public class SharePopupWindow extends BottomPopupView {

    private OnClickListener onClickListener;
    private DialogShareBottomPopupwindowBinding binding;
    private Context context;

    public SharePopupWindow(Context _context, OnClickListener onClickListener) {
        super(_context);
        context = _context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // bind only succeeds if the layout is a data-binding layout, which is what produces the
        // typed button fields used below.
        binding = DataBindingUtil.bind(getPopupImplView());
       binding.cancelBtn.setOnClickListener(view -> dismiss());
        binding.wechatImg.setOnClickListener(view -> {
            dismiss();
            onClickListener.shareWX();
        });
        binding.qqImg.setOnClickListener(view -> {
            dismiss();
            onClickListener.shareQQ();
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_bottom_popupwindow;
    }

    public interface OnClickListener {
        void shareWX();

        void shareQQ();
    }


}
