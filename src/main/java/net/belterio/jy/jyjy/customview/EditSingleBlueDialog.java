/*
 * A centered one-button dialog on the dialog_edit_single_blue layout that shows a title and
 * dismisses when its button is tapped. It has no listener, so the caller learns nothing about the
 * tap.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogEditSingleBlueBinding;

public class EditSingleBlueDialog extends CenterPopupView {
    private Context context;
    private String title;
    private DialogEditSingleBlueBinding binding;

    public EditSingleBlueDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This binds after super.onCreate, when XPopup has attached the layout named by
        // getImplLayoutId.
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.titleTv.setText(title);
        binding.containTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_single_blue;
    }
}
