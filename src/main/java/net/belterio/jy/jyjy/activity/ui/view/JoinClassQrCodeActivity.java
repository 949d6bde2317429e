/*
 * Shows a school class's join QR code and lets the user refresh, save or share it. onCreate builds
 * the WeChat API handle and reads the intent extras, then initData asks the server for the class
 * record. That reply fills in the class name, update time and validity text, and shows either the
 * live QR image or an expired placeholder with a refresh button. Refreshing calls initQrCode,
 * which asks the server to regenerate the code and, on success, runs initData again to redraw.
 * Saving and WeChat sharing take the bitmap the QR ImageView currently draws, while QQ sharing
 * passes qrcodeUrl, which starts as the intent extra and is then replaced by the server's value.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.SharePopupWindow;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassQrCodeBinding;
import net.belterio.jy.jyjy.entity.CodeEntity;
import net.belterio.jy.jyjy.entity.QrcodeEntity;
import net.belterio.jy.jyjy.listener.BaseUiListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.IsInstallWeChatOrAliPay;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * desc   : 班级二维码
 */
public class JoinClassQrCodeActivity extends BaseActivity {

    private ActivityJoinClassQrCodeBinding binding;
    /**
     * qrcodeUrl gates saving and sharing: both buttons only show a notice while it is empty.
     */
    private String schoolClassId,qrcodeUrl;

