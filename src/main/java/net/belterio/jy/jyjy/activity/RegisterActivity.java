/*
 * Runs a three-step phone registration screen. In step one the user enters a name, phone number
 * and password and accepts the agreements. In step two the user confirms an SMS code, and step
 * three shows completion. Every server call goes through one AsyncTask subclass chosen by an
 * integer type, and its onPostExecute switches the visible panel and the step field. After a code
 * is sent, a countdown thread posts ticks to a main-thread handler and toggles isSendSuccess,
 * which both blocks resending and marks an entered code as expired once the countdown is over. The
 * on-screen back button and the hardware back key share one path that either returns to step one
 * or closes the screen.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.logic.Logic;
import net.belterio.jy.jyjy.model.RegisterRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendVcodeRet;
import net.belterio.jy.jyjy.util.NetUtil;

/**
 * Implements OnFocusChangeListener so that the phone field losing focus can trigger a number
 * check, while onClick overrides a BaseActivity method and handles every registered view.
 */
public class RegisterActivity extends BaseActivity implements View.OnFocusChangeListener {


    /**
     * arg1 of this message carries the seconds left in the countdown, and the value 0 marks its
     * last tick.
     */
    private static final int MSG_CONTROL_SEND = 22;
    /**
     * Posted once when the countdown thread stops early because isRegisterSuccess became true.
     */
    private static final int MSG_REGISTER_OK = 23;
    private static final String TAG = RegisterActivity.class.getSimpleName();

    private ImageButton mBackIb;
    private EditText mNameEt;
    private EditText mPhoneNumEt;
    private EditText mPwdEt;
    private EditText mPwdAgainEt;
    private Button mNext1Btn;
    private TextView mSendPhoneNumEt;
    private Button mPhoneSelfBtn;
    private EditText mCheckNumEt;
    private TextView mCheckTimeTv;

    private Button mSendVCodeBtn;
    private Button mNext2Btn;

    private Button mCompleteBtn;

    private String mName = "";
    private String mPhoneNum = "";
    private String mPwd = "";
    private String mCheckNum = "";
    private ImageView mClearCheckNumIv;
    private ImageView mPwdCheckIv;
    /**
     * Holds the code returned by the last successful send, which checkCode compares against user
     * input; being static, it is shared by every instance of this activity.
     */
    private static String retCheckNum;
    /**
     * True while no countdown is running, which allows a resend and makes step two treat the
     * entered code as expired; false while the countdown thread runs.
     */
    private boolean isSendSuccess = true;
    /**
     * When true, a running countdown thread stops at its next loop check; a successful send sets
     * it false, and the back path and a successful registration set it true.
     */
    private boolean isRegisterSuccess = true;
    private LinearLayout mStep1Ll;
    private LinearLayout mStep2Ll;
    private LinearLayout mComplateLl;
    private LinearLayout mCheckTimeLl;
    /**
     * Tracks which panel is shown (1 input, 2 code, 3 complete) so that the back path knows
     * whether to finish or return to step one.
     */
    private int step = 1;
    private boolean isPwdHide = true;
    private CheckBox licenseCb;
    private TextView licenseTv;
    private TextView privacyTv;
    private LoginEvent loginEvent;
    private Thread sendThread;//验证码倒计时线程

