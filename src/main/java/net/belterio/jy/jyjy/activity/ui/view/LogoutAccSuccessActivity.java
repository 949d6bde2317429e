/*
 * Ends the cancellation flow: the back arrow and the OK button both run one routine, which
 * finishes the settings and cancellation screens, wipes all MMKV storage, restores two flags as
 * false, opens the login screen and finishes itself.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityLogoutAccSuccessBinding;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class LogoutAccSuccessActivity extends AppCompatActivity {

    private ActivityLogoutAccSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogoutAccSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        TextView tv_title = binding.titleLayout.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.logout_account));

        View backLin = binding.titleLayout.findViewById(R.id.tv_back);
        backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushToLogin();
            }
        });

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushToLogin();
            }
        });
    }



    private void pushToLogin(){
        ActivityUtils.finishActivity(SystemSettingActivity.class);
        ActivityUtils.finishActivity(LogoutAccActivity.class);
        // The two flags are written after the wipe; written before it, clearAllMmkv would remove
        // them again.
        MMKVTools.getInstance().clearAllMmkv();
        MMKVTools.getInstance().setBoolean(KeyName.is_first_start,false);
        MMKVTools.getInstance().setBoolean(KeyName.finish_back,false);
        Intent intent = new Intent(LogoutAccSuccessActivity.this,LoginHomeActivity.class);
        startActivity(intent);
        // Finishing after startActivity keeps this screen out of the back stack behind the login
        // screen.
        ActivityUtils.finishActivity(LogoutAccSuccessActivity.class);
    }
}
