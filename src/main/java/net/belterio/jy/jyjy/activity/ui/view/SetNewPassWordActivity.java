/*
 * Runs a screen where the user types a new password twice and sends it to the server with the
 * stored session. The next button checks that both fields are non-empty, pass CustomUtils.isPsd
 * and match, then sends the MD5 of the text through Api.resetpwd. On a "SUCCESS" code it clears
 * the stored tokens, shows a toast and, one second later, opens LoginHomeActivity in a cleared
 * task. The layout's ClickProxy does three things: its text listener tints the button and shows
 * the eye icons, its toggles switch each field between masked and plain text, and its back image
 * goes to login. Pressing back also clears the tokens and goes to login.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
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
import net.belterio.jy.jyjy.databinding.ActivitySetNewPassWordBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class SetNewPassWordActivity extends BaseActivity {

    private ActivitySetNewPassWordBinding binding;
    /**
     * True while the first field shows plain text. Only hidePsd flips it, and it starts false.
     */
    private boolean displayPsd;
    private boolean displayPsdNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_new_pass_word);
        // Gives the layout its handler object. backImg, hidePsd, hidePsdTwice and
        // editTextChangeListener are not called anywhere in this class, so they are reached only
        // through the binding.
        binding.setClickProxy(new ClickProxy());
        initUI();
    }

    /**
     * ui
     */
    private void initUI() {
        //string变色
        String string = getString(R.string.kind_tips);
        SpannableString SpanTips = new SpannableString(string);
        // Colors from index 0 through the first colon. For "Tip: ..." the end is 3 + 1 = 4, so
        // "Tip:" is colored. With no colon, indexOf gives -1, the end is 0, and the empty span
        // colors nothing.
        SpanTips.setSpan(new ForegroundColorSpan(getColor(R.color.color_FD9036)), 0, string.indexOf(":") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tipsMsg.setText(SpanTips);

        //更新新的密码
        binding.nextBtn.setOnClickListener(view -> {
            // The keyboard is hidden on every tap, including taps that then fail validation.
            KeyboardUtils.hideSoftInput(this);
            // If either field is empty the tap does nothing more and shows no toast.
            if (!TextUtils.isEmpty(binding.passwordEdit.getText().toString()) && !TextUtils.isEmpty(binding.passwordEditNext.getText().toString())) {
                // Both fields are format-checked before they are compared, so a bad format is
                // reported ahead of a mismatch.
                if (!CustomUtils.isPsd(binding.passwordEdit.getText().toString())) {
                    CustomUtils.toPushToast(this, getString(R.string.password_wrong));
                    return;
                }
                if (!CustomUtils.isPsd(binding.passwordEditNext.getText().toString())) {
                    CustomUtils.toPushToast(this, getString(R.string.password_wrong));
                    return;
                }
                if (!binding.passwordEdit.getText().toString().equals(binding.passwordEditNext.getText().toString())) {
                    CustomUtils.toPushToast(this, getString(R.string.dialog_psd_false));
                    return;
                }
                // The token defaults to null and the organization uid to "" when not stored. Only
                // the MD5 hash of the typed password is sent. The observer is tied to this
                // activity's lifecycle.
                ApiService.create(Api.class).resetpwd(MMKVTools.getInstance().getString(KeyName.token, null),
                        MMKVTools.getInstance().getString(KeyName.organization_uid, ""), RxTool.Md5(binding.passwordEdit.getText().toString())).observe(this, new androidx.lifecycle.Observer<SmaValidateEntity>() {
                    @Override
                    public void onChanged(SmaValidateEntity smaValidateEntity) {
                        // A null result is ignored without a toast. Any code other than "SUCCESS"
                        // shows the server's message.
                        if (smaValidateEntity != null) {
                            if (smaValidateEntity.getCode().equals("SUCCESS")) {
                                // Tokens are cleared right away on success, while navigation waits
                                // for the delayed post.
                                clearMMKV();
                                CustomUtils.toPushToast(SetNewPassWordActivity.this, getString(R.string.set_psd_success));
                                openLoginAfterDelay();
                            } else {
                                CustomUtils.toPushToast(SetNewPassWordActivity.this, smaValidateEntity.getMsg());
                            }
                        }
                    }
                });
            }
        });

    }

    private void openLoginAfterDelay() {
        // Posted on the root view and run on the main thread after 1000 ms.
        binding.getRoot().postDelayed(() -> {
            Intent intent = new Intent(this, LoginHomeActivity.class);
            // CLEAR_TASK with NEW_TASK removes every activity already in the task, this one
            // included, so no finish() call is made here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }, 1000);
    }

    /**
     * 按钮点亮
     */
    private void checkButtonIsLight() {
        // Checks emptiness only, not format or match. The button is tinted fully when both fields
        // have text and at half strength otherwise, and it stays clickable either way.
        if (!TextUtils.isEmpty(binding.passwordEdit.getText()) && !TextUtils.isEmpty(binding.passwordEditNext.getText())) {
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
        } else {
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
        }
    }

    /**
     * 清空mmkv
     */
    private void clearMMKV() {
        // Removes both tokens and resets finish_back. This runs on success and on each way out of
        // the screen: back press and back image.
        MMKVTools.getInstance().deleteDataWithKey(KeyName.token);
        MMKVTools.getInstance().deleteDataWithKey(KeyName.token_refresh);
        MMKVTools.getInstance().setBoolean(KeyName.finish_back, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the success path, this login launch uses no task flags.
        Intent intent = new Intent(SetNewPassWordActivity.this, LoginHomeActivity.class);
        startActivity(intent);
        clearMMKV();
        finish();
    }

    public class ClickProxy {
        public void backImg(View view) {
            startActivity(new Intent(SetNewPassWordActivity.this, LoginHomeActivity.class));
            clearMMKV();
            finish();
        }

        /**
         * 监听，点亮按钮
         */
        public EditTextChangeListener editTextChangeListener() {
            // The listener rereads both fields on each change, so it gives the same result
            // whichever field it is attached to.
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable editable) {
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
         * 隐藏密码
         */
        public void hidePsd(View view) {
            // Ignored while the field is empty, which is also when its eye icon is invisible.
            if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
                // Plain mode uses HideReturnsTransformationMethod and masked mode uses
                // PasswordTransformationMethod. The icon is swapped through Glide, and the cursor
                // is put back at the end of the text after the transformation changes.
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
        }

        /**
         * 隐藏密码 再次
         */
        public void hidePsdTwice(View view) {
            // Same toggle as hidePsd, applied to the second field with its own flag and icon.
            if (!TextUtils.isEmpty(binding.passwordEditNext.getText())) {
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
    }

}
