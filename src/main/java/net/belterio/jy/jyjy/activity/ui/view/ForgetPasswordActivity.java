/*
 * Drives the reset-password step: the user enters a phone number, requests an SMS code, and has it
 * checked before moving on to set a new password. Tapping the code label calls the Api for a code.
 * On success the view model's countdown starts, and initSecond's observer rewrites the label each
 * tick until zero, then restores the "get code" text. The shared canClick flag blocks repeat
 * requests while a request or countdown is running, and checkButtonIsLight also uses it to pick
 * the label color. ClickProxy is bound into the layout and handles back, text changes and the
 * verify-then-navigate step.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.LoginCenterPopView;
import net.belterio.jy.jyjy.databinding.ActivityForgetPasswordBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.viewmodel.ForgetPasswordViewModel;

public class ForgetPasswordActivity extends BaseActivity {

    private ActivityForgetPasswordBinding binding;
    private ForgetPasswordViewModel forgetPasswordViewModel;
    /**
     * Cleared when a code request starts and kept false on success. It is set back to true on a
     * failure reply, a null reply or the end of the countdown, so it gates both new requests and
     * the label's active color.
     */
    private boolean canClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with the light-status-bar flag so its icons draw dark; onResume
        // reapplies the same pair on every resume.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.WHITE);
            //沉浸式：黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        // Obtained through ViewModelProvider with the activity as owner, so the countdown state
        // lives in a ViewModel rather than in this activity instance.
        forgetPasswordViewModel = new ViewModelProvider(this).get(ForgetPasswordViewModel.class);
        binding.setClickProxy(new ClickProxy());
        initViewModel();
        initSecond();
        MobclickAgent.onEvent(this, "Reset_Password_Appear");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.WHITE);
            //沉浸式：黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initViewModel() {
        // All three checks must pass: the number matches the exact mobile pattern, the label shows
        // the "get code" text rather than a countdown, and canClick is true. While the label reads
        // as a resend countdown, taps are ignored.
        binding.verifyCodeTv.setOnClickListener(v -> {
            if(RegexUtils.isMobileExact(binding.accountEdit.getText())){
                if(binding.verifyCodeTv.getText().equals(getString(R.string.forget_code_achieve_tv))) {
                    if (canClick) {
                        // Cleared and grayed before the network call, so a second tap while the
                        // reply is pending cannot send another request.
                        canClick = false;
                        binding.verifyCodeTv.setTextColor(getColor(R.color.color_cccccc));
                        LiveDataSmsAchieve();
                    }
                }
            }
        });
    }
    private void LiveDataSmsAchieve(){
        // The returned LiveData is observed with this activity as lifecycle owner, so the reply is
        // only handled while the activity's lifecycle allows delivery.
        ApiService.create(Api.class).getForgetSmsCode(binding.accountEdit.getText().toString())
                .observe(ForgetPasswordActivity.this, entity -> {
            // A null reply is treated like a failure: canClick is restored and the label is
            // recolored so the user can try again.
            if (entity!=null){
                if (entity.getCode().equals("SUCCESS")){
                    // The countdown values arrive through the observer set up in initSecond;
                    // canClick stays false until that observer sees zero.
                    forgetPasswordViewModel.startTimer();
                    canClick = false;
                }else if (entity.getCode().equals("FAILURE")){
                    // A flag of -1 shows a fixed incorrect-number message; flag 0 and any other
                    // flag show the server's own message.
                    if (entity.getData().getFlag()==0){
                        CustomUtils.toPushToast(ForgetPasswordActivity.this,entity.getMsg());
                    }else if (entity.getData().getFlag()==-1){
                        CustomUtils.toPushToast(ForgetPasswordActivity.this,"手机号码不正确");
                    }else {
                        CustomUtils.toPushToast(ForgetPasswordActivity.this,entity.getMsg());
                    }
                    canClick = true;
                    binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
                }
            }else {
                canClick = true;
                binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
            }
        });
    }
    /*
    LiveData
     */
    public void initSecond(){
        // Each emitted second is formatted into the resend string. At zero or below, the timer is
        // stopped, clicks are re-enabled, and the label gets back the exact "get code" text that
        // the click handler compares against. For example, 3 shows the resend text with 3, and 0
        // reverts the label.
        forgetPasswordViewModel.getCurrentSecond().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.verifyCodeTv.setText(String.format(getString(R.string.code_msg_resend),integer));
                if (integer<=0){
                    canClick = true;
                    forgetPasswordViewModel.stopTimer();
                    binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
                    binding.verifyCodeTv.setText(getString(R.string.forget_code_achieve_tv));
                }
            }
        });
    }

    /**
     * Run after every text change. The code label is active only when the number is a valid mobile
     * and canClick is true. The next button gets full color only when the number is valid and the
     * code has exactly 6 characters, and half-tone when the number is valid with any other code
     * length. With an invalid number, the button color is left unchanged.
     */
    private void checkButtonIsLight(){
        if(!TextUtils.isEmpty(binding.accountEdit.getText())
                && RegexUtils.isMobileExact(binding.accountEdit.getText())
                &&canClick){
            binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
        }else {
            binding.verifyCodeTv.setTextColor(getColor(R.color.color_cccccc));
        }
        if(!TextUtils.isEmpty(binding.accountEdit.getText()) && RegexUtils.isMobileExact(binding.accountEdit.getText())) {
            if(!TextUtils.isEmpty(binding.accountEdit.getText()) && binding.codeEdit.getText().length()==6) {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
            }else {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
            }
        }
    }

    /**
     * Callback for LoginCenterPopView; the register key opens PhoneRegisterActivity, and any other
     * key is ignored.
     */
    LoginCenterPopView.OnClickListener onClickListener=(s) ->{
        if (s.equals(Constants.register_dialog)){
            startActivity(new Intent(this,PhoneRegisterActivity.class));
        }
    };

    /**
     * Shows a LoginCenterPopView for the given phone as a custom XPopup dialog; the user's choice
     * comes back through onClickListener.
     */
    private void dialog_show(String phone) {
        new XPopup.Builder(ForgetPasswordActivity.this)
                .asCustom(new LoginCenterPopView(ForgetPasswordActivity.this,phone,onClickListener))
                .show();
    }
    /**
     * Methods here are referenced from the layout through data binding after setClickProxy.
     */
    public class ClickProxy {

        public void backImg(View view){
            finish();
        }

        public void IntentNewPasswordActivity(View view) {
            MobclickAgent.onEvent(getApplicationContext(), "Reset_Password_Next");
            // Sends the phone, the code and the reset type string for validation. On SUCCESS, the
            // phone format and a non-empty code are checked again before both are passed to
            // NewPasswordActivity. Any other code shows the server message and empties the code
            // field so the user retypes it.
            ApiService.create(Api.class).getSmsValidate(
                    binding.accountEdit.getText().toString(),
                    binding.codeEdit.getText().toString(),
                    getString(R.string.vcodeType_reset)
            ).observe(ForgetPasswordActivity.this, new Observer<SmaValidateEntity>() {
                @Override
                public void onChanged(SmaValidateEntity smaValidateEntity) {
                    if (smaValidateEntity!=null){
                        // The context comes from the clicked view and is used for both the toast
                        // and the navigation.
                        Context context=view.getContext();
                        if (smaValidateEntity.getCode().equals("SUCCESS")) {
                            if (RegexUtils.isMobileExact(binding.accountEdit.getText())) {
                                if (!TextUtils.isEmpty(binding.codeEdit.getText())) {
                                    MobclickAgent.onEvent(getApplicationContext(), "Reset_Password_Success");
                                    NewPasswordActivity.actionStart(context, binding.accountEdit.getText().toString(), binding.codeEdit.getText().toString());
                                }
                            }
                        }else {
                            CustomUtils.toPushToast(context,smaValidateEntity.getMsg());
                            binding.codeEdit.setText("");
                        }
                    }
                }
            });
        }

        public EditTextChangeListener editTextChangeListener() {
            // Handed to the layout as a text watcher, so every edit re-evaluates the label and
            // button colors.
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    checkButtonIsLight();
                }
            };
        }
    }
}
