/*
 * Drop-down filter popup with two options whose labels come from R.string.all and R.string.annex.
 * It shows a mark next to the option matching the title passed in. On a tap, it reports that
 * option's label to the listener and then closes. The title only chooses the initial mark, and the
 * listener must be non-null before a tap.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.impl.PartShadowPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogOutboxPartShadowBinding;

@SuppressLint("ViewConstructor")
public class OutboxSelectPartShadowPopView extends PartShadowPopupView {
    private Context context;
    private DialogOutboxPartShadowBinding binding;
    private String title;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public OnSelectListener onSelectListener;

    public OutboxSelectPartShadowPopView(@NonNull Context context, String title, OnSelectListener onSelectListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        // Called only after binding is assigned, because it writes to the image views through it.
        imgViewShow();

        binding.constrain1.setOnClickListener(view -> {
            onSelectListener.onClick(context.getString(R.string.all));
            dismiss();
        });

        binding.constrain2.setOnClickListener(view -> {
            onSelectListener.onClick(context.getString(R.string.annex));
            dismiss();
        });
    }

    private void imgViewShow() {
        // A null title throws NullPointerException from the String switch. A title matching
        // neither literal leaves both images as the layout defines them.
        switch (title) {
            case "全部":
                binding.inboxImage1.setVisibility(VISIBLE);
                break;
            case "附件":
                binding.inboxImage2.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_outbox_part_shadow;
    }

    public interface OnSelectListener {
        void onClick(String title);
    }
}
