/*
 * Shows the latest version name from PushMessageReceiver: OK starts UpdateService with its
 * download URL, and either button closes the screen.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.receiver.PushMessageReceiver;
import net.belterio.jy.jyjy.service.UpdateService;

/**
 * 版本信息
 *
 */
public class VersionInfoActivity extends BaseActivity {

    @Override
    protected void setMainView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_info_layout);
    }

    @Override
    protected void setView() {
        ((TextView) findViewById(R.id.version_name)).setText("最新版本号：" + PushMessageReceiver.getNewVersionName());
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // With no break, the ok case falls through to finish(), the same as cancel.
                startService(new Intent(context, UpdateService.class).putExtra("url", PushMessageReceiver.getUrl()));
            default:
                finish();
                break;
        }
    }
}
