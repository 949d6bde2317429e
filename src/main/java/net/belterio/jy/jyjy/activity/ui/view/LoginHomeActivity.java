/*
 * Runs a login screen with two modes, account/password and SMS code, switched by a tab that sets
 * the binding's accountSms flag. A login tap arrives through the view model's login-tap LiveData.
 * initViewModel checks the protocol checkbox and the required fields, then observes the matching
 * login request. On success, user fields are saved through MMKVTools and the main screen starts as
 * a fresh task. Three fields guard the flow: isClick blocks new requests while one is pending,
 * canClick gates the SMS code button alongside the countdown from initSecond, and count tracks
 * wrong-password replies until onStop resets it.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.EditSingleBlueDialog;
import net.belterio.jy.jyjy.customview.LoginCenterPopView;
import net.belterio.jy.jyjy.databinding.ActivityLoginHomeBinding;
import net.belterio.jy.jyjy.entity.LoginEntity;
import net.belterio.jy.jyjy.entity.SmsCodeEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel;

public class LoginHomeActivity extends BaseActivity {
    private static final String TAG = "LoginHomeActivity";
    private ActivityLoginHomeBinding binding;
    private LoginHomeViewModel loginHomeViewModel;
    private String[] titles = {"账号密码", "短信验证"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True while the password is shown as plain text; hidePsd flips it and swaps the eye icon to
     * match.
     */
    private boolean displayPsd;
    /**
     * Number of wrong-password messages shown since the screen last stopped; once it reaches 2,
     * further wrong-password replies open the reset dialog instead.
     */
    private int count;
    /**
     * Whether the SMS code button may send a request. It is false from a tap until the request
     * fails or the countdown reaches zero.
     */
    private boolean canClick = true;
    /**
     * False while a login request is waiting for its reply, so further login taps are ignored
     * until a reply (even a null one) arrives.
     */
    private boolean isClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives a white status bar with dark icons; onResume repeats this so the look is set again
        // each time the screen returns to the front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_home);
        // The view model is scoped to this activity and set on the binding, so layout expressions
        // can reach it to post login taps.
        loginHomeViewModel = new ViewModelProvider(this).get(LoginHomeViewModel.class);
        binding.setLoginHomeViewModel(loginHomeViewModel);
        // The layout's click bindings call the methods of this proxy.
        binding.setClickProxy(new ClickProxy());  //绑定ClickProxy类
        // Each of these reads binding and loginHomeViewModel, so they must run after both are
        // assigned above.
        initUI();
        initViewModel();
        initSecond();
        MobclickAgent.onEvent(this, "Signin_Appear");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting here means the wrong-password count starts from zero whenever the user leaves
        // and comes back.
        count = 0;
    }

    public class ClickProxy {
        /**
         * IntentRegisterActivity  跳转注册页面
         */
        public void IntentRegisterActivity(View view) {
            MobclickAgent.onEvent(getApplicationContext(), "Signin_Signup");
            Context context = view.getContext();
            context.startActivity(new Intent(context, PhoneRegisterActivity.class));
        }

        /**
         * 跳转主页
         */
        public void IntentMainHomeActivity(View view) {
            Context context = view.getContext();
            context.startActivity(new Intent(context, MainHomeActivity.class));
        }

        /**
         * IntentForgetPasswordActivity  跳转忘记密码页面
         */
        public void IntentForgetPasswordActivity(View view) {
            MobclickAgent.onEvent(getApplicationContext(), "Signin_Reset_Password");
            Context context = view.getContext();
            context.startActivity(new Intent(context, ForgetPasswordActivity.class));
        }

        /**
         * 密码输入框监听
         */
        public EditTextChangeListener editTextChangeListener() {
            // On each edit, the button colours are recomputed and the eye icon is shown only while
            // the password box holds text.
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    checkButtonIsLight();
                    if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
                        binding.hidePasswordImg.setVisibility(View.VISIBLE);
                    } else {
                        binding.hidePasswordImg.setVisibility(View.INVISIBLE);
                    }
                }
            };
        }

        /**
         * hidePsd  是否展示密码
         */
        public void hidePsd(View view) {
            // The toggle does nothing on an empty box, matching the icon being invisible then.
            if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
                if (displayPsd) { //隐藏
                    displayPsd = false;
                    binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.hidePasswordImg);
                    // Puts the cursor back after the last character once the transformation has
                    // been swapped.
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
                } else { //展示
                    displayPsd = true;
                    binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.hidePasswordImg);
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
                }
            }
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        binding.loginTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The mode is chosen by comparing the tab label with tab_item1. Switching clears
                // the fields of the mode being left, so input from the hidden mode is never sent.
                if (tab.getText().equals(getString(R.string.tab_item1))) {
                    binding.setAccountSms(false);
                    binding.smsAccountEdit.setText("");
                    binding.smsPasswordEdit.setText("");
                } else {  //短信登录
                    // Entering SMS mode allows the code button to be used again.
                    canClick = true;
                    binding.setAccountSms(true);
                    binding.accountEdit.setText("");
                    binding.passwordEdit.setText("");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        String login_msg = getString(R.string.login_msg);
        SpannableString colorstring = new SpannableString(login_msg);
        String userServicePolicy = getString(R.string.servicePolicy);
        String privacyStr = getString(R.string.privacyStr);
        // login_msg must contain both link texts; otherwise indexOf returns -1 and the span start
        // and end would fall outside the text.
        int policyStart = login_msg.indexOf(userServicePolicy);
        int policyEnd = policyStart + userServicePolicy.length();
        int privacyStart = login_msg.indexOf(privacyStr);
        int privacyEnd = privacyStart + privacyStr.length();
        int jy_color = ContextCompat.getColor(this, R.color.color_17B9C5);
        int bg_color = ContextCompat.getColor(this, R.color.color_949494);
        // The whole message is grey first; each ClickableSpan below recolours its own range in
        // updateDrawState and removes the underline.
        colorstring.setSpan(new ForegroundColorSpan(bg_color), 0, login_msg.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Each link opens its terms page in WebViewDetailActivity with a matching title.
        colorstring.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewDetailActivity.actionStart2(LoginHomeActivity.this, "https://www.school-app.example/terms/agreement.html", "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(jy_color);    //设置文字颜色
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, policyStart, policyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        colorstring.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewDetailActivity.actionStart2(LoginHomeActivity.this, "https://www.school-app.example/terms/privacy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(jy_color);    //设置文字颜色
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.loginMsg.setText(colorstring);
        binding.loginMsg.setMovementMethod(LinkMovementMethod.getInstance());
        //防骤变
        binding.loginMsg.setHighlightColor(getColor(android.R.color.transparent));
        binding.loginMsg.setClickable(true);
        binding.loginMsg.setFocusable(true);

        binding.closeImg.setOnClickListener(view -> {
            // finish_back (default true) chooses the exit: return RESULT_OK to the caller and
            // close, or start the main screen in a new task that clears the back stack.
            if (MMKVTools.getInstance().getBoolean(KeyName.finish_back, true)) {
                setResult(RESULT_OK, new Intent());
                MMKVTools.getInstance().setBoolean(KeyName.finish_back, true);
                finish();
            } else {
                Intent intent = new Intent(LoginHomeActivity.this, MainHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // A tap on the message text toggles the protocol checkbox.
        binding.loginMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkboxProtocol.setChecked(!binding.checkboxProtocol.isChecked());
            }
        });
    }

    /**
     * Reacts to the button in the centre popup; the string tells which dialog it came from.
     * Constants.register_dialog opens registration, Constants.pass_wrong opens the password reset
     * screen, and any other value does nothing.
     */
    LoginCenterPopView.OnClickListener onClickListener = s -> {
        if (s.equals(Constants.register_dialog)) {
            Intent intent = new Intent(LoginHomeActivity.this, PhoneRegisterActivity.class);
            startActivity(intent);
        } else if (s.equals(Constants.pass_wrong)) {
            Intent intent = new Intent(LoginHomeActivity.this, ForgetPasswordActivity.class);
            startActivity(intent);
        }
    };

    private void initViewModel() {
        // The posted Integer is not read; each emission just means the login button was pressed.
        loginHomeViewModel.getLoginTapLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                KeyboardUtils.hideSoftInput(LoginHomeActivity.this);
                // While a request is pending, the tap only hides the keyboard.
                if (isClick) {
                    if (!binding.checkboxProtocol.isChecked()) {
                        single_dialog_show(getString(R.string.please_choose_tips));
                    } else {
                        // The mode comes from the binding's accountSms variable, which the tab
                        // listener sets.
                        if (binding.getAccountSms()) {  //短信登录
                            // If either field is empty, the tap does nothing and isClick stays
                            // true.
                            if (!TextUtils.isEmpty(binding.smsAccountEdit.getText()) && !TextUtils.isEmpty(binding.smsPasswordEdit.getText())) {
                                //请求网络
                                isClick = false;
                                loginHomeViewModel.getLoginSmsEntityList().observe(LoginHomeActivity.this, new Observer<LoginEntity>() {
                                    @Override
                                    public void onChanged(LoginEntity loginEntity) {
                                        // Cleared on every reply, so a failure or a null result
                                        // lets the user try again.
                                        isClick = true;
                                        if (loginEntity != null) {
                                            if (loginEntity.getCode().equals("SUCCESS")) {
                                                MobclickAgent.onEvent(getApplicationContext(), "Signin_Message_Code_Signin");
                                                // An SMS login removes any saved password, since
                                                // none was typed.
                                                MMKVTools.getInstance().deleteDataWithKey(KeyName.psd);
                                                // Closes this screen through ActivityUtils before
                                                // the main screen starts with flags that clear the
                                                // task.
                                                ActivityUtils.finishActivity(LoginHomeActivity.class);
                                                MMKVStoreInformation(loginEntity);
                                                Intent i = new Intent(LoginHomeActivity.this, MainHomeActivity.class);
                                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                            } else if (loginEntity.getCode().equals("FAILURE")) {
                                                // On failure, flag 2 shows toast_code_msg_false,
                                                // flag -1 shows a fixed wrong-phone-number text, and
                                                // any other flag shows the server's message.
                                                if (loginEntity.getData().getFlag() == 2) {
                                                    CustomUtils.toPushToast(LoginHomeActivity.this, getString(R.string.toast_code_msg_false));
                                                } else {
                                                    if (loginEntity.getData().getFlag() == -1) {
                                                        CustomUtils.toPushToast(LoginHomeActivity.this, "手机号码不正确");
                                                    } else {
                                                        CustomUtils.toPushToast(LoginHomeActivity.this, loginEntity.getMsg());
                                                    }
                                                }
                                            }
                                        } else {
                                            // A null reply is taken as a network problem, but the
                                            // toast appears only when the device reports no
                                            // connection; otherwise nothing is shown.
                                            if (!NetworkUtils.isConnected()) {
                                                CustomUtils.toPushToast(LoginHomeActivity.this, getString(R.string.network_fail));
                                            }
                                        }
                                    }
                                });
                            }
                        } else { //账号密码登录
                            if (!TextUtils.isEmpty(binding.accountEdit.getText()) && !TextUtils.isEmpty(binding.passwordEdit.getText())) {
                                //请求网络
                                isClick = false;
                                loginHomeViewModel.getLoginEntityList().observe(LoginHomeActivity.this, new Observer<LoginEntity>() {
                                    @Override
                                    public void onChanged(LoginEntity loginEntity) {
                                        isClick = true;
                                        if (loginEntity != null) {
                                            if (loginEntity.getCode().equals("SUCCESS")) {
                                                MobclickAgent.onEvent(getApplicationContext(), "Signin_Account_Signin");
                                                // A password login stores the typed password under
                                                // KeyName.psd before the user fields are saved.
                                                MMKVTools.getInstance().setString(KeyName.psd, binding.passwordEdit.getText().toString());
                                                MMKVStoreInformation(loginEntity);
                                                Intent i = new Intent(LoginHomeActivity.this, MainHomeActivity.class);
                                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                                finish();
                                            } else if (loginEntity.getCode().equals("FAILURE")) {
                                                if (loginEntity.getData().getFlag() == 2) {
                                                    // For example, the first two flag-2 replies show
                                                    // account_psd_wrong and raise count to 1 and then 2.
                                                    // The third opens the pass_wrong dialog offering a
                                                    // reset. count then stays at 2, so every later wrong
                                                    // password shows that dialog until onStop resets it.
                                                    if (count < 2) {
                                                        single_dialog_show(getString(R.string.account_psd_wrong));
                                                        count++;
                                                    } else {
                                                        dialog_show(Constants.pass_wrong);
                                                    }
                                                } else {
                                                    if (loginEntity.getData().getFlag() == -1) {
                                                        CustomUtils.toPushToast(LoginHomeActivity.this, "手机号码不正确");
                                                    } else {
                                                        CustomUtils.toPushToast(LoginHomeActivity.this, loginEntity.getMsg());
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!NetworkUtils.isConnected()) {
                                                CustomUtils.toPushToast(LoginHomeActivity.this, getString(R.string.network_fail));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        binding.verifyCodeTv.setOnClickListener(view -> {
            // A code is requested only when the label shows the idle text (not the countdown), the
            // number passes the exact mobile check, and canClick is true.
            if (binding.verifyCodeTv.getText().equals(getString(R.string.forget_code_achieve_tv)) && RegexUtils.isMobileExact(binding.smsAccountEdit.getText()) && canClick) {
                // Cleared before the request is sent, so a second tap cannot send another request
                // while the first is in flight; the grey colour shows the button is disabled.
                canClick = false;
                binding.verifyCodeTv.setTextColor(getColor(R.color.color_cccccc));
                LiveDataSmsAchieve();
            }
        });
    }

    /**
     * Shows a one-button popup with the given message.
     */
    private void single_dialog_show(String title) {
        EditSingleBlueDialog pop = new EditSingleBlueDialog(LoginHomeActivity.this, title);
        new XPopup.Builder(this).asCustom(pop).show();
    }

    /**
     * The title also serves as the key that onClickListener reads to decide where its button
     * leads.
     */
    private void dialog_show(String title) {
        LoginCenterPopView pop = new LoginCenterPopView(LoginHomeActivity.this, title, onClickListener);
        new XPopup.Builder(this).asCustom(pop).show();
    }

    /**
     * Recolours the buttons from the current input. In SMS mode the code button is blue only for a
     * valid mobile number while canClick is true. In both modes the login button is full colour
     * when both fields are filled, and the 50% shade otherwise.
     */
    private void checkButtonIsLight() {
        if (binding.getAccountSms()) {
            //获取验证码
            if (!TextUtils.isEmpty(binding.smsAccountEdit.getText()) && RegexUtils.isMobileExact(binding.smsAccountEdit.getText()) && canClick) {
                binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
            } else {
                binding.verifyCodeTv.setTextColor(getColor(R.color.color_cccccc));
            }
            //登录按钮亮灰判断
            if (!TextUtils.isEmpty(binding.smsAccountEdit.getText()) && !TextUtils.isEmpty(binding.smsPasswordEdit.getText())) {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
            } else {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
            }
        } else {  //账号密码登录
            if (!TextUtils.isEmpty(binding.accountEdit.getText()) && !TextUtils.isEmpty(binding.passwordEdit.getText())) {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
            } else {
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
            }
        }
    }

    /**
     * Each tick from the view model greys the code button and shows the remaining seconds through
     * code_msg_resend. At zero or below, it stops the timer, sets canClick again and restores the
     * idle label, which is what the check in the code button's click handler waits for.
     */
    public void initSecond() {
        LiveData<Integer> currentSecond = loginHomeViewModel.getCurrentSecond();
        currentSecond.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer second) {
                binding.verifyCodeTv.setTextColor(getColor(R.color.color_cccccc));
                binding.verifyCodeTv.setText(String.format(getString(R.string.code_msg_resend), second));
                if (second <= 0) {
                    canClick = true;
                    loginHomeViewModel.stopTimer();
                    binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
                    binding.verifyCodeTv.setText(getString(R.string.forget_code_achieve_tv));
                }
            }
        });
    }

    /**
     * Sends the typed number for an SMS code. Success starts the view model timer and keeps
     * canClick false until initSecond sees zero. A FAILURE reply or a null reply re-enables the
     * button at once; any other code leaves it disabled.
     */
    public void LiveDataSmsAchieve() {
        ApiService.create(Api.class).getLoginHomeSmsCode(binding.smsAccountEdit.getText().toString()).observe(this, new Observer<SmsCodeEntity>() {
            @Override
            public void onChanged(SmsCodeEntity smsCodeEntity) {
                if (smsCodeEntity != null) {
                    if (smsCodeEntity.getCode().equals("SUCCESS")) { //成功
                        canClick = false;
                        loginHomeViewModel.startTimer();
                    } else if (smsCodeEntity.getCode().equals("FAILURE")) {
                        // Flag -1 gets a fixed wrong-phone-number text; any other flag shows the
                        // server's message.
                        if (smsCodeEntity.getData().getFlag() == -1) {
                            CustomUtils.toPushToast(LoginHomeActivity.this, "手机号码不正确");
                        } else {
                            CustomUtils.toPushToast(LoginHomeActivity.this, smsCodeEntity.getMsg());
                        }
                        canClick = true;
                        binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
                    }
                } else {
                    // Unlike the login replies, a null result here always shows the
                    // network-failure toast.
                    canClick = true;
                    binding.verifyCodeTv.setTextColor(getColor(R.color.color_17B9C5));
                    CustomUtils.toPushToast(LoginHomeActivity.this, getString(R.string.network_fail));
                }
            }
        });
    }


    /**
     * MMKVStore   MMKV储存个人信息
     */
    private void MMKVStoreInformation(LoginEntity loginEntity) {
        MMKVTools.getInstance().setString(KeyName.name, loginEntity.getData().getUserPrincipal().getName());
        MMKVTools.getInstance().setString(KeyName.username, loginEntity.getData().getUserPrincipal().getUsername());
        MMKVTools.getInstance().setString(KeyName.userId, String.valueOf(loginEntity.getData().getUserPrincipal().getId()));
        MMKVTools.getInstance().setBoolean(KeyName.onFirstJoinClass, true);
    }
}
