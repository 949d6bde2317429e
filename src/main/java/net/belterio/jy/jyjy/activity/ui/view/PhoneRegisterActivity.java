/*
 * Runs the phone sign-up screen, where the user enters a name, phone number and password and
 * accepts the terms before an SMS code is requested. The layout calls the ClickProxy handlers
 * through data binding. Those handlers read the field values through the shared binding, tint the
 * Next button and show toasts for invalid fields. Next runs the same checks again, then asks the
 * API for an SMS code. On success it opens the SMS entry screen with the three values; displayPsd
 * tracks whether the password is shown in plain text.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityRegisterPhoneBinding;
import net.belterio.jy.jyjy.listener.EditOnFocusListener;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class PhoneRegisterActivity extends BaseActivity {

    /**
     * Assigned first in onCreate; initUI, checkButtonIsLight and every ClickProxy handler read and
     * write views through it, so none of them may run before setContentView.
     */
    private ActivityRegisterPhoneBinding binding;

    /**
     * Starts false and is flipped only by hidePsd, which uses it to choose between masking and
     * revealing the password.
     */
    private boolean displayPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_phone);
        // Dark status bar icons are requested so they stay visible on the white status bar colour
        // set below.
        final WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView().findViewById(android.R.id.content));
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(true);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        initUI();
        binding.setClickProxy(new ClickProxy());
        // Logged on every creation of the screen, including re-creation after a configuration
        // change.
        MobclickAgent.onEvent(this, "Signup_Appear");
    }


    private void initUI() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.register_account_msg_text_tv));
        // Colours the first 20 characters of the notice; setSpan throws if that string resource is
        // shorter than 20 characters.
        stringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.color_FF4D4F)), 0, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.msgTextTv.setText(stringBuilder);
        String servicePolicy = getString(R.string.servicePolicy);
        String privacy = getString(R.string.privacyStr);
        String achieveMsg = getString(R.string.achieve_msg_tv);
        SpannableString agreementText = new SpannableString(achieveMsg);
        // Both link spans are positioned with indexOf, so the agreement text must contain the
        // servicePolicy and privacy strings, otherwise the start index is -1 and setSpan throws.
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewDetailActivity.actionStart2(PhoneRegisterActivity.this, "https://www.app.example/terms/agreement.html", "用户协议");
            }
        }, achieveMsg.indexOf(servicePolicy), achieveMsg.indexOf(servicePolicy) + servicePolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewDetailActivity.actionStart2(PhoneRegisterActivity.this, "https://www.app.example/terms/privacy.html", "隐私政策");
            }
        }, achieveMsg.indexOf(privacy), achieveMsg.indexOf(privacy) + privacy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Colours exactly the same ranges as the clickable spans, so the tinted words match the
        // tappable areas.
        agreementText.setSpan(new ForegroundColorSpan(getColor(R.color.color_17B9C5)), achieveMsg.indexOf(servicePolicy), achieveMsg.indexOf(servicePolicy) + servicePolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(getColor(R.color.color_17B9C5)), achieveMsg.indexOf(privacy), achieveMsg.indexOf(privacy) + privacy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.achieveMsgTv.setText(agreementText);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans and the
        // links would not open.
        binding.achieveMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped link from flashing a selection colour.
        binding.achieveMsgTv.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString registerSpannable = new SpannableString(getString(R.string.register_text_msg));
        // Tints characters 5 to 8, because the end index 9 is exclusive; the string must be at
        // least 9 characters long.
        registerSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.color_17B9C5)), 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.registerMsgTv.setText(registerSpannable);
        binding.registerMsgTv.setOnClickListener(view -> {
            // Starts the login screen on top of this one without finishing this one, so Back
            // returns here.
            startActivity(new Intent(PhoneRegisterActivity.this, LoginHomeActivity.class));
        });
        binding.achieveMsgTv.setOnClickListener(view -> {
            // Lets a tap on the agreement text toggle the checkbox, not only a tap on the box
            // itself.
            binding.achieveMsgCheckbox.setChecked(!binding.achieveMsgCheckbox.isChecked());
        });
    }

    /**
     * Only changes the button colour as a hint: any empty field gives the 50% tint, and all three
     * non-empty give the full colour. The button stays clickable; nextBtnClick repeats the
     * emptiness check.
     */
    private void checkButtonIsLight() {
        if (TextUtils.isEmpty(binding.nameEdit.getText()) ||
                TextUtils.isEmpty(binding.phoneEdit.getText()) || TextUtils.isEmpty(binding.passwordEdit.getText())) {
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
        } else {
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
        }
    }

    /**
     * Handlers referenced from the layout through data binding; as an inner class they reach the
     * activity's binding, displayPsd and finish().
     */
    public class ClickProxy {

        public void backImg(View view) {
            finish();
        }

        /**
         * Each edit recomputes the button tint and shows the eye icon only while the password is
         * non-empty; INVISIBLE keeps the icon's space in the layout.
         */
        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable editable) {
                    checkButtonIsLight();
                    if (TextUtils.isEmpty(binding.passwordEdit.getText())) {
                        binding.hidePassword.setVisibility(View.INVISIBLE);
                    } else {
                        binding.hidePassword.setVisibility(View.VISIBLE);
                    }
                }
            };
        }

        /**
         * One listener serves the three fields and dispatches on view id; it reacts only when
         * focus is lost (b false) and just shows a toast, never blocking input or focus.
         */
        public EditOnFocusListener editOnFocusListenerPhone() {
            return new EditOnFocusListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (view.getId() == R.id.phone_edit) {
                        if (!b) {
                            if (!RegexUtils.isMobileExact(binding.phoneEdit.getText())) {
                                CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.phone_true_input));
                            }
                        }
                    } else if (view.getId() == R.id.password_edit) {
                        if (!b) {
                            if (!CustomUtils.isPsd(binding.passwordEdit.getText().toString())) {
                                CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.password_wrong));
                            }
                        }
                    } else if (view.getId() == R.id.name_edit) {
                        if (!b) {
                            if (!CustomUtils.isName(binding.nameEdit.getText().toString())) {
                                CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.name_materch));
                            }
                        }
                    }
                }
            };
        }

        /**
         * The analytics event and keyboard hiding happen on every tap; if any field is empty
         * nothing else happens and no message is shown.
         */
        public void nextBtnClick(View view) {
            MobclickAgent.onEvent(getApplicationContext(), "Signup_Next");
            KeyboardUtils.hideSoftInput(PhoneRegisterActivity.this);
            if (!TextUtils.isEmpty(binding.phoneEdit.getText().toString()) &&
                    !TextUtils.isEmpty(binding.passwordEdit.getText().toString()) && !TextUtils.isEmpty(binding.nameEdit.getText().toString())) {
                // Checks run phone, password, name and then agreement, and each failure returns at
                // once, so the user sees a single toast for the first problem.
                if (!RegexUtils.isMobileExact(binding.phoneEdit.getText())) {
                    CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.phone_wrong));
                    return;
                }
                if (!CustomUtils.isPsd(binding.passwordEdit.getText().toString())) {
                    CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.password_wrong));
                    return;
                }
                if (!CustomUtils.isName(binding.nameEdit.getText().toString())) {
                    CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.name_materch));
                    return;
                }

                if (!binding.achieveMsgCheckbox.isChecked()) {
                    CustomUtils.toPushToast(getApplicationContext(), getString(R.string.toast_register_msg));
                    return;
                }
                // Each tap creates and observes a new request tied to this activity's lifecycle;
                // results that arrive after the activity is destroyed are not delivered.
                ApiService.create(Api.class).getSmsCode(binding.phoneEdit.getText().toString())
                        .observe(PhoneRegisterActivity.this, smsCodeEntity -> {
                            if (smsCodeEntity != null) {
                                // Only the codes SUCCESS and FAILURE are handled; any other code,
                                // or a null entity, produces no feedback.
                                if (smsCodeEntity.getCode().equals("SUCCESS")) {
                                    MobclickAgent.onEvent(getApplicationContext(), "Signup_Success");
                                    // The field values are read when the response arrives, not
                                    // when Next was tapped, so edits made in between are what get
                                    // passed on.
                                    SmsEnterActivity.actionStart(PhoneRegisterActivity.this, binding.phoneEdit.getText().toString(),
                                            binding.nameEdit.getText().toString(), binding.passwordEdit.getText().toString());
                                } else if (smsCodeEntity.getCode().equals("FAILURE")) {
                                    // A flag of 0 shows the local phone_exist message; any other
                                    // flag shows the server's own msg text.
                                    if (smsCodeEntity.getData().getFlag() == 0) {
                                        CustomUtils.toPushToast(PhoneRegisterActivity.this, getString(R.string.phone_exist));
                                    } else {
                                        CustomUtils.toPushToast(PhoneRegisterActivity.this, smsCodeEntity.getMsg());
                                    }
                                }
                            }
                        });
            }
        }

        /**
         * Does nothing while the password is empty; otherwise it switches between masked and plain
         * display based on displayPsd.
         */
        public void hidePsd(View view) {
            if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
                if (displayPsd) {
                    displayPsd = false;
                    binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // The hide icon is reloaded into the eye button only on the masking branch;
                    // the reveal branch changes only the transformation.
                    Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.hidePassword);
                    // Moves the caret to the end of the text after the transformation change, so
                    // the user can keep typing where they left off.
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
                } else {
                    displayPsd = true;
                    binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
                }
            }
        }

    }


}
