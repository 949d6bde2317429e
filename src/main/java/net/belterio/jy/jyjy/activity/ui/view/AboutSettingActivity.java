/*
 * Shows the about screen: it sets the shared title bar text, fills a version line from the
 * installed app's version name, and wires four rows so that each opens WebViewDetailActivity on a
 * fixed page with its own title.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityAboutSettingBinding;

public class AboutSettingActivity extends BaseActivity {
    private ActivityAboutSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates and attaches the layout in one step, and the binding must exist
        // before initClick runs because initClick reads the row views from it.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_about_setting);
        TextView titleTv=binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.setting_about));
        String version = AppUtils.getAppVersionName();
        // version_name is a format pattern whose placeholder takes the version name; for example,
        // version 2.1.0 yields that pattern with 2.1.0 inserted.
        binding.versionTv.setText(String.format(getString(R.string.version_name),version));
        initClick();
    }

    /**
     * Each listener passes this activity as context plus a page address and a display title, and
     * no state is kept between clicks.
     */
    private void initClick() {
        binding.protocolLinear.setOnClickListener(v -> {
            WebViewDetailActivity.actionStart2(AboutSettingActivity.this,"https://www.app.example/terms/agreement.html","用户协议");
        });
        binding.privacyLinear.setOnClickListener(v -> {
            WebViewDetailActivity.actionStart2(AboutSettingActivity.this,"https://www.app.example/terms/privacy.html","隐私政策");
        });
        binding.childPrivacyLinear.setOnClickListener(v ->
                WebViewDetailActivity.actionStart2(AboutSettingActivity.this,"https://www.app.example/terms/children.html","儿童隐私政策"));
        binding.copyrightLinear.setOnClickListener(v ->
                WebViewDetailActivity.actionStart2(AboutSettingActivity.this,"https://www.app.example/terms/copyright.html","版权信息"));
    }
}
