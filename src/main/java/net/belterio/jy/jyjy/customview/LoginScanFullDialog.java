/*
 * Full-screen confirmation popup tied to a uuid given at construction. The confirm button reports
 * onLoginIn(uuid), while both the close text and the cancel button report onCancelIn(uuid). Each
 * handler dismisses the popup before calling the listener. The listener has no setter and is
 * called directly, so it must be non-null.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.impl.FullScreenPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogLoginScanBinding;

@SuppressLint("ViewConstructor")
public class LoginScanFullDialog extends FullScreenPopupView {


    private Context context;
    private String uuid;
    private DialogLoginScanBinding binding;

    private OnClickListener onClickListener;

    public LoginScanFullDialog(@NonNull Context context, String uuid, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.uuid = uuid;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());


        // Both the close text and the cancel button report a cancel, so the listener sees the same
        // result from either view.
        binding.closeTv.setOnClickListener(view -> {
            dismiss();
            onClickListener.onCancelIn(uuid);
        });
        binding.cancelBtn.setOnClickListener(view -> {
            dismiss();
            onClickListener.onCancelIn(uuid);
        });
        binding.loginIn.setOnClickListener(view -> {
            dismiss();
            onClickListener.onLoginIn(uuid);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_login_scan;
    }

    public interface OnClickListener {
        void onLoginIn(String uuid);

        void onCancelIn(String uuid);
    }
}
