/*
 * Shows a class's join passcode and lets the teacher regenerate it, copy it to the clipboard, or
 * share it as text to QQ or WeChat. onCreate creates the WeChat API handle and inflates the
 * binding. initUI then fills the school, class and code labels from the launch extras and calls
 * initSwitch and initData. initSwitch asks the server whether the class uses a passcode and
 * mirrors that into the switch, while initData wires the three buttons. Every server call sends
 * the stored token and the class ID read from the extras.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.SharePopupWindow;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassEditCodeBinding;
import net.belterio.jy.jyjy.listener.BaseUiListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.IsInstallWeChatOrAliPay;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * 编辑口令界面
 */
public class JoinClassEditCodeActivity extends BaseActivity {
    private ActivityJoinClassEditCodeBinding binding;

    private String schoolClassId;
    /**
     * Server-side passcode flag loaded by initSwitch. It stays false until a SUCCESS reply
     * arrives.
     */
    private boolean usePasscode;
    private IWXAPI api;
    /**
     * Share target for WeChat requests. It is always the chat-session scene, since nothing in this
     * class reassigns it.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout, so the handle exists by the time a share button can be
        // tapped. The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APPID, false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_edit_code);

        initUI();
    }

    private void initUI() {
        TextView title = binding.titleLayout.findViewById(R.id.tv_title);
        title.setText(getString(R.string.edit_psd));

        // The class ID is kept for later requests, while the other extras only seed the labels. A
        // missing extra leaves its label empty.
        schoolClassId = getIntent().getStringExtra("schoolClassId");
        binding.schoolTv.setText(getIntent().getStringExtra("schoolName"));
        binding.classTv.setText(getIntent().getStringExtra("schoolClassName"));
        binding.codeTv.setText(getIntent().getStringExtra("passcode"));

        initSwitch();
        initData();
    }

    private void initSwitch() {
        // A null token is sent when none is stored. Only a SUCCESS reply updates the field and the
        // switch; any other reply leaves both as they were.
        ApiService.create(Api.class).getbyschoolclassid(MMKVTools.getInstance().getString(KeyName.token, null), "", schoolClassId).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {
                usePasscode = entity.getData().isUsePasscode();

                binding.switchBtn.setChecked(usePasscode);
            }
        });
    }

    private void initData() {
        // Requests a fresh passcode with the flag forced on and changeFlag true. The new code
        // replaces the label only on success, so copy and share then pick up the new value.
        binding.newCodeTv.setOnClickListener(v -> changePassCode(true, true));

        binding.copyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(JoinClassEditCodeActivity.this).asCustom(new SharePopupWindow(JoinClassEditCodeActivity.this, onClickListener)).show();
            }
        });

        binding.copyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the code label currently shows, so a regenerated code is copied
                // rather than the launch extra.
                ClipData clipData = ClipData.newPlainText("code", binding.codeTv.getText().toString());
                clipboardManager.setPrimaryClip(clipData);

                CustomUtils.toPushToast(getApplicationContext(), "已复制到粘贴板");
            }
        });
    }

    /**
     * Both booleans go straight to the passcode endpoint. The parameter hides the field of the
     * same name, and this method does not change that field.
     */
    private void changePassCode(boolean usePasscode, boolean changeFlag) {
        ApiService.create(Api.class).passcode(MMKVTools.getInstance().getString(KeyName.token, null), "", schoolClassId, usePasscode, changeFlag).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {
                binding.codeTv.setText(entity.getData().getPasscode());
            }
        });
    }

    /**
     * Share callbacks handed to SharePopupWindow. Each one reads the code label at tap time and
     * first checks that the target app is installed, showing a toast instead of sharing when it is
     * not.
     */
    SharePopupWindow.OnClickListener onClickListener = new SharePopupWindow.OnClickListener() {
        @Override
        public void shareQQ() {
            boolean isQQClientAvailable = IsInstallWeChatOrAliPay.isQQClientAvailable(getApplicationContext());
            if (isQQClientAvailable) {
                Tencent mTencent = Tencent.createInstance(Constants.QQ_AppId, JoinClassEditCodeActivity.this);
                final Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                // Uses the default share type, with a title holding the code and a fixed download
                // page as the link target. Results go to BaseUiListener.
                params.putString(QQShare.SHARE_TO_QQ_TITLE, "班级口令是:" + binding.codeTv.getText().toString());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://www.classapp.example/download.jsp");
                mTencent.shareToQQ(JoinClassEditCodeActivity.this, params, new BaseUiListener());
            } else {
                CustomUtils.toPushToast(net.belterio.jy.jyjy.activity.ui.view.JoinClassEditCodeActivity.this, getString(R.string.should_qq));
            }
        }

        @Override
        public void shareWX() {
            boolean isWXAppInstalled = AppUtils.isAppInstalled("com.tencent.mm");
            if (!isWXAppInstalled) {
                CustomUtils.toPushToast(JoinClassEditCodeActivity.this, "请先安装微信");
                return;
            }
            // 初始化一个 WXTextObject 对象，填写分享的文本内容
            String message = "班级口令是：" + binding.codeTv.getText().toString();
            WXTextObject textObj = new WXTextObject();
            textObj.text = message;
            // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(textObj);
            msg.description = message;
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = mTargetScene;
            // 调用api接口，发送数据到微信
            api.sendReq(req);
        }
    };

    /**
     * 建立一个全局唯一的事务ID
     */
    private String buildTransaction(final String type) {
        // Prefixes the type to the current milliseconds; for example, "text" at 1234 ms gives
        // "text1234", and a null type yields just "1234". Two calls with the same type in the same
        // millisecond produce the same ID.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Starts the screen with the four extras read in initUI. schoolClassId is the one that every
     * server call depends on.
     */
    public static void actionStart(Context context, String schoolClassId, String schoolName, String schoolClassName, String passcode) {
        Intent intent = new Intent(context, JoinClassEditCodeActivity.class);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("schoolClassId", schoolClassId);
        intent.putExtra("schoolClassName", schoolClassName);
        intent.putExtra("passcode", passcode);
        context.startActivity(intent);
    }
}