    /**
     * Created once in onCreate with the configured app id and used only by shareWX to send
     * requests.
     */
    private IWXAPI api;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;//设置分享到对话
    /**
     * Width and height, in pixels, of the square thumbnail attached to WeChat image messages.
     */
    private static final int THUMB_SIZE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_qr_code);

        // Created before initData wires the share button, so shareWX can reach it on any tap.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APPID, false);
        // initUI must run first because it reads schoolClassId from the intent, and initData sends
        // that id to the server.
        initUI();
        initData();
    }

    private void initUI() {
        TextView tvTitle = binding.titleLayout.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.class_qrcode));
        schoolClassId = getIntent().getStringExtra("schoolClassId");
        binding.schoolTv.setText(getIntent().getStringExtra("schoolName"));
        qrcodeUrl = getIntent().getStringExtra("qrcodeUrl");
    }

    public void initData() {
        Api api = ApiService.create(Api.class);
        // The stored login token (null when none is stored) is sent with the class id. Replies
        // that are null, or whose code is not SUCCESS, change nothing on screen.
        api.getbyschoolclassid(MMKVTools.getInstance().getString(KeyName.token,null),"",schoolClassId).observe(this, new Observer<QrcodeEntity>() {
            @Override
            public void onChanged(QrcodeEntity bySchoolClassIdEntity) {
                if (bySchoolClassIdEntity != null) {
                    if (bySchoolClassIdEntity.getCode().equals("SUCCESS")) {
                        // The grade code is used as an MMKV key to look up a grade label, which is
                        // empty when absent, and the class name is appended. A missing label
                        // leaves just the name.
                        binding.classTv.setText(MMKVTools.getInstance().getString(bySchoolClassIdEntity.getData().getGradeDcode(),"") + bySchoolClassIdEntity.getData().getName());
                        // Replaces the intent's URL, so from here on save and share depend on the
                        // server's value, even if it is empty.
                        qrcodeUrl = bySchoolClassIdEntity.getData().getQrcodeUrl();
                        // With no update time, neither text is set and the branch below shows the
                        // expired image.
                        if (bySchoolClassIdEntity.getData().getQrcodeUpdateDt() != null) {
                            binding.updateTimeTv.setText(CustomUtils.getDateToTime(bySchoolClassIdEntity.getData().getQrcodeUpdateDt()));
                            binding.validDateTv.setText(CustomUtils.getEndDate(bySchoolClassIdEntity.getData().getQrcodeUpdateDt()));
                        }
                        if (bySchoolClassIdEntity.getData().getQrcodeUpdateDt() != null) {
                            // getEndDate yields the qr_fail string once the code has lapsed. Only
                            // that exact match marks the code expired; any other text counts as
                            // valid.
                            if (CustomUtils.getEndDate(bySchoolClassIdEntity.getData().getQrcodeUpdateDt()).equals(getString(R.string.qr_fail))) {
                                Glide.with(JoinClassQrCodeActivity.this).load(R.mipmap.qrcode_fail).into(binding.qrcodeImg);
                                binding.refreshImg.setVisibility(View.VISIBLE);
                            } else {
                                binding.refreshImg.setVisibility(View.GONE);
                                // When the code is not expired but has no URL, the no-QR notice is
                                // shown in place of the validity date.
                                if (TextUtils.isEmpty(qrcodeUrl)) {
                                    binding.noQrText.setVisibility(View.VISIBLE);
                                    binding.validDateTv.setVisibility(View.GONE);
                                } else {
                                    binding.noQrText.setVisibility(View.GONE);
                                    binding.validDateTv.setVisibility(View.VISIBLE);
                                    Glide.with(JoinClassQrCodeActivity.this).load(qrcodeUrl).into(binding.qrcodeImg);
                                }
                            }
                        }else {
                            Glide.with(JoinClassQrCodeActivity.this).load(R.mipmap.qrcode_fail).into(binding.qrcodeImg);
                            binding.refreshImg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // Listeners are set again on every initData call, and each call replaces the previous one,
        // so refreshes do not stack handlers.
        binding.saveTv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(qrcodeUrl)) {
                CustomUtils.toPushToast(this, getString(R.string.no_qr));
            } else {
                // Saves what the ImageView currently draws, not the file at qrcodeUrl, as a JPEG
                // (image/jpeg).
                Bitmap sourceBitmap = ImageUtils.view2Bitmap(binding.qrcodeImg);
                // A non-null result is the inserted image's content URI; on null no toast appears.
                if (MediaStore.Images.Media.insertImage(getContentResolver(), sourceBitmap, null, null) != null)
                    CustomUtils.toPushToast(this, getString(R.string.save_success));
            }
        });

        binding.shareTv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(qrcodeUrl)) {
                CustomUtils.toPushToast(this, getString(R.string.no_qr));
            } else {
                // The popup calls back into onClickListener for the share target the user picks.
                new XPopup.Builder(this)
                        .asCustom(new SharePopupWindow(this, onClickListener))
                        .show();
            }
        });

        binding.refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initQrCode();
            }
        });

        // The refresh icon and this button both run the same regenerate-then-reload path.
        binding.uptateQrcodeBtn.setOnClickListener(view -> initQrCode());

    }

    private void initQrCode() {
        Api api = ApiService.create(Api.class);
        // Only the regenerate request happens here; the new image and dates come from the
        // follow-up initData call.
        api.qrcode(MMKVTools.getInstance().getString(KeyName.token,null),"",schoolClassId).observe(this, new Observer<CodeEntity>() {
            @Override
            public void onChanged(CodeEntity codeEntity) {
                if (codeEntity != null) {
                    if (codeEntity.getCode().equals("SUCCESS")) {
                        initData();
                    } else {
                        // On failure the server's message is shown and the current image is left
                        // as it is.
                        CustomUtils.toPushToast(JoinClassQrCodeActivity.this,codeEntity.getMsg());
                    }
                }
            }
        });

    }

    //分享按钮点击回调
    SharePopupWindow.OnClickListener onClickListener = new SharePopupWindow.OnClickListener() {

        @Override
        public void shareWX() {
            // Checks for the WeChat package by name before building any bitmap.
            if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                CustomUtils.toPushToast(JoinClassQrCodeActivity.this, "请先安装微信");
                return;
            }

            // Takes what the ImageView shows, which may be the expired placeholder rather than the
            // server image.
            Bitmap sourceBitmap = ImageUtils.view2Bitmap(binding.qrcodeImg);
            WXImageObject imgObj = new WXImageObject(sourceBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
             //设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(sourceBitmap, THUMB_SIZE, THUMB_SIZE, true);
            // Recycled only after the thumbnail copy has been made from it.
            sourceBitmap.recycle();
            msg.thumbData = CustomUtils.bmpToByteArray(thumbBmp, true);

           // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces a tag such as "img" followed by the current millisecond clock, so each
            // request gets its own transaction id.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = mTargetScene;
            api.sendReq(req);
        }

        @Override
        public void shareQQ() {
            // QQ sharing sends the URL rather than a bitmap, and uses it both as the image and as
            // the link the share opens.
            if (IsInstallWeChatOrAliPay.isQQClientAvailable(getApplicationContext())) {
                Tencent t = Tencent.createInstance(Constants.QQ_AppId, JoinClassQrCodeActivity.this);
                Bundle params = new Bundle();
                params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString("title", "江阴智慧云校");
                params.putString("summary", "江阴智慧云校App");
                params.putString("imageUrl", qrcodeUrl);
                params.putString("targetUrl", qrcodeUrl);
                t.shareToQQ(JoinClassQrCodeActivity.this, params, new BaseUiListener());
            } else {
                CustomUtils.toPushToast(JoinClassQrCodeActivity.this, getString(R.string.should_qq));
            }
        }
    };

    /**
     * The extra keys here must match the ones initUI reads.
     */
    public static void actionStart(Context context, String schoolClassId,String schoolName,String qrcodeUrl) {
        Intent intent = new Intent(context, JoinClassQrCodeActivity.class);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("schoolClassId", schoolClassId);
        intent.putExtra("qrcodeUrl", qrcodeUrl);
        context.startActivity(intent);
    }

    /**
     * A null type gives the bare millisecond count; otherwise the type is prefixed, so "img" and
     * 1234 give "img1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
