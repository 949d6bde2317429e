/*
 * Centered prompt showing a formatted message built from a version name and an integer size. Its
 * confirm button closes the popup and notifies the listener; its cancel button only closes it.
 * Both values are fixed at construction and inserted once in onCreate. The listener is called
 * without a null check.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogNewVersionBinding;

@SuppressLint("ViewConstructor")
public class NewVersionPopView extends CenterPopupView {
    private Context context;
    private String versionName;
    private int clientSizeB;
    private DialogNewVersionBinding binding;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener onItemClickListener;

    public NewVersionPopView(@NonNull Context context, String versionName, int clientSizeB, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.versionName = versionName;
        this.clientSizeB = clientSizeB;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        // String.format fills the version_msg resource with versionName and then clientSizeB. Its
        // placeholders must therefore take a string and then an integer in that order, or an
        // IllegalFormatConversionException is thrown.
        binding.versionMsg.setText(String.format(context.getString(R.string.version_msg), versionName, clientSizeB));
        binding.containBtn.setOnClickListener(view -> {
            dismiss();
            onItemClickListener.onClickListenerBtn();
        });
        binding.cancelBtn.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_version;
    }

    public interface OnItemClickListener {
        void onClickListenerBtn();
    }
}
