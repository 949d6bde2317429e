/*
 * Runs the account-cancellation screen. On start it asks the server whether a cancellation is
 * pending and reveals either the revoke button or the confirm button. Each button opens a
 * confirmation dialog whose listener sends the cancel or recall request with the token and
 * organization uid stored in MMKV. A successful cancel moves on to the success screen. A
 * successful recall swaps the revoke button for the confirm button, while a failed or empty recall
 * reply shows a toast and, three seconds later, restarts at the login screen in a fresh task.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lxj.xpopup.XPopup;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.customview.EditBlueDialog;
import net.belterio.jy.jyjy.databinding.ActivityLogoutAccBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class LogoutAccActivity extends BaseActivity {

    private ActivityLogoutAccBinding binding;
    /**
     * Delays the return to the login screen; it is created on the main thread, so posted runnables
     * run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogoutAccBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {

        // Only a SUCCESS reply changes the layout: data true reveals the revoke button, false the
        // confirm button. A null entity or any other code leaves both buttons as the layout
        // defines them.
        ApiService.create(Api.class).judgeCancel(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(this, smaValidateEntity -> {
            if (smaValidateEntity != null) {
                if (smaValidateEntity.getCode().equals("SUCCESS")) {
                    if (smaValidateEntity.isData()) {
                        binding.revokeBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.okBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        TextView tv_title = binding.titleLayout.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.logout_account));

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(LogoutAccActivity.this).asCustom(new CommonDialog2(LogoutAccActivity.this, getString(R.string.sure_logout_acc), getString(R.string.contain_bt), onItemClickListener)).show();
            }
        });

        binding.revokeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(LogoutAccActivity.this).asCustom(new CommonDialog2(LogoutAccActivity.this, getString(R.string.sure_revoke_logout), getString(R.string.contain_bt), onRevokeListener)).show();
            }
        });
    }

    /**
     * Runs once the user confirms the cancel dialog. SUCCESS opens the success screen and finishes
     * this one so back does not return here; any other code shows the server message in a dialog,
     * and a null reply does nothing.
     */
    CommonDialog2.OnItemClickListener onItemClickListener = new CommonDialog2.OnItemClickListener() {
        @Override
        public void onClickListenerBtn() {
            ApiService.create(Api.class).cancel(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(LogoutAccActivity.this, new Observer<SmaValidateEntity>() {
                @Override
                public void onChanged(SmaValidateEntity smaValidateEntity) {
                    if (smaValidateEntity != null) {
                        if (smaValidateEntity.getCode().equals("SUCCESS")) {
                            startActivity(new Intent(LogoutAccActivity.this, LogoutAccSuccessActivity.class));
                            finish();
                        } else {
                            new XPopup.Builder(LogoutAccActivity.this).asCustom(new EditBlueDialog(LogoutAccActivity.this, smaValidateEntity.getMsg().toString())).show();
                        }
                    }
                }
            });
        }
    };

    /**
     * Runs once the user confirms the revoke dialog. SUCCESS with data true hides revoke and shows
     * the confirm button; SUCCESS with data false changes nothing.
     */
    CommonDialog2.OnItemClickListener onRevokeListener = new CommonDialog2.OnItemClickListener() {
        @Override
        public void onClickListenerBtn() {
            ApiService.create(Api.class).recall(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(LogoutAccActivity.this, new Observer<SmaValidateEntity>() {
                @Override
                public void onChanged(SmaValidateEntity smaValidateEntity) {
                    if (smaValidateEntity != null) {
                        if (smaValidateEntity.getCode().equals("SUCCESS")) {
                            if (smaValidateEntity.isData()) {
                                binding.okBtn.setVisibility(View.VISIBLE);
                                binding.revokeBtn.setVisibility(View.GONE);
                            }
                        } else {
                            CustomUtils.toPushToast(LogoutAccActivity.this, smaValidateEntity.getMsg());
                            // The 3000 ms delay leaves the toast on screen first; then NEW_TASK
                            // with CLEAR_TASK drops every activity in the task, so the login
                            // screen is the only one left.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(LogoutAccActivity.this, LoginHomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }, 3000);
                        }
                    } else {
                        // A null reply takes the same path as a failure code, but with a fixed
                        // account message instead of the server's.
                        CustomUtils.toPushToast(LogoutAccActivity.this, getString(R.string.acc_out));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(LogoutAccActivity.this, LoginHomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }, 3000);
                    }
                }
            });
        }
    };
}
