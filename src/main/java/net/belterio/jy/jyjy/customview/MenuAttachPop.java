/*
 * Popup attached to an anchor view, holding two menu rows for scan and join class; each row closes
 * the popup and then calls the matching listener method. The listener is set in the constructor or
 * through setOnClickListener and is called without a null check. The binding exists only after
 * onCreate, so the rows are wired there.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.AttachPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogMenuPopBinding;

@SuppressLint("ViewConstructor")
public class MenuAttachPop extends AttachPopupView {

    private Context context;
    private DialogMenuPopBinding binding;

    public void setOnClickListener(MenuAttachPop.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MenuAttachPop.OnClickListener onClickListener;

    public MenuAttachPop(@NonNull Context context, MenuAttachPop.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());

        // dismiss() runs before the callback, so the popup is already closing when the listener
        // starts its follow-up action.
        binding.scanConstarinlayout.setOnClickListener(view -> {
            dismiss();
            onClickListener.scanListener();
        });
        binding.joinConstarinlayout.setOnClickListener(view -> {
            dismiss();
            onClickListener.joinClassListener();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_menu_pop;
    }

    public interface OnClickListener {
        void scanListener();

        void joinClassListener();
    }
}
