/*
 * Receives callbacks from the push SDK by extending GTIntentService. Only the client-id and
 * notification-click callbacks do any work; the rest are empty. The client id is saved to shared
 * preferences under KeyName.pushDeviceId so other code can read it. A notification click builds an
 * intent aimed at MainHomeActivity and logs its URI form.
 */
package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import net.belterio.jy.jyjy.activity.MainHomeActivity;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {
    public DemoIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("intentSer", "onReceiveClientId -> clientid = " + clientid);

        // The service itself is used as the Context here, not the context argument, and the value
        // goes into the file named by KeyName.shardPreferences.
        new DataSave(this, KeyName.shardPreferences)
                .putString(this, KeyName.pushDeviceId, clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Intent newIntent = new Intent(this, MainHomeActivity.class);
        newIntent.setData(Uri.parse("gtpushscheme://com.getui.push/detail?"));
        //将需要传递的参数以extra的方式传递到新页面
        newIntent.setPackage(getPackageName());
        newIntent.putExtra("fragment_flag", 3);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //获取Intent的URI表示格式，其中包含intent data和extra数据。
        String uri = newIntent.toUri(Intent.URI_INTENT_SCHEME);
        Log.d("intentUri", uri);
    }
}
