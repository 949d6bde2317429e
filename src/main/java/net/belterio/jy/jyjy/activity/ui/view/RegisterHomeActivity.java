/*
 * Offers three ways forward: phone registration, WeChat authorization, and a link back to login.
 * Part of the prompt text is tinted, and tapping the prompt opens the login screen. The WeChat
 * path only sends an auth request through MyApplication.api, and nothing on this screen receives
 * the reply.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.MyApplication;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityRegisterHomeBinding;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class RegisterHomeActivity extends BaseActivity {
    private ActivityRegisterHomeBinding activityRegisterHomeBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRegisterHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_home);
        // Registers ClickProxy for the layout's bound click attributes; the other buttons are
        // wired in initClick.
        activityRegisterHomeBinding.setClickProxy(new ClickProxy());
        initUI();
        initClick();
    }

    private void initUI() {
        String str = getString(R.string.register_text_msg);
        SpannableString sp = new SpannableString(str);
        ForegroundColorSpan colorOne = new ForegroundColorSpan(getColor(R.color.color_17B9C5));
        // Tints the characters at indexes 5 to 8, because the end index 9 is exclusive. The flag
        // only affects text inserted at the edges. A string shorter than 9 characters would make
        // setSpan throw IndexOutOfBoundsException.
        sp.setSpan(colorOne, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        activityRegisterHomeBinding.registerMsgTv.setText(sp);
    }

    private void initClick() {
        activityRegisterHomeBinding.phoneBtn.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterHomeActivity.this, PhoneRegisterActivity.class);
            startActivity(intent);
        });

        activityRegisterHomeBinding.registerMsgTv.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterHomeActivity.this, LoginHomeActivity.class);
            startActivity(intent);
        });
        //跳转微信注册
        activityRegisterHomeBinding.wxRegisterBtn.setOnClickListener(v -> {
            registerWX();
        });
    }

    private void registerWX() {
        // Checks whether the WeChat package "com.tencent.mm" is installed before building the
        // request.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            CustomUtils.toPushToast(this, "请先安装微信");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the snsapi_userinfo scope.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            MyApplication.api.sendReq(req);
        }
    }

    /**
     * The layout calls these methods. IntentPhoneRegisterActivity opens the same screen as
     * phoneBtn, using the view's own context.
     */
    public class ClickProxy {
        public void back(View view) {
            RegisterHomeActivity.this.finish();
        }

        public void IntentPhoneRegisterActivity(View view) {
            Intent intent = new Intent(view.getContext(), PhoneRegisterActivity.class);
            view.getContext().startActivity(intent);
        }
    }
}
