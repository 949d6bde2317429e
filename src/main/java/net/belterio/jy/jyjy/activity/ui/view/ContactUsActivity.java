/*
 * Shows the contact screen: it sets the title and logs an analytics event on creation. It lets the
 * user copy either of two displayed values to the system clipboard, confirming with a toast, or
 * open AdviceActivity for feedback.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityContactUsBinding;
import net.belterio.jy.jyjy.tools.CustomUtils;

//邮箱联系我们
public class ContactUsActivity extends BaseActivity {

    private ActivityContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        initUI();
        // Logged in onCreate, so an activity recreation, such as a configuration change, logs the
        // event again.
        MobclickAgent.onEvent(this, "Mine_Contact_Us_Appear");
    }

    private void initUI() {
        TextView email = binding.titleLayout.findViewById(R.id.tv_title);
        email.setText(getString(R.string.personal_email));
        binding.qqConstrainlayout.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//获取系统剪切板
            // Copies whatever text qqMsg currently displays, so the copied value always follows
            // the layout; "qq" is only the clip's label.
            ClipData clipData = ClipData.newPlainText("qq", binding.qqMsg.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            CustomUtils.toPushToast(this.getApplicationContext(), "已复制到粘贴板");
        });
        binding.inboxConstrainlayout.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//获取系统剪切板
            // Same copy flow for the inbox text, with a generic label; the toast uses the
            // application context.
            ClipData clipData = ClipData.newPlainText("Label", binding.inboxTv.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            CustomUtils.toPushToast(this.getApplicationContext(), "已复制到粘贴板");
        });
        binding.adviceConstrain.setOnClickListener(view -> {
            //意见反馈
            startActivity(new Intent(this, AdviceActivity.class));
        });
    }

    /**
     * Static launcher that passes no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }
}
