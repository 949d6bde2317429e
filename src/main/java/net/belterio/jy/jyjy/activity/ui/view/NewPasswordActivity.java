/*
 * Final step of a password reset, reached through actionStart with the phone number and SMS code
 * as intent extras. The next button checks both entries with CustomUtils.isPsd and then checks
 * that they match. It then sends the MD5 of the password with the phone and code. On SUCCESS it
 * shows a toast and, one second later, opens the login screen in a cleared task. ClickProxy
 * methods, bound in the layout, switch each field between masked and plain text and keep the eye
 * icons and button colour in step with the field contents.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RxTool;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityNewPasswordBinding;
import net.belterio.jy.jyjy.entity.SmsCodeEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class NewPasswordActivity extends BaseActivity {

    private ActivityNewPasswordBinding binding;

    /**
     * True after hidePsd has switched the first field to plain text; false means the next tap
     * reveals it again.
     */
    private boolean displayPsd;

    /**
     * Same toggle state as displayPsd, kept separately for the confirmation field.
     */
    private boolean displayPsdNext;

    /**
     * Read from the extras set by actionStart; they are null if the activity was started without
     * them.
     */
    private String phone, smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gives a white status bar with dark icons, and onResume applies it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_password);
        binding.setClickProxy(new ClickProxy());
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initUI() {

        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");

        // Checks run in order (first field format, second field format, then equality). The first
        // failure shows a toast and stops, so the mismatch message appears only when both entries
        // pass isPsd.
        binding.nextBtn.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);

            if (!CustomUtils.isPsd(binding.passwordEdit.getText().toString())) {
                CustomUtils.toPushToast(NewPasswordActivity.this, getString(R.string.password_wrong));
                return;
            }

            if (!CustomUtils.isPsd(binding.passwordEditNext.getText().toString())) {
                CustomUtils.toPushToast(NewPasswordActivity.this, getString(R.string.password_wrong));
                return;
            }

            if (!binding.passwordEdit.getText().toString().equals(binding.passwordEditNext.getText().toString())) {
                CustomUtils.toPushToast(NewPasswordActivity.this, getString(R.string.dialog_psd_false));
                return;
            }

            // Only the MD5 digest of the password goes to the server. A null response shows
            // nothing, and a non-SUCCESS code shows the server's msg text.
            ApiService.create(Api.class).getNewPassword(phone, smsCode, RxTool.Md5(binding.passwordEdit.getText().toString())).observe(NewPasswordActivity.this, new Observer<SmsCodeEntity>() {
                @Override
                public void onChanged(SmsCodeEntity smsCodeEntity) {
                    if (smsCodeEntity != null) {
                        if (smsCodeEntity.getCode().equals("SUCCESS")) {
                            CustomUtils.toPushToast(NewPasswordActivity.this, getString(R.string.set_psd_success));
                            openLoginAfterDelay();
                        } else {
                            CustomUtils.toPushToast(NewPasswordActivity.this, smsCodeEntity.getMsg());
                        }
                    }
                }
            });

        });
    }

    /**
     * The 1000 ms delay, posted on the root view, leaves the success toast visible before the
     * login screen replaces this one.
     */
    private void openLoginAfterDelay() {
        binding.getRoot().postDelayed(() -> {
            Intent intent = new Intent(this, LoginHomeActivity.class);
            // 清空任务栈后打开登录页
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }, 1000);
    }

    public class ClickProxy {
        public void backImg(View view) {
            finish();
        }

        /**
         * Every text change in either field recomputes the button colour and shows each eye icon
         * only while its own field has text.
         */
        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    checkButtonIsLight();

                    if (TextUtils.isEmpty(binding.passwordEdit.getText())) {
                        binding.hidePassword.setVisibility(View.INVISIBLE);
                    } else {
                        binding.hidePassword.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(binding.passwordEditNext.getText())) {
                        binding.hidePasswordTwice.setVisibility(View.INVISIBLE);
                    } else {
                        binding.hidePasswordTwice.setVisibility(View.VISIBLE);
                    }

                }
            };
        }

        /**
         * Does nothing for an empty field. Otherwise it flips displayPsd, swaps the transformation
         * method and icon, and puts the cursor back at the end of the text.
         */
        public void hidePsd(View view) {
            if (TextUtils.isEmpty(binding.passwordEdit.getText())) {
                return;
            }
            if (displayPsd) {
                displayPsd = false;
                binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.hidePassword);
                binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
            } else {
                displayPsd = true;
                binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.hidePassword);
                binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
            }
        }

        /**
         * Mirror of hidePsd for the confirmation field, using displayPsdNext and the second eye
         * icon.
         */
        public void hidePsdTwice(View view) {
            if (TextUtils.isEmpty(binding.passwordEditNext.getText())) {
                return;
            }

            if (displayPsdNext) {
                displayPsdNext = false;
                binding.passwordEditNext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.hidePasswordTwice);
                binding.passwordEditNext.setSelection(binding.passwordEditNext.getText().length());
            } else {
                displayPsdNext = true;
                binding.passwordEditNext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.hidePasswordTwice);
                binding.passwordEditNext.setSelection(binding.passwordEditNext.getText().length());
            }
        }

    }

    /**
     * Uses full colour only when both fields are non-empty and the half-strength variant
     * otherwise. Only the colour changes; the button still accepts taps and relies on the checks
     * in its listener.
     */
    private void checkButtonIsLight() {
        if (!TextUtils.isEmpty(binding.passwordEdit.getText()) && !TextUtils.isEmpty(binding.passwordEditNext.getText())) {
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
        } else {
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
        }
    }

    /**
     * Puts phone and smsCode under the extra keys that initUI reads back.
     */
    public static void actionStart(Context context, String phone, String smsCode) {
        Intent intent = new Intent(context, NewPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("smsCode", smsCode);
        context.startActivity(intent);
    }
}
