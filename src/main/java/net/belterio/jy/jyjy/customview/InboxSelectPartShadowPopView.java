/*
 * Drop-down filter popup with four options. The option matching the current title shows a mark,
 * and tapping any option reports its localized label and closes the popup. The title given to the
 * constructor only decides which mark is visible when the popup is created. The listener receives
 * the chosen label and must be non-null before a tap.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.impl.PartShadowPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogInboxPartShadowBinding;

@SuppressLint("ViewConstructor")
public class InboxSelectPartShadowPopView extends PartShadowPopupView {

    private Context mContext;
    private DialogInboxPartShadowBinding binding;
    private String mTitle;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public OnSelectListener onSelectListener;

    public InboxSelectPartShadowPopView(@NonNull Context context, String title, OnSelectListener onSelectListener) {
        super(context);
        mContext = context;
        mTitle = title;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());

        // Runs only after binding is assigned, because imgViewShow writes to the image views
        // through it.
        imgViewShow();

        binding.constrain1.setOnClickListener(view -> {
            onSelectListener.onClick(mContext.getString(R.string.all));
            dismiss();
        });

        binding.constrain2.setOnClickListener(view -> {
            onSelectListener.onClick(mContext.getString(R.string.un_read));
            dismiss();
        });

        binding.constrain3.setOnClickListener(view -> {
            onSelectListener.onClick(mContext.getString(R.string.is_read));
            dismiss();
        });

        binding.constrain4.setOnClickListener(view -> {
            onSelectListener.onClick(mContext.getString(R.string.annex));
            dismiss();
        });

    }

    private void imgViewShow() {
        // A switch on a String calls hashCode, so a null title throws NullPointerException. A
        // title that matches none of the four literals leaves every mark as the layout defines it.
        switch (mTitle) {
            case "全部":
                binding.inboxImage1.setVisibility(VISIBLE);
                break;
            case "未读":
                binding.inboxImage2.setVisibility(VISIBLE);
                break;
            case "已读":
                binding.inboxImage3.setVisibility(VISIBLE);
                break;
            case "附件":
                binding.inboxImage4.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_inbox_part_shadow;
    }

    public interface OnSelectListener {
        void onClick(String title);
    }
}
