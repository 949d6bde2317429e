/*
 * A bottom sheet offering take photo, choose picture and default avatar, plus cancel, built on
 * XPopup's BottomPopupView. onCreate binds the layout and sends each of the three choices to its
 * OnClickListener method before dismissing. Cancel only dismisses and tells the listener nothing.
 * The listener comes from the constructor and can be replaced through setOnClickListener.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BottomPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.LayoutPopupwindowHead2Binding;

public class BottomPopUpWindow2 extends BottomPopupView {
    private Context mContext;
    private LayoutPopupwindowHead2Binding binding;

    public void setOnClickListener(BottomPopUpWindow2.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    public BottomPopUpWindow2(Context context, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelTv.setOnClickListener(view ->{
            dismiss();
        });
        // Each lambda reads onClickListener at tap time, not when it is wired, so a later
        // setOnClickListener call also takes effect after the sheet has been created.
        binding.takePhotoTv.setOnClickListener(view ->{
            onClickListener.takePhotoListener();
            dismiss();
        });
        binding.chooseHeadTv.setOnClickListener(view -> {
            onClickListener.choosePictureListener();
            dismiss();
        });
        binding.defaultHead.setOnClickListener(view -> {
            onClickListener.defaultAvatorListener();
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popupwindow_head2;
    }

    public interface OnClickListener{
            void takePhotoListener();
            void defaultAvatorListener();
            void choosePictureListener();
    }
}
