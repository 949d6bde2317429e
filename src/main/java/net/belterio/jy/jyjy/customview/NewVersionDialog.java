/*
 * Centered update prompt that shows a version name and a description. Depending on the forceUpdate
 * flag, it offers either a single forced-update button or a confirm and cancel pair. The flag
 * chosen at construction decides which buttons are made visible in onCreate. The listener receives
 * true from the forced button and false from the confirm button, while cancel only closes the
 * dialog.
 */
package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogVersionBinding;

@SuppressLint("ViewConstructor")
public class NewVersionDialog extends CenterPopupView {

    private Context context;
    private String versionName;
    private String description;
    private boolean forceUpdate;
    public OnItemClickListener onItemClickListener;
    private DialogVersionBinding binding;

    public NewVersionDialog(@NonNull Context context, String versionName, String description, boolean forceUpdate, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.versionName = versionName;
        this.description = description;
        this.forceUpdate = forceUpdate;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        //设置版本更新窗口透明度
        binding.img.setImageAlpha(100);
        //显示版本号码
        binding.versionTv.setText(versionName);
        //显示版本更新信息
        binding.tvMsg.setText(description);
        //是否强制更新
        if (forceUpdate) {
            // Only the forced button is made visible here. Its handler does not dismiss, so the
            // dialog stays open after the listener is told to update.
            binding.forceUpdateBtn.setVisibility(View.VISIBLE);
        } else {
            binding.containBtn.setVisibility(View.VISIBLE);
            binding.cancelBtn.setVisibility(View.VISIBLE);
        }
        binding.cancelBtn.setOnClickListener(view -> {
            dismiss();
        });
        binding.containBtn.setOnClickListener(view -> {
            dismiss();
            onItemClickListener.onClickListenerBtn(false);
        });
        binding.forceUpdateBtn.setOnClickListener(view -> {
            onItemClickListener.onClickListenerBtn(true);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_version;
    }

    public interface OnItemClickListener {
        void onClickListenerBtn(boolean isForce);
    }
}
