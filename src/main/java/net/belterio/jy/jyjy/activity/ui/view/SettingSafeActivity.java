/*
 * Runs a screen that changes the password after an SMS code check, with the form state held in a
 * SafeViewModel bound to the layout. The code button calls Api.sendsmsvcode. On "SUCCESS" it turns
 * off achieveSms and starts the view model's countdown, whose ticks go into binding.second and
 * turn sending back on at zero. When the view model's valid-form LiveData emits, the activity
 * enqueues getupdate() and finishes on a "SUCCESS" reply. ClickProxy tints the save button and
 * toggles masking for the two password fields.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivitySettingSafeBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.model.LoginModel;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.SafeViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingSafeActivity extends BaseActivity {

    private ActivitySettingSafeBinding binding;
    private SafeViewModel safeViewModel;
    //验证密码是否明文
    private boolean PsdDisplayPsd;
    /**
     * Same flag as PsdDisplayPsd, for the repeated-password field.
     */
    private boolean nextPsdDisPlayPsd;
    /**
     * Application context, used for most toasts, including those in network callbacks.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_safe);

        context = getApplicationContext();

        // The view model is scoped to this activity, so its timer and LiveData values outlive a
        // configuration change.
        safeViewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(SafeViewModel.class);
        binding.setSafeViewModel(safeViewModel);
        // True means a tap on the code button may send a request. It is set before any observer
        // runs.
        binding.setAchieveSms(true);

        //加载倒计时
        initSecond();

        //设置title
        ((TextView) (binding.titleLayout.findViewById(R.id.tv_title))).setText(getString(R.string.setting_safe_code));

        binding.setClickProxy(new ClickProxy());

        // Called after the click proxy is set, so form observers attach to a fully bound layout.
        initLiveData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. setOnClickListener replaces the earlier listener, so only one is
        // ever active.
        initClick();
    }

    /**
     * 点击事件
     */
    private void initClick() {
        binding.achieveMsgBtn.setOnClickListener(view -> {

            //防止重复点击
            if (binding.achieveMsgBtn.getText().equals(getString(R.string.forget_code_achieve_tv)) && binding.getAchieveSms()) {
                // A request goes out only when the button text equals the idle label and
                // achieveSms is true.
                LiveDataSmsAchieve();
            } else {
                binding.setAchieveSms(true);
            }
        });
    }

    /**
     * 短信倒计时
     */
    public void initSecond() {
        // Each countdown value is pushed into the binding for display.
        safeViewModel.getCurrentSecond().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.setSecond(integer);
                // For example, ticks 2, 1, 0 display each value, and at 0 the timer stops and
                // sending is turned back on.
                if (integer <= 0) {
                    safeViewModel.stopTimer();
                    binding.setAchieveSms(true);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void LiveDataSmsAchieve() {
        // Each tap builds a new LiveData and observer. Token and uid defaults are the same as on
        // the new-password screen.
        ApiService.create(Api.class).sendsmsvcode(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(this, new androidx.lifecycle.Observer<SmaValidateEntity>() {
            @Override
            public void onChanged(SmaValidateEntity smaValidateEntity) {
                // On a null reply or a non-"SUCCESS" code nothing happens and no toast is shown,
                // so achieveSms stays true and the button can be tapped again.
                if (smaValidateEntity != null) {
                    if (smaValidateEntity.getCode().equals("SUCCESS")) {
                        //可点击的时候 点击按钮 开始倒计时
                        binding.setAchieveSms(false);
                        safeViewModel.startTimer();
                    }
                }
            }
        });
    }

    /**
     * liveData
     */
    private void initLiveData() {
        safeViewModel.getValidFormLiveData().observe(this, new Observer<LoginModel>() {
            // LiveData hands its current value to a new observer once it becomes active. If a
            // value already existed, for example after recreation with the retained view model,
            // this flag drops that first delivery so an old form is not submitted again.
            private boolean skipStale = safeViewModel.getValidFormLiveData().getValue() != null;

            @Override
            public void onChanged(LoginModel loginModel) {
                if (skipStale) {
                    skipStale = false;
                    return;
                }
                // The emitted LoginModel is not read. getupdate() builds the call from view model
                // state, and Retrofit on Android delivers these callbacks on the main thread.
                safeViewModel.getupdate().enqueue(new Callback<SmaValidateEntity>() {
                    @Override
                    public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                        // A non-2xx reply shows network_fail. A 2xx reply with a null body shows
                        // nothing. "SUCCESS" toasts and closes the screen, and any other code
                        // shows the server message.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getCode().equals("SUCCESS")) {
                                    CustomUtils.toPushToast(context, getString(R.string.setting_true));
                                    finish();
                                } else {
                                    CustomUtils.toPushToast(context, response.body().getMsg());
                                }
                            }
                        } else {
                            CustomUtils.toPushToast(SettingSafeActivity.this, getString(R.string.network_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                        // Shows the throwable's message as given.
                        CustomUtils.toPushToast(context, t.getMessage());
                    }
                });
            }
        });
        // Messages posted by the view model are shown as toasts unchanged.
        safeViewModel.getToastMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                CustomUtils.toPushToast(context, s);
            }
        });
    }


    public class ClickProxy {

        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(binding.psdEdit.getText())) {
                        binding.hidePasswordImg.setVisibility(View.VISIBLE);
                    } else {
                        binding.hidePasswordImg.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(binding.nextPsdEdit.getText())) {
                        binding.hidePasswordImgNext.setVisibility(View.VISIBLE);
                    } else {
                        binding.hidePasswordImgNext.setVisibility(View.INVISIBLE);
                    }

                    //修改保存按钮
                    if (!TextUtils.isEmpty(binding.psdEdit.getText().toString()) && !TextUtils.isEmpty(binding.nextPsdEdit.getText().toString()) && !TextUtils.isEmpty(binding.inputSmsTv.getText().toString()) && (binding.psdEdit.getText().toString().length() == 6) && (binding.nextPsdEdit.getText().toString().length() == 6)) {
                        // True only when both password fields have exactly 6 characters and the
                        // code field is non-empty. The two passwords are not compared, so "123456"
                        // and "654321" with code "1" enable saving.
                        binding.setButtonClick(true);
                    } else {
                        binding.setButtonClick(false);
                    }
                    // Must come after setButtonClick, because checkButtonIsLight reads that
                    // binding value.
                    checkButtonIsLight();
                }
            };
        }

        /**
         * 隐藏新密码
         */
        public void hideNewPsd(View view) {
            // Ignored while the field is empty. Masked mode loads display_password, plain mode
            // loads hide_password, and the cursor is not moved.
            if (!TextUtils.isEmpty(binding.psdEdit.getText())) {
                if (PsdDisplayPsd) {
                    PsdDisplayPsd = false;
                    binding.psdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.hidePasswordImg);
                } else {
                    PsdDisplayPsd = true;
                    binding.psdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.hidePasswordImg);

                }
            }
        }

        /**
         * 隐藏重复密码
         */
        public void nextHideNewPsd(View view) {
            // Same toggle as hideNewPsd, applied to the repeated-password field with its own flag
            // and icon.
            if (!TextUtils.isEmpty(binding.nextPsdEdit.getText())) {
                if (nextPsdDisPlayPsd) {
                    nextPsdDisPlayPsd = false;
                    binding.nextPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.hidePasswordImgNext);
                } else {
                    nextPsdDisPlayPsd = true;
                    binding.nextPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.hidePasswordImgNext);

                }
            }
        }

        /**
         * 保存按钮变色
         */
        private void checkButtonIsLight() {
            // The tint follows the binding's buttonClick value: full color when set, half strength
            // otherwise.
            if (binding.getButtonClick()) {
                binding.saveBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
            } else {
                binding.saveBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
            }
        }

    }

}
