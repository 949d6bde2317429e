/*
 * Shows the one-click login layout and, on creation, logs the device's line number and network
 * operator name.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.tamsiree.rxkit.RxDeviceTool;
import com.tamsiree.rxkit.RxNetTool;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivitySmsOneClickLoginBinding;

public class SmsOneClickLoginActivity extends BaseActivity {

  private ActivitySmsOneClickLoginBinding binding;
  private static final String TAG = "SmsOneClickLoginActivit";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_one_click_login);

    // Both lookups are only logged; neither result is stored or shown.
    Log.d(TAG, "手机号： " + RxDeviceTool.getLine1Number(this));
    Log.d(TAG, "手机号运营商：" + RxNetTool.getNetworkOperatorName(this));
  }
}
