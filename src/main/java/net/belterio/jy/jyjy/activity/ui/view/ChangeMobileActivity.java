/*
 * Replaces the stored mobile number. The new number is checked as it is typed, an SMS code is
 * requested for it, and then the old number, the code and the new number go to the update call.
 * ChangeMobileViewModel owns the resend countdown. This activity starts the countdown after a
 * successful SMS request and observes its seconds to relabel and recolor the request button. On
 * success the new number is written to MMKV under KeyName.mobile, which initUI later reads as the
 * old number.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.RegexUtils;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityChangeMobileBinding;
import net.belterio.jy.jyjy.entity.SmsCodeEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.ChangeMobileViewModel;

public class ChangeMobileActivity extends BaseActivity {

    private ActivityChangeMobileBinding binding;
    private ChangeMobileViewModel changeMobileViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile);
        changeMobileViewModel = new ViewModelProvider(this).get(ChangeMobileViewModel.class);

        // Exposes ClickProxy to the layout binding, so its methods are reached from the layout.
        binding.setClickProxy(new ClickProxy());

        initUI();
        initViewModel();

        initSecond();
    }


    public class ClickProxy {
        public void backImg(View view) {
            finish();
        }
     public EditTextChangeListener editTextChangeListener() {
        return new EditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // s.toString是变化后的值

                 if (binding.newPhoneEdit.getText().length()==11){
                     // The format check only runs once exactly 11 characters are entered. A
                     // shorter or longer entry just sets the button to the false color, and an
                     // invalid 11-character entry shows the toast on every change.
                     if (RegexUtils.isMobileExact(binding.newPhoneEdit.getText())){
                         ChangeBtnColor(true);

                     }else {
                         CustomUtils.toPushToast(ChangeMobileActivity.this,getString(R.string.phone_wrong));
                         ChangeBtnColor(false);
                     }
                 }else {
                     ChangeBtnColor(false);
                 }

            }
        };
     }

         /**
          * Checks run in order: empty number, number format, then empty code. Each failure shows
          * its own toast and returns before any network call.
          */
         public void IntentChangePsdActivity(View view) {
             if (TextUtils.isEmpty(binding.newPhoneEdit.getText())){
                 CustomUtils.toPushToast(ChangeMobileActivity.this,getString(R.string.phone_null));
             }else {
                 if (RegexUtils.isMobileExact(binding.newPhoneEdit.getText())) {
                     if (TextUtils.isEmpty(binding.verifyEdit.getText())){
                         CustomUtils.toPushToast(ChangeMobileActivity.this,getString(R.string.verify_null));

                     }else {
                         // Sends the stored token (null if none), an empty string, the old number
                         // shown on screen, the code and the new number. The LiveData is observed
                         // with this activity as owner, so the callback is tied to its lifecycle.
                         ApiService.create(Api.class).getUpdateMob(MMKVTools.getInstance().getString(KeyName.token,null),"",binding.oldMobileTv.getText().toString(),
                                 binding.verifyEdit.getText().toString(),
                                 binding.newPhoneEdit.getText().toString()).observe(ChangeMobileActivity.this,entity -> {
                             // A null entity shows nothing. Any code other than "SUCCESS" shows
                             // the server message and leaves the screen open.
                             if (entity!=null){
                               if (entity.getCode().equals("SUCCESS")){
                                   // Saving the new number before finishing means the next visit
                                   // shows it as the old number.
                                   MMKVTools.getInstance().setString(KeyName.mobile,binding.newPhoneEdit.getText().toString());
                                   CustomUtils.toPushToast(ChangeMobileActivity.this,entity.getMsg());
                                   finish();
                               }else {
                                   CustomUtils.toPushToast(ChangeMobileActivity.this,entity.getMsg());
                               }
                             }
                         });
                     }
                 }else {
                     CustomUtils.toPushToast(ChangeMobileActivity.this,getString(R.string.phone_wrong));
                 }
             }
         }
    }

    private void initUI() {
        TextView textView=binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.change_phone));

        // Falls back to an empty string when no number is stored, and that text is what gets
        // submitted as the old number.
        binding.oldMobileTv.setText(MMKVTools.getInstance().getString(KeyName.mobile,""));
    }

    private void initViewModel() {

          binding.achieveBt.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // A request is sent only for a valid number and only while the button shows the
                  // achieve_code text. During a countdown the button shows the formatted resend
                  // text instead.
                  if (RegexUtils.isMobileExact(binding.newPhoneEdit.getText())) {
                  if (binding.achieveBt.getText().equals(getString(R.string.achieve_code))){
                     LiveDataSmsAchieve();
                  }
                  }
              }
          });

    }

    /**
     * Uses color_17B9C5 for true and color_E5E5E5 for false. Only the background changes; whether
     * the button is clickable is left as it is.
     */
    public void ChangeBtnColor(boolean change){
        if (change){
            binding.achieveBt.setBackgroundColor(getColor(R.color.color_17B9C5));
        }else {
            binding.achieveBt.setBackgroundColor(getColor(R.color.color_E5E5E5));
        }
    }
    private void LiveDataSmsAchieve( ) {
        LiveData<SmsCodeEntity> liveData;
        Api apiService = ApiService.create(Api.class);
        liveData = apiService.getSendsmsVcode(MMKVTools.getInstance().getString(KeyName.token,null),"",binding.newPhoneEdit.getText().toString()
        );//请求
        liveData.observe(this, entity -> {
            if (entity!=null){
                if (entity.getCode().equals("SUCCESS")){
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button in its request state.
                    changeMobileViewModel.startTimer();
                    CustomUtils.toPushToast(ChangeMobileActivity.this,entity.getMsg());
                }else {
                    CustomUtils.toPushToast(ChangeMobileActivity.this,entity.getMsg());
                }
            }
        });

    }
    /**
     * Must run after the ViewModel is obtained in onCreate. The observer runs for each second
     * value the ViewModel emits.
     */
    public void initSecond() {
        LiveData<Integer> currentSecond = changeMobileViewModel.getCurrentSecond();
        currentSecond.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // 验证码重新获取倒计时
                ChangeBtnColor(false);
                // Each value greys the button and fills the resend format; for example, 5 shows
                // that text with 5 in it.
                binding.achieveBt.setText(String.format(getString(R.string.code_msg_resend),integer));
                // The Integer is unboxed here, so a null emission would throw. At zero the button
                // color and label are reset and the ViewModel timer is stopped.
                if (integer == 0) {
                    //重新获取验证码归为默认状态
                    ChangeBtnColor(true);
                    binding.achieveBt.setText(getString(R.string.forget_code_achieve_tv)
                    );
                    changeMobileViewModel.stopTimer();
                }
            }
        });
    }
}
