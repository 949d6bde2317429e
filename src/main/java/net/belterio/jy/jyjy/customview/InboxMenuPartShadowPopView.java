/*
 * Drop-down menu popup with two entries; tapping one reports a localized label string to the
 * caller and then closes the popup. The listener is passed to the constructor or replaced through
 * setOnClickListener. It must be non-null before a tap, since the handlers call it directly. The
 * view binding is attached in onCreate to the layout the base class has already inflated.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.impl.PartShadowPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogMenuInboxBinding;

@SuppressLint("ViewConstructor")
public class InboxMenuPartShadowPopView extends PartShadowPopupView {

    private Context context;
    private DialogMenuInboxBinding binding;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener;

    public InboxMenuPartShadowPopView(@NonNull Context context, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());

        // The callback runs before dismiss(), so the listener is called while the popup is still
        // showing.
        binding.allReadTv.setOnClickListener(view -> {
            onClickListener.onClick(context.getString(R.string.all_read_text));
            dismiss();
        });

        binding.chooseMsgText.setOnClickListener(view -> {
            onClickListener.onClick(context.getString(R.string.choose_msg_text));
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_menu_inbox;
    }

    public interface OnClickListener {
        void onClick(String title);
    }

    public interface OnSelectListener {
        void onClick(String title);
    }

}
