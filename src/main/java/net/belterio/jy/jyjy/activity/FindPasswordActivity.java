/*
 * Runs a two-step password reset as two instances of the same screen, chosen by the step extra. In
 * step 1 the user enters an 11-character phone number and requests a code: SubmitTask sends the
 * request in the background, stores the code the server returns, and starts a 300-second countdown
 * thread that posts ticks to the handler to relabel the send button. The typed code is compared
 * locally against the stored one, and a match opens a step-2 instance. Step 2 validates and
 * confirms a new password, submits it with the phone number and code read from static fields
 * filled during step 1, and then opens the login screen.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.easemob.chatuidemo.utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendVcodeRet;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends BaseActivity {

    /**
     * Message code for countdown ticks; arg1 carries the seconds left, and onDestroy removes any
     * pending ticks by this code.
     */
    private static final int MSG_CONTROL_SEND = 22;
    /**
     * Static, so both step instances share one task slot; send_again starts a new task only when
     * TaskUtil reports the previous one finished.
     */
    private static AsyncTask<Void, Void, ?> task;
    /**
     * Static so the step-2 instance can submit the phone number entered in step 1.
     */
    private static String teleNum, checkNum;
    /**
     * Code returned by the server in step 1; it is static for the same reason, and it is used both
     * for local matching and as the code sent with the new password.
     */
    private static String retCheckNum;//验证码
    private Button btnNext;//下一步
    private Button btnConfirm;//完成
    private Button btnSendCode;//发送验证码
    private ImageButton btnBack;
    private EditText etNum;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;
    private EditText etCheckNum;
    private String newPwd;
    /**
     * True whenever no countdown is running, including before any code was sent; the countdown
     * thread clears it when it starts and sets it again when it ends or is interrupted.
     */
    private boolean isSendSuccess = true;
    /**
     * 1 shows the phone and code form and 2 shows the new-password form; any other value sets no
     * layout and binds no views.
     */
    private int step = 1;
    private LoginEvent loginEvent;
    private Thread sendThread;//验证码倒计时线程

    @Override
    protected void getStartParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 1 when the extra is absent, so a plain launch starts at the phone and
            // code form.
            step = getIntent().getIntExtra("step", 1);
            // Passed on to step 2 and from there to the login screen.
            loginEvent = (LoginEvent) intent.getSerializableExtra("loginEvent");
        }

    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the countdown loop leave its sleep and stop, and removing queued
        // ticks stops the handler from relabelling a button on a destroyed screen.
        if (sendThread != null) {
            sendThread.interrupt();
        }
        handler.removeMessages(MSG_CONTROL_SEND);
        super.onDestroy();
    }

    @Override
    protected void setMainView() {
        // Layout, bound views, click listeners and the background task all switch on step, so they
        // depend on getStartParams having read it first.
        switch (step) {
            case 1://忘记密码
                setContentView(R.layout.find_pwd_layout);
                break;
            case 2://设置新密码
                setContentView(R.layout.find_pwd_layout_1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        btnBack = (ImageButton) findViewById(R.id.back);
        switch (step) {
            case 1:
                btnNext = (Button) findViewById(R.id.next);
                etNum = (EditText) findViewById(R.id.tele_num);
                etCheckNum = (EditText) findViewById(R.id.check_num);
                btnSendCode = (Button) findViewById(R.id.send_again);
                break;
            case 2:
                etNewPwd = (EditText) findViewById(R.id.new_pwd);
                etNewPwdAgain = (EditText) findViewById(R.id.new_pwd_again);
                btnConfirm = (Button) findViewById(R.id.finish);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setView() {
        btnBack.setOnClickListener(this);
        switch (step) {
            case 1:
                btnNext.setOnClickListener(this);
                btnNext.setOnClickListener(this);
                btnSendCode.setOnClickListener(this);
                break;
            case 2:
                btnConfirm.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Checks run in order: empty input first, then whether a countdown is live; with
                // no countdown running (never sent, or 300 seconds elapsed) the code is reported
                // expired without being compared.
                if (etCheckNum.getText().length() == 0) {
                    customWidgets.showCenterToast("验证码不能为空");
                    return;
                }
                if (isSendSuccess) {
                    customWidgets.showCenterToast("验证码已过期");
                    return;
                }
                checkNum = etCheckNum.getText().toString();
                // On a match a fresh instance opens at step 2 with the same loginEvent, and this
                // instance stays below it.
                if (checkCode(checkNum)) {// 验证码验证成功则启动设置密码界面
                    Intent intent = new Intent(context, FindPasswordActivity.class);
                    intent.putExtra("step", 2);
                    intent.putExtra("loginEvent", loginEvent);
                    startActivity(intent);
                } else {
                    AlertUtil.show(context, "验证码超时或错误,请尝试重新发送");
                }
                break;
            case R.id.send_again://获取验证码
                // A running countdown means a code was already sent, so resending is refused until
                // the countdown finishes.
                if (!isSendSuccess) {
                    AlertUtil.show(context, "验证码已发送");
                    return;
                }
                // Only the length is checked, not the characters: an 11-character entry passes and
                // a 10-character one is rejected.
                if (etNum.getText().length() != 11) {
                    customWidgets.showCenterToast("输入手机号码长度出错");
                    return;
                }

                teleNum = etNum.getText().toString();
                if (TaskUtil.isTaskFinished(task)) {
                    task = new SubmitTask().execute();
                } else {
                    customWidgets.showCenterToast("正在发送中...");
                }

                break;
            case R.id.finish:
                newPwd = etNewPwd.getText().toString();
                if (isPwdValid(newPwd)) {
                    if (!newPwd.equals(etNewPwdAgain.getText().toString())) {
                        AlertUtil.show(context, "两次输入的密码不同");
                    } else {
                        // Runs the step-2 branch of SubmitTask, which reads teleNum and
                        // retCheckNum from the static fields left by step 1.
                        task = new SubmitTask().execute();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证密码
     */
    private boolean isPwdValid(String pwd) {
        boolean result = false;
        // Whitespace-only input counts as empty; each failed check shows its own message and
        // returns false.
        if (pwd == null || "".equals(pwd.trim())) {
            AlertUtil.show(context, "密码不能为空");
        } else {
            if (!isPwdMatch(pwd)) {
                AlertUtil.show(context, "密码 8-20位，数字与字母的结合");
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 检测密码是否符合要求
     * 8-20位，数字与字母的结合
     */
    private boolean isPwdMatch(String pwd) {
        //前面一部分语句代表密码长度限制
        //中间一部分语句代表必须要有字母
        //后面一部分语句代表必须要有数字
        String regex = "^(?=.{8,20}$)(?=.*[a-zA-Z])(?=.*[0-9]).*$";
        // The lookaheads require a length of 8 to 20 over the whole input, at least one ASCII
        // letter and at least one digit; for example abc12345 matches, 12345678 fails for lack of
        // a letter, and abc1234 fails at 7 characters.
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(pwd);
        return match.matches();
    }

    /**
     * 验证码验证
     */
    private boolean checkCode(String checkCode) {
        boolean result = false;
        // Returns false when either side is null, as before any code was received; otherwise the
        // comparison ignores case, so abc1 matches ABC1.
        if (checkCode != null && retCheckNum != null) {
            if (checkCode.equalsIgnoreCase(retCheckNum)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * One class serves both steps: the step field picks the request made in the background and how
     * the reply is handled on the UI thread.
     */
    private class SubmitTask extends AsyncTask<Void, Void, Object> {
        long startTime = System.currentTimeMillis();

        @Override
        protected Object doInBackground(Void... params) {
            Object result = null;
            try {
                switch (step) {
                    case 1: {// 发送验证码
                        // Sends the phone number with the purpose tag RESETPWD.
                        result = ServiceInterface.sendVcode(context, teleNum, "RESETPWD");
                    }
                    break;
                    case 2:
                        result = ServiceInterface.setNewPwd(context, teleNum, retCheckNum, newPwd);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        protected void onPreExecute() {
            // Only with a connection are the start time recorded and the progress dialog shown;
            // onPostExecute hides the dialog in every case.
            if (!CommonUtils.isNetWorkConnected(FindPasswordActivity.this)) {
                customWidgets.showCenterToast(R.string.net_connect_error);
            } else {
                startTime = System.currentTimeMillis();
                String msg = getResources().getString(R.string.sending);
                customWidgets.showProgressDialog(msg);
                super.onPreExecute();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            customWidgets.hideProgressDialog();
            if (result == null) {
                customWidgets.showCenterToast(R.string.net_connect_error);
            }
            if (result != null) {
                switch (step) {
                    case 1: {
                        // The cast relies on step 1 having called sendVcode.
                        SendVcodeRet ret = (SendVcodeRet) result;

                        // A code is stored and the countdown started only for a reply that
                        // Result.checkResult accepts, so a rejected send leaves isSendSuccess true
                        // and allows another attempt.
                        if (Result.checkResult(context, ret, true)) {
                            retCheckNum = ret.vcodeinfo.vcode;
                            sendThread = new ThreadForControlSend();
                            sendThread.start();
                        }
                    }
                    break;
                    case 2: {
                        Result ret = (Result) result;

                        if (Result.checkResult(context, ret, true)) {
                            AlertUtil.show(context, ret.msg == null ? "密码设置成功" : ret.msg);
                            // CLEAR_TOP closes the screens above an existing login screen in the
                            // task, including both reset steps.
                            startActivity(new Intent(context, LoginActivity.class).putExtra("loginEvent", loginEvent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * 设置间隔
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of 0 marks the last tick and restores the button label; any other value
            // shows the seconds left, for example 299s.
            if (msg.what == MSG_CONTROL_SEND) {
                if (msg.arg1 != 0) {
                    btnSendCode.setText(msg.arg1 + "s");
                } else {
                    btnSendCode.setText("获取验证码");
                }
            }
        }
    };

    /**
     * 验证码发送倒计时
     */
    private class ThreadForControlSend extends Thread {
        public ThreadForControlSend() {
            super(new Runnable() {
                public void run() {
                    isSendSuccess = false;
                    // Counts from 300 down to 0 with a one-second sleep before each tick, so 301
                    // messages go out over about 301 seconds and the first label shown is 300s.
                    for (int i = 300; i > -1; i--) {
                        Message msg = Message.obtain();
                        msg.what = MSG_CONTROL_SEND;
                        try {
                            Thread.sleep(1000);//暂停1秒
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                    }
                    // Allows sending again; onClick reports any code entered after this point as
                    // expired.
                    isSendSuccess = true;
                }
            });
        }
    }
}
