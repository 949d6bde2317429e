/*
 * Shows whether the user's security setting has been configured and opens the screen that edits
 * it. The layout is bound once in onCreate. Each onResume sets the title and click proxy and asks
 * the server for the status, so the label is fresh again after returning from SettingSafeActivity.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivitySafeSettingBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class SafeSettingActivity extends BaseActivity {
    private ActivitySafeSettingBinding binding;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safe_setting);
        // The application context outlives this screen and is what ClickProxy uses to build its
        // Intent.
        context = getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView tv_title = binding.titleLayout.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.safe_setting));
        binding.setClickProxy(new ClickProxy());
        // Sends the stored token (null if absent) and organization id (empty string if absent);
        // the request repeats on every resume.
        ApiService.create(Api.class).has(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).
                observe(this, new Observer<SmaValidateEntity>() {
                    @Override
                    public void onChanged(SmaValidateEntity smaValidateEntity) {
                        // A null reply leaves the label as it was; otherwise isData picks one of
                        // the two fixed status texts.
                        if (smaValidateEntity != null) {
                            if (smaValidateEntity.isData()) {
                                binding.setSettingText("已设置");
                            } else {
                                binding.setSettingText("未设置");
                            }
                        }
                    }
                });
    }

    /**
     * Bound into the layout through setClickProxy, so the layout's click attribute calls
     * SafeIntent.
     */
    public class ClickProxy {
        public void SafeIntent(View view) {
            startActivity(new Intent(context, SettingSafeActivity.class));
        }
    }
}
