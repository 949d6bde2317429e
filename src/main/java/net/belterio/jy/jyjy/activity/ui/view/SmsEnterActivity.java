/*
 * Takes the phone, name and password handed over by actionStart, shows which number the SMS code
 * went to, and runs a resend countdown driven by the view model's current-second LiveData. When
 * the code field reports a complete code, the activity sends a registration request and observes
 * its LiveData result. On a SUCCESS code it caches the returned user principal in MMKV and, three
 * seconds later, opens the home screen as the root of a new task. Any other code shows an error
 * toast, and the resend link only acts once the countdown has reached zero.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.longer.verifyedittext.IPhoneCode;
import com.tamsiree.rxkit.RxTool;

import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySmsEnterBinding;
import net.belterio.jy.jyjy.entity.LoginEntity;
import net.belterio.jy.jyjy.entity.SmsCodeEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.SmsEnterViewModel;

public class SmsEnterActivity extends BaseActivity {

  private ActivitySmsEnterBinding binding;
  private SmsEnterViewModel smsEnterViewModel;
  private static final String TAG = "SmsEnterActivity";
  /**
   * Copied from the Intent extras in initUI; each stays null if the launching Intent lacks that
   * key, as when it was not built by actionStart.
   */
  private String phone, name, password;
  /**
   * Created during construction on the main thread, so it posts to the main looper; it is used
   * only for the delayed jump to the home screen.
   */
  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_enter);

    smsEnterViewModel = new ViewModelProvider(this).get(SmsEnterViewModel.class);

    binding.setClickProxy(new ClickProxy());

    initUI();
  }

  private void initUI() {
    phone = getIntent().getStringExtra("phone");
    name = getIntent().getStringExtra("name");
    password = getIntent().getStringExtra("password");

    String codeMsg = String.format(getString(R.string.code_msg), phone);
    SpannableString spannableString = new SpannableString(codeMsg);
    // Colours the characters after the first 至 up to, but not including, the first 的; for a text
    // such as 发送至123的 the span runs from index 3 to 6 and covers 123.
    spannableString.setSpan(
        new ForegroundColorSpan(getColor(R.color.color_17B9C5)),
        codeMsg.indexOf("至") + 1,
        codeMsg.indexOf("的"),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    binding.codeMsg.setText(spannableString);

    // 监听秒数变化
    initViewModel();

    // 监听验证码是否正确
    initVerifyedittext();
  }

  /**
   * Requests focus for the code field, wires a completed code to the registration call, and
   * toggles the soft keyboard one second later from the Timer's own thread.
   */
  @SuppressLint("CheckResult")
  private void initVerifyedittext() {

    //输入框获取焦点
    binding.codePhone.editText.requestFocus();

    binding.codePhone.setOnVCodeCompleteListener(new IPhoneCode.OnVCodeInputListener() {
      @Override
      public void vCodeComplete(String code) {
        Log.d(TAG, "phone: " + phone);
        Log.d(TAG, "name: " + name);
        Log.d(TAG, "vCodeComplete: " + code);

        // 注册请求
        ApiService.create(Api.class).getResister(
            phone,
            code,
            name,
            RxTool.Md5(password),
            Constants.clientType,
            "2.7.26",
            true,
            DeviceUtils.getUniqueDeviceId(),
            DeviceUtils.getSDKVersionName(),
            DeviceUtils.getModel(),
            DeviceUtils.getManufacturer()).observe(SmsEnterActivity.this, new Observer<LoginEntity>() {
          @SuppressLint("SetTextI18n")
          @Override
          public void onChanged(LoginEntity loginEntity) {
            // A null result is ignored with no feedback; otherwise getCode() must be non-null,
            // since equals is called on it, and only the literal SUCCESS counts as success.
            if (loginEntity != null){
              if (loginEntity.getCode().equals("SUCCESS")){
                // 需要在请求成功后显示, 等待3秒后跳转到主页面
                KeyboardUtils.hideSoftInput(SmsEnterActivity.this);
                CustomUtils.toPushToast(SmsEnterActivity.this, getString(R.string.register_success));
                MMKVStoreInformation(loginEntity);
                // Navigation waits 3000 ms on the main looper, after the toast has been pushed and
                // the user data cached.
                handler.postDelayed(new Runnable() {
                  public void run() {
                    Intent intent = new Intent(SmsEnterActivity.this, MainHomeActivity.class);
                    // These flags clear the whole existing task, so this activity and everything
                    // beneath it are removed and MainHomeActivity becomes the root.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                  }
                },3000);
              } else {
                CustomUtils.toPushToast(SmsEnterActivity.this, getString(R.string.toast_code_msg_false));
              }
            }
          }
        });

      }

      @Override
      public void vCodeIncomplete(String s) {

      }
    });

    // 显示软键盘
    new Timer().schedule(new TimerTask() {
      @Override
      public void run() {
        InputMethodManager inputMethodmanager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodmanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 1000);
  }


  /**
   * Starts the view-model timer and observes its seconds: each value repaints the grey countdown
   * text, and zero switches to the highlighted resend prompt and stops the timer.
   */
  private void initViewModel() {
    MutableLiveData<Integer> liveData = smsEnterViewModel.getCurrentSecond();

    // 开始计时
    smsEnterViewModel.startTimer();

    // 数字变化回调
    liveData.observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer integer) {
        binding.codeSmsAchieve.setTextColor(getColor(R.color.color_cccccc));
        binding.codeSmsAchieve.setText(String.format(getString(R.string.code_msg_resend), integer));
        if (integer == 0) {
          binding.codeSmsAchieve.setTextColor(getColor(R.color.color_17B9C5));
          binding.codeSmsAchieve.setText(getString(R.string.forget_code_achieve_tv));
          smsEnterViewModel.stopTimer();
        }
      }
    });

    // 重新请求获取验证码
    binding.codeSmsAchieve.setOnClickListener(view -> {
      // The text equals the resend prompt only after the countdown has hit zero, so taps during
      // the countdown do nothing; a tap restarts the timer and requests a new code.
      if (binding.codeSmsAchieve.getText().equals(getString(R.string.forget_code_achieve_tv))) {
        smsEnterViewModel.startTimer();
        LiveDataSmsAchieve();
      }
    });
  }

  /**
   * Starts this screen with the three extras that initUI reads back; the key strings must match on
   * both sides.
   */
  public static void actionStart(Context context, String phone, String name, String password) {
    Intent intent = new Intent(context, SmsEnterActivity.class);
    intent.putExtra("phone", phone);
    intent.putExtra("name", name);
    intent.putExtra("password", password);
    context.startActivity(intent);
  }

  /**
   * 重新发送验证码,并提示客户端
   */
  public void LiveDataSmsAchieve() {
    // Shows the server's message as a toast whatever the outcome; a null entity shows nothing.
    ApiService.create(Api.class).getSmsCode(
        phone).observe(SmsEnterActivity.this, new Observer<SmsCodeEntity>() {
      @Override
      public void onChanged(SmsCodeEntity smsCodeEntity) {
        if (smsCodeEntity != null) {
          CustomUtils.toPushToast(SmsEnterActivity.this, smsCodeEntity.getMsg());
        }
      }
    });
  }

  /**
   * 缓存用户信息
   */
  private void MMKVStoreInformation(LoginEntity loginEntity) {
    // Expects getData() and its user principal to be non-null; the numeric id is stored as its
    // string form.
    LoginEntity.DataDTO.UserPrincipalDTO userPrincipal = loginEntity.getData().getUserPrincipal();
    MMKVTools.getInstance().setString(KeyName.name, userPrincipal.getName());
    MMKVTools.getInstance().setString(KeyName.username, userPrincipal.getUsername());
    MMKVTools.getInstance().setString(KeyName.userId, String.valueOf(userPrincipal.getId()));
  }

  /**
   * Bound into the layout through setClickProxy; backImg closes the screen.
   */
  public class ClickProxy {
    public void backImg(View view) {
      SmsEnterActivity.this.finish();
    }
  }
}
