/*
 * Shows a screen promoting the app, with a save action and a share action. Save writes the bundled
 * recommendation image to the device's media store. Share opens a popup whose callbacks pass a
 * download link to QQ or WeChat, after checking that the client app is installed. Each appearance
 * of the screen, each save and each share is reported as a Umeng analytics event.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.XPopup;
import com.tamsiree.rxkit.RxImageTool;
import com.tamsiree.rxpay.wechat.share.WechatShareModel;
import com.tamsiree.rxpay.wechat.share.WechatShareTools;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.SharePopupWindow;
import net.belterio.jy.jyjy.databinding.ActivityRecommendusBinding;
import net.belterio.jy.jyjy.listener.BaseUiListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.IsInstallWeChatOrAliPay;

public class RecommendActivity extends BaseActivity {
    private ActivityRecommendusBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommendus);
        initUI();
        //友盟统计--推荐APP功能
        MobclickAgent.onEvent(this, "Mine_Recommendation_Appear");
    }

    private void initUI() {
        TextView txt_title = binding.titleLayout.findViewById(R.id.tv_title);
        txt_title.setText(getString(R.string.personal_recommend));
        binding.saveBtn.setOnClickListener(v -> {
            //保存图片的模块
            MobclickAgent.onEvent(this, "Mine_Recommendation_Save");
            // The image is decoded from the mipmap resource on each tap. The toast shows only when
            // insertImage returns a URI; a null result shows nothing.
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.recommend);
            // Saves to the album as a JPEG (image/jpeg).
            if (MediaStore.Images.Media.insertImage(getContentResolver(), image, null, null) != null)
                CustomUtils.toPushToast(RecommendActivity.this,getString(R.string.phone_toast));
        });
        binding.shareTv.setOnClickListener(v -> {
            //分享模块
            MobclickAgent.onEvent(this, "Mine_Recommendation_Share");
            // The popup gets the onClickListener below, and SharePopupWindow calls its shareQQ or
            // shareWX.
            new XPopup.Builder(this)
                    .asCustom(new SharePopupWindow(this,onClickListener))
                    .show();
        });
    }


    SharePopupWindow.OnClickListener onClickListener = new SharePopupWindow.OnClickListener() {

        @Override
        public void shareQQ() {
            //QQ分享回调的App
            if (IsInstallWeChatOrAliPay.isQQClientAvailable(getApplicationContext())){
                // Creates a Tencent instance for each share, using the app id from Constants.
                Tencent mTencent = Tencent.createInstance(Constants.QQ_AppId, RecommendActivity.this);
                Bundle params = new Bundle();
                //分享的类型--图文分享
                params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString("title", "江阴智慧云校");//分享的标题
                params.putString("summary", "江阴智慧云校App下载");//分享的摘要
                params.putString("targetUrl", "https://download.example/app.jsp");
                // BaseUiListener receives the share result.
                mTencent.shareToQQ(RecommendActivity.this, params, new BaseUiListener());
            }else {
                CustomUtils.toPushToast(RecommendActivity.this,getString(R.string.should_qq));
            }
        }

        @Override
        public void shareWX() {
            // Checks whether the WeChat package "com.tencent.mm" is installed.
            if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                CustomUtils.toPushToast(RecommendActivity.this, "请先安装微信");
            } else {
                WechatShareTools.init(RecommendActivity.this, Constants.WX_APPID);
                Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.recommend);
                // The same recommendation image, encoded as PNG bytes, becomes the link's
                // thumbnail.
                byte[] imageData = RxImageTool.bitmap2Bytes(image, Bitmap.CompressFormat.PNG);
                // Shares the link to the Friend target.
                WechatShareTools.shareURL(new WechatShareModel("https://download.example/app.jsp", "APP名称", "江阴智慧云校", imageData), WechatShareTools.SharePlace.Friend);
            }
        }
    };


    public static void actionStart(Context context) {
        Intent intent = new Intent(context,RecommendActivity.class);
        context.startActivity(intent);
    }

}
