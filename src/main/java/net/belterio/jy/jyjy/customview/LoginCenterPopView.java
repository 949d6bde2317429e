/*
 * Centered two-button prompt whose texts depend on a type string, with one set of texts for
 * Constants.register_dialog and another for Constants.pass_wrong. Cancel only closes the popup.
 * The confirm button passes the same type back to the listener, so one listener can tell which
 * prompt was confirmed, and then closes it.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.DialogNoRegistenerBinding;

@SuppressLint("ViewConstructor")
public class LoginCenterPopView extends CenterPopupView {

    private Context context;
    private String type;
    private DialogNoRegistenerBinding binding;

    /**
     * A binding set here is replaced in onCreate, which binds the inflated layout again.
     */
    public void setBinding(DialogNoRegistenerBinding binding) {
        this.binding = binding;
    }

    private OnClickListener onClickListener;

    public LoginCenterPopView(@NonNull Context context, String type, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.type = type;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        // type.equals throws on a null type. Any value other than the two constants leaves the
        // texts as the layout defines them.
        if (type.equals(Constants.register_dialog)) {
            binding.cancelTv.setText(context.getString(R.string.cancel));
            binding.containTv.setText(context.getString(R.string.register_at_once));
            binding.titleTv.setText(context.getString(R.string.no_register));
        } else if (type.equals(Constants.pass_wrong)) {
            binding.cancelTv.setText(context.getString(R.string.no));
            binding.containTv.setText(context.getString(R.string.yes));
            binding.titleTv.setText(context.getString(R.string.account_psd_wrong_twice));
        }
        binding.cancelTv.setOnClickListener(view -> dismiss());
        binding.containTv.setOnClickListener(view -> {
            onClickListener.containClick(type);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_no_registener;
    }

    public interface OnClickListener {
        void containClick(String type);
    }
}