    @Override
    protected void onDestroy() {
        // Interrupting breaks the countdown out of its sleep so it exits, and clearing queued
        // ticks keeps the handler from updating views after destroy.
        if (sendThread != null) {
            sendThread.interrupt();
        }
        handler.removeMessages(MSG_CONTROL_SEND);
        super.onDestroy();
    }

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_register_main);
    }

    @Override
    protected void initView() {
        // loginEvent is only passed on to LoginActivity when registration completes, and it stays
        // null if the extra is missing.
        Intent intent = getIntent();
        if (intent != null) {
            loginEvent = (LoginEvent) intent
                    .getSerializableExtra("loginEvent");
        }
        mBackIb = (ImageButton) findViewById(R.id.back);
        mStep1Ll = (LinearLayout) findViewById(R.id.register_step1_ll);
        mNameEt = (EditText) findViewById(R.id.rigister_name_et);
        mPhoneNumEt = (EditText) findViewById(R.id.register_tele_num_et);
        mPwdEt = (EditText) findViewById(R.id.register_pwd_et);
        mPwdAgainEt = (EditText) findViewById(R.id.register_pwd_again_et);
        mPwdCheckIv = (ImageView) findViewById(R.id.register_pwd_check_iv);
        mNext1Btn = (Button) findViewById(R.id.register_next_btn1);
        licenseCb = (CheckBox) findViewById(R.id.license_cb);
        licenseTv = (TextView) findViewById(R.id.license_tv);
        privacyTv = (TextView) findViewById(R.id.privacy_tv);

        // The next button's enabled state starts equal to the consent checkbox and is kept equal
        // by the listener below; onClick checks consent again before submitting.
        mStep1Ll.setVisibility(View.VISIBLE);
        if (licenseCb.isChecked()) {
            mNext1Btn.setEnabled(true);
        } else {
            mNext1Btn.setEnabled(false);
        }
        licenseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                    mNext1Btn.setEnabled(true);
                } else {
                    mNext1Btn.setEnabled(false);
                }
            }
        });
        mStep2Ll = (LinearLayout) findViewById(R.id.register_step2_ll);
        mSendPhoneNumEt = (TextView) findViewById(R.id.register_phone_num_tv);
        mPhoneSelfBtn = (Button) findViewById(R.id.register_phone_self_btn);
        mCheckNumEt = (EditText) findViewById(R.id.register_check_num_et);
        mClearCheckNumIv = (ImageView) findViewById(R.id.register_check_num_clear_iv);
        mCheckTimeLl = (LinearLayout) findViewById(R.id.register_time_ll);
        mCheckTimeTv = (TextView) findViewById(R.id.register_time_tv);
        mSendVCodeBtn = (Button) findViewById(R.id.register_send_again_btn);
        mNext2Btn = (Button) findViewById(R.id.register_next_btn2);

        mComplateLl = (LinearLayout) findViewById(R.id.register_complete_ll);
        mCompleteBtn = (Button) findViewById(R.id.register_enter_btn2);

        // At start only the step one panel is visible.
        mStep2Ll.setVisibility(View.GONE);
        mComplateLl.setVisibility(View.GONE);

    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mPwdCheckIv.setOnClickListener(this);
        mPhoneSelfBtn.setOnClickListener(this);
        mNext1Btn.setOnClickListener(this);
        privacyTv.setOnClickListener(this);
        licenseTv.setOnClickListener(this);
        mClearCheckNumIv.setOnClickListener(this);
        mSendVCodeBtn.setOnClickListener(this);
        mNext2Btn.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
        // Only the phone field gets the focus listener, and onFocusChange relies on that because
        // it never checks which view changed.
        mPhoneNumEt.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Setting this true makes a running countdown post MSG_REGISTER_OK and exit within
                // about a second, so a new code can be sent after returning.
                isRegisterSuccess = true;
                switch (step) {
                    case 1:
                        finish();
                        break;
                    case 2:
                    case 3:
                        step = 1;
                        mStep1Ll.setVisibility(View.VISIBLE);
                        mStep2Ll.setVisibility(View.GONE);
                        mComplateLl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.register_phone_self_btn:
                getPhoneNumber();
                break;

            case R.id.register_pwd_check_iv:
                // Both password fields switch between plain and masked text together, driven by
                // the single isPwdHide flag.
                if (isPwdHide) {
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdAgainEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPwdHide = false;
                } else {
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPwdAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPwdHide = true;
                }
                break;
            case R.id.register_next_btn1:
                mName = mNameEt.getText().toString();
                mPhoneNum = mPhoneNumEt.getText().toString();
                // The phone length is tested on the trimmed text but the untrimmed value is stored
                // and sent, so " 13800000000" passes the 11-character check while the stored value
                // keeps its leading space.
                mPwd = mPwdEt.getText().toString().trim();
                if (mName == null || "".equals(mName.trim())) {
                    showToast("请输入姓名");
                } else if (mPhoneNum.trim().length() != 11) {
                    showToast("输入的手机号码长度有误");
                } else {
                    // Checks run in order (name, 11-digit phone, password rule, matching repeat,
                    // consent), and the first failure shows a toast and stops; isPwdValid shows
                    // its own toast. Passing all of them runs type 3, the phone check, whose
                    // success moves the screen to step two.
                    if (isPwdValid(mPwd)) {
                        if (!mPwd.equals(mPwdAgainEt.getText().toString()
                                .trim())) {
                            showToast("两次输入的密码不同");
                        } else {
                            if (!licenseCb.isChecked()) {
                                showToast("请您阅读并同意《用户协议》《隐私政策》");
                            } else {
                                task = new SubmitTask(3).execute();
                            }
                        }
                    }
                }
                break;
            case R.id.license_tv:
                // The agreement pages open in HomeEduActivity with a URL and title only when the
                // network check passes.
                if (!NetUtil.checkNet(context)) {
                    customWidgets.showCenterToast("网络不给力，请检查网络设置");
                } else {
                    Intent intent = new Intent(context,
                            HomeEduActivity.class);
                    intent.putExtra("webview_url",
                            "https://app.example/agreementmobile/ZC.htm");
                    intent.putExtra("webview_title",
                            "用户协议");
                    intent.putExtra(
                            "INTENT_FROM_ACTIVITY",
                            "INTENT_HELP");
                    context.startActivity(intent);
                }
                break;
            case R.id.privacy_tv:
                if (!NetUtil.checkNet(context)) {
                    customWidgets.showCenterToast("网络不给力，请检查网络设置");
                } else {
                    Intent intent = new Intent(context,
                            HomeEduActivity.class);
                    intent.putExtra("webview_url",
                            "https://app.example/agreementmobile/YS.htm");
                    intent.putExtra("webview_title",
                            "隐私政策");
                    intent.putExtra(
                            "INTENT_FROM_ACTIVITY",
                            "INTENT_HELP");
                    context.startActivity(intent);
                }
                break;
            case R.id.register_check_num_clear_iv:
                // Clears both the cached code and the field, so the next check reads fresh input.
                mCheckNum = "";
                mCheckNumEt.setText("");
                break;
            case R.id.register_send_again_btn:
                // A false flag means the countdown is still running, so the resend is refused and
                // only a toast is shown.
                if (!isSendSuccess)
                    showToast("验证码已发送");
                else
                    task = new SubmitTask(1).execute();

                break;
            case R.id.register_next_btn2:
                // The order matters. An empty field is rejected first. A true isSendSuccess means
                // no countdown is running, so the code counts as expired. Only a case-insensitive
                // match with retCheckNum starts the register task.
                hideKeyboard(v);
                if (mCheckNumEt.getText().length() == 0)
                    showToast("验证码不能为空");
                else if (isSendSuccess) {
                    showToast("验证码已过期");
                } else {
                    mCheckNum = mCheckNumEt.getText().toString();
                    if (checkCode(mCheckNum)) {
                        task = new SubmitTask(2).execute();
                    } else
                        showToast("验证码超时或错误,请尝试重新发送");
                }
                break;
            case R.id.register_enter_btn2:
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing LoginActivity in
                // the task, including this one, and hands the saved loginEvent on.
                startActivity(new Intent(context, LoginActivity.class).putExtra("loginEvent", loginEvent)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                break;

        }

    }

    public void getPhoneNumber() {
        // getLine1Number can return null or an empty string, and in either case the field is left
        // unchanged.
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String TelNumber = tm.getLine1Number();
        if (TelNumber != null && !"".equals(TelNumber))
            mPhoneNumEt.setText(TelNumber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the back button's click handler so both follow the same step
        // logic, and super is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBackIb.performClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false if either side is null, as it is before any code has been sent; otherwise it
     * compares ignoring case, so "ab12" matches "AB12".
     */
    private boolean checkCode(String checkCode) {
        boolean result = false;
        if (null != checkCode && null != retCheckNum && checkCode.equalsIgnoreCase(retCheckNum))
            result = true;
        return result;
    }

    /**
     * Holds the most recently started task and is overwritten on every submit.
     */
    private AsyncTask<Void, Void, ?> task;

    /**
     * Performs one server call chosen by type: 1 sends a registration code, 2 registers the
     * account, and 3 and 4 check the phone number. Type 3 advances to step two, while type 4 only
     * reports availability.
     */
    private class SubmitTask extends AsyncTask<Void, Void, Object> {
        private int type = 1;
        long startTime = System.currentTimeMillis();

        public SubmitTask(int type) {
            this.type = type;
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Any exception is logged and leaves the result null, and onPostExecute reports a null
            // result as a network error, just as it does for an unknown type.
            Object result = null;
            try {
                switch (type) {
                    case 1:
                        result = ServiceInterface.sendVcode(context, mPhoneNum,
                                "REGISTER");
                        break;
                    case 2:
                        result = ServiceInterface.register(context, mName,
                                mPhoneNum, mPwd, mCheckNum, "ANDROID");
                        break;
                    case 3:
                    case 4:
                        result = ServiceInterface.checkMobile(context,
                                mPhoneNum);
                        break;
                }

            } catch (Exception e) {
                Log.e(TAG, "submit task failed, type=" + type, e);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            // When offline this only shows a toast and no progress dialog, but the background work
            // still runs afterwards.
            if (!CommonUtils.isNetWorkConnected(RegisterActivity.this)) {
                customWidgets.showCenterToast(R.string.net_connect_error);
            } else {
                startTime = System.currentTimeMillis();
                String msg = getResources().getString(R.string.sending);

                // Types 1 and 4 keep the generic sending text, while types 2 and 3 show their own
                // waiting messages.
                if (type == 2) {
                    msg = "正在注册中，请等待";
                } else if (type == 3) {
                    msg = "正在校验手机号，请等待";
                }

                customWidgets.showProgressDialog(msg);

                super.onPreExecute();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // The dialog is hidden first on every path, including the offline case where none was
            // shown.
            customWidgets.hideProgressDialog();
            if (result != null) {
                switch (type) {
                    case 1:
                        SendVcodeRet ret1 = (SendVcodeRet) result;
                        if (Result.checkResult(context, ret1, true)) {
                            // The returned code is kept for the local comparison,
                            // isRegisterSuccess is cleared so the countdown keeps running, and the
                            // thread starts, which also sets isSendSuccess false.
                            retCheckNum = ret1.vcodeinfo.vcode;
                            isRegisterSuccess = false;
                            sendThread = new ThreadForControlSend();
                            sendThread.start();
                        } else if (ret1.code != null
                                && !"S1".equals(ret1.code)
                                && !"S2".equals(ret1.code)
                                && !"S3".equals(ret1.code)) {
                        }
                        break;
                    case 2:
                        RegisterRet ret2 = (RegisterRet) result;
                        // On success the screen moves to the completion panel, the countdown is
                        // stopped through isRegisterSuccess, and the agreement is reported as read
                        // for the new user id.
                        if (Result.checkResult(context, ret2, true)) {
                            step = 3;
                            mStep1Ll.setVisibility(View.GONE);
                            mStep2Ll.setVisibility(View.GONE);
                            mComplateLl.setVisibility(View.VISIBLE);
                            isRegisterSuccess = true;
                            agreementRead(ret2.getUserid());
                        } else if (ret2.code != null
                                && !"S1".equals(ret2.code)
                                && !"S2".equals(ret2.code)
                                && !"S3".equals(ret2.code)) {
                        }

                        break;
                    case 3:
                        Result ret3 = (Result) result;
                        // On a successful phone check the screen shows step two with the number
                        // and the send button, then clicks the button. Because isSendSuccess is
                        // true when no countdown is running, that click starts a type 1 task, so
                        // the first code is sent automatically.
                        if (Result.checkResult(context, ret3, true)) {
                            mStep1Ll.setVisibility(View.GONE);
                            mStep2Ll.setVisibility(View.VISIBLE);
                            mComplateLl.setVisibility(View.GONE);
                            mSendPhoneNumEt.setText(mPhoneNum);
                            mCheckTimeLl.setVisibility(View.GONE);
                            mSendVCodeBtn.setVisibility(View.VISIBLE);
                            step = 2;
                            mSendVCodeBtn.performClick();
                        } else if (ret3.code != null
                                && !"S1".equals(ret3.code)
                                && !"S2".equals(ret3.code)
                                && !"S3".equals(ret3.code)) {

                        }
                        break;
                    case 4:
                        Result ret4 = (Result) result;
                        // The check started by focus loss only shows a toast and never changes the
                        // panels.
                        if (Result.checkResult(context, ret4, true)) {
                            showToast("手机号码可用");
                        } else if (ret4.code != null
                                && !"S1".equals(ret4.code)
                                && !"S2".equals(ret4.code)
                                && !"S3".equals(ret4.code)) {

                        }
                        break;
                }
            } else {
                // A null result covers both a failed call and an exception in the background work.
                customWidgets.showCenterToast(R.string.net_connect_error);
            }
        }
    }

    /**
     * 处理控制验证码
     *
     */
    private class ThreadForControlSend extends Thread {
        public ThreadForControlSend() {
            super(new Runnable() {
                @Override
                public void run() {
                    // isSendSuccess stays false for the whole run. The loop counts i from 300 down
                    // to 0 and sleeps one second before each tick, so the first tick shows 300
                    // after one second and the tick with 0 arrives after about 301 seconds,
                    // bringing the send button back.
                    isSendSuccess = false;
                    for (int i = 300; i > -1; i--) {
                        Message msg = Message.obtain();
                        // This flag is checked before each sleep, so going back or a successful
                        // registration ends the countdown within about one second.
                        if (isRegisterSuccess) {
                            isSendSuccess = true;
                            msg.what = MSG_REGISTER_OK;
                            handler.sendMessage(msg);
                            break;
                        } else {
                            msg.what = MSG_CONTROL_SEND;
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }
                            msg.arg1 = i;
                            RegisterActivity.this.handler.sendMessage(msg);
                        }
                    }
                    // This is reached on every exit from the loop (count finished, early stop or
                    // interrupt), so sending is allowed again.
                    isSendSuccess = true;
                }
            });
        }

    }

    /**
     * Created during field initialisation on the main thread, so messages are handled there and
     * can touch views. Only MSG_CONTROL_SEND changes the UI: a nonzero arg1 shows the remaining
     * seconds and hides the send button, and 0 reverses that.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CONTROL_SEND) {
                if (msg.arg1 != 0) {
                    mCheckTimeTv.setText(msg.arg1 + "");
                    mCheckTimeLl.setVisibility(View.VISIBLE);
                    mSendVCodeBtn.setVisibility(View.GONE);
                } else {
                    mCheckTimeLl.setVisibility(View.GONE);
                    mSendVCodeBtn.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    /**
     * Shows its own toast for a blank or badly formed password, so callers only need to act on a
     * true result.
     */
    private boolean isPwdValid(String pwd) {
        boolean result = false;
        if (pwd == null || "".equals(pwd.trim()))
            showToast("密码不能为空");
        else if (!isPwdMatch(pwd))
            showToast("密码 8-20位，数字与字母的结合");
        else
            result = true;
        return result;
    }

    private boolean isPwdMatch(String pwd) {
        // The first lookahead fixes the total length at 8 to 20, and the next two each require at
        // least one ASCII letter and one digit; other characters are allowed. For example,
        // "abc12345" matches, while "12345678" (no letter) and "ab1" (too short) do not.
        String regex = "^(?=.{8,20}$)(?=.*[a-zA-Z])(?=.*[0-9]).*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(pwd);
        return match.matches();
    }

    /**
     * Scans every character with Character.isDigit, which accepts digits from any script, and
     * returns false for an empty string.
     */
    private boolean containsDigit(String text) {
        boolean containsDigit = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                containsDigit = true;
            }
        }
        return containsDigit;
    }

    /**
     * arg1 is the new focus state, so the check runs only when the phone field loses focus and
     * holds non-blank text. An 11-character number starts a type 4 check, and any other length
     * shows a toast.
     */
    @Override
    public void onFocusChange(View view, boolean arg1) {
        Log.d(TAG, "arg1=" + arg1);
        if (!arg1) {
            mPhoneNum = mPhoneNumEt.getText().toString();
            if (mPhoneNum != null && !"".equals(mPhoneNum.trim())) {
                if (mPhoneNum.trim().length() != 11) {
                    showToast("输入的手机号码长度有误");
                } else {
                    task = new SubmitTask(4).execute();
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for the window holding the given view, but only when the input
     * method reports itself active.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(
                Service.INPUT_METHOD_SERVICE));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    0);
        }

    }

    /**
     * Shows a long toast centred on screen, unlike the default bottom position.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both callbacks are empty, so neither the result nor a failure of the agreement report
     * affects the completed registration.
     */
    private void agreementRead(String userid) {
        Logic.get().agreementRead(userid, new Logic.OnAgreementReadResult() {
            @Override
            public void onResDataResult(Result result) {
            }

            @Override
            public void onFailed() {
            }
        });
    }

}
