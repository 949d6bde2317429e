/*
 * A centered one-button dialog on the dialog_edit_single layout. The caller supplies both the
 * title and the button's label, and tapping the button only dismisses the dialog.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogEditSingleBinding;

public class EditSingleDialog extends CenterPopupView {
    private Context context;
    private String title,contain;
    private DialogEditSingleBinding binding;

    public EditSingleDialog(Context context, String title,String contain) {
        super(context);
        this.context = context;
        this.title = title;
        this.contain = contain;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.dialogTv.setText(title);
        // The same containTv view shows the caller's label and also acts as the close button, so
        // the dialog has no separate dismiss control.
        binding.containTv.setText(contain);
        binding.containTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_single;
    }

}
