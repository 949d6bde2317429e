// Stand-in for RxTool's WeChat share helper (com.tamsiree.rxpay.wechat.share, RxPay), which no
// registry serves. It hands the share on to the served WeChat SDK (com.tencent.mm.opensdk): a web
// page message sent to a chat, the moments or the favourites.
package com.tamsiree.rxpay.wechat.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareTools {

    /** Where the share goes. */
    public enum SharePlace {
        Friend(SendMessageToWX.Req.WXSceneSession),
        Zone(SendMessageToWX.Req.WXSceneTimeline),
        Favorite(SendMessageToWX.Req.WXSceneFavorite);

        final int scene;

        SharePlace(int scene) {
            this.scene = scene;
        }
    }

    private static IWXAPI api;

    public static void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /** Sends the page to WeChat; false when init was not called or WeChat refused the request. */
    public static boolean shareURL(WechatShareModel model, SharePlace place) {
        if (api == null) {
            return false;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = model.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = model.getTitle();
        message.description = model.getDescription();
        message.thumbData = model.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = place.scene;
        return api.sendReq(req);
    }
}
