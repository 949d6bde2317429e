// Stand-in for the Getui push SDK's receiving service (com.igexin.sdk.GTIntentService), which no
// registry serves. Push is a service that can't be had here, so nothing arrives from a network:
// whoever plays the push channel (a test, a debug tool) starts the app's subclass with an intent
// built by one of the static helpers below, and this base does what the SDK does with it: a
// notification message is shown as a notification whose tap opens the intent the message carries
// (the launcher screen when it carries none) and is then reported to onNotificationMessageArrived;
// a pass-through message goes to onReceiveMessageData; a client id goes to onReceiveClientId.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GTIntentService extends Service {

    private static final String EXTRA_KIND = "com.igexin.sdk.kind";
    private static final String KIND_NOTIFICATION = "notification";
    private static final String KIND_TRANSMIT = "transmit";
    private static final String KIND_CLIENT_ID = "clientid";
    private static final String EXTRA_TITLE = "com.igexin.sdk.title";
    private static final String EXTRA_CONTENT = "com.igexin.sdk.content";
    private static final String EXTRA_INTENT = "com.igexin.sdk.intent";
    private static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    private static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    private static final String CHANNEL_ID = "getui";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** A notification message: its title, text and the intent URI its tap opens (may be null). */
    public static Intent notificationMessage(Context context, Class<? extends GTIntentService> service,
                                             String title, String content, String intentUri) {
        return new Intent(context, service).putExtra(EXTRA_KIND, KIND_NOTIFICATION)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_INTENT, intentUri);
    }

    /** A pass-through message with its payload. */
    public static Intent transmitMessage(Context context, Class<? extends GTIntentService> service, byte[] payload) {
        return new Intent(context, service).putExtra(EXTRA_KIND, KIND_TRANSMIT).putExtra(EXTRA_PAYLOAD, payload);
    }

    /** The client id the push channel gave this device. */
    public static Intent clientId(Context context, Class<? extends GTIntentService> service, String clientId) {
        return new Intent(context, service).putExtra(EXTRA_KIND, KIND_CLIENT_ID).putExtra(EXTRA_CLIENT_ID, clientId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String kind = intent == null ? null : intent.getStringExtra(EXTRA_KIND);
        if (KIND_NOTIFICATION.equals(kind)) {
            GTNotificationMessage message = new GTNotificationMessage(
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT));
            showNotification(message, intent.getStringExtra(EXTRA_INTENT));
            onNotificationMessageArrived(this, message);
        } else if (KIND_TRANSMIT.equals(kind)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        } else if (KIND_CLIENT_ID.equals(kind)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(GTNotificationMessage message, String intentUri) {
        Intent tap = null;
        if (!TextUtils.isEmpty(intentUri)) {
            try {
                tap = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                tap = null;
            }
        }
        if (tap == null) {
            tap = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (tap == null) {
            tap = new Intent().setPackage(getPackageName());
        }
        tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = NEXT_ID.getAndIncrement();
        PendingIntent content = PendingIntent.getActivity(this, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(content)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
