/*
 * A bottom sheet with three text choices (cancel, take photo, choose picture), built on XPopup's
 * BottomPopupView. The library supplies the layout named by getImplLayoutId, and onCreate binds it
 * and wires each choice to the matching OnTextViewClick method. Every choice, cancel included,
 * calls the callback first and only then dismisses the sheet, so the callback runs while the sheet
 * is still on screen.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BottomPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.LayoutPopupwindowHeadBinding;

public class BottomPopUpWindow extends BottomPopupView {
    private OnTextViewClick onTextViewClick;
    private Context mContext;
    private LayoutPopupwindowHeadBinding binding;

    public BottomPopUpWindow(Context context,OnTextViewClick onTextViewClick) {
        super(context);
        this.mContext = context;
        this.onTextViewClick = onTextViewClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This binds the content view XPopup created from getImplLayoutId, so it needs
        // super.onCreate to have run first and the layout to be a data binding layout.
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelTv.setOnClickListener(view ->{
            onTextViewClick.onDismissClick();
            dismiss();
        });
        binding.takePhotoTv.setOnClickListener(view -> {
            onTextViewClick.onTakePhotoClick();
            dismiss();
        });
        binding.choosePhotoTv.setOnClickListener(view -> {
            onTextViewClick.onChoosePicClick();
            dismiss();
        });
    }

    public void setOnTextViewClick(OnTextViewClick onTextViewClick) {
        this.onTextViewClick = onTextViewClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popupwindow_head;
    }


    public interface OnTextViewClick{
        void onDismissClick();
        void onTakePhotoClick();
        void onChoosePicClick();
    }
}
