/*
 * A centered single-button notice that shows a message on the dialog_blue_single layout. Its only
 * button dismisses the dialog, and nothing is reported back to the caller.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogBlueSingleBinding;

public class EditBlueDialog extends CenterPopupView {
    private Context context;
    private String msg;
    private DialogBlueSingleBinding binding;

    public EditBlueDialog(Context context, String msg) {
        super(context);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This binds the content view XPopup created from getImplLayoutId, so the text set here
        // appears in the dialog that is shown.
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.msgTv.setText(msg);
        binding.containTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_blue_single;
    }
}
