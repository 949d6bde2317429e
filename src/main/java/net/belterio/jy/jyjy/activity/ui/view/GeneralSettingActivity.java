/*
 * Shows general settings: a switch mirroring whether the system allows this app's notifications,
 * with matching explanatory text, and a row that opens the font size screen. All state is read in
 * onResume, so coming back from the system notification page refreshes the switch and text.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityGeneralSettingBinding;

public class GeneralSettingActivity extends BaseActivity {

    private ActivityGeneralSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_general_setting);
        TextView titleView = binding.titleLayout.findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.general_setting));

        MobclickAgent.onEvent(this, "Mine_General_Setting_Appear");
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    private void init(){
        // Read once per init. The switch lambda compares against this snapshot, so turning the
        // switch on opens system settings only when notifications were off at the last resume;
        // turning it off does nothing.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

        binding.switchBtn.setChecked(enabled);
        // The hint text is always shown, but it only gets new text when notifications are on.
        binding.tv.setVisibility(View.VISIBLE);
        if (!enabled){
            binding.titleTv.setText(getString(R.string.new_notifi));
        }else {
            binding.titleTv.setText(getString(R.string.new_notifi2));
            binding.tv.setText(getString(R.string.app_toast));
        }

        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !enabled) {
                // Standard action for the app's own notification settings page, with the package
                // passed in the extra the platform reads.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", AppUtils.getAppPackageName());
                startActivity(intent);
            }
        });

        binding.fontSettingLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, GlobalFontSettingActivity.class);
            startActivity(intent);
        });
    }

}
