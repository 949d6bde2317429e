/*
 * Hands Getui intents straight to DemoIntentService through Robolectric's service controller, with
 * no server involved. One test first calls the click handler to read the intent URI the service
 * logs, then delivers a notification message carrying that URI and checks the posted notification
 * and where its tap leads. The other delivers a client id and checks where it is stored.
 */
package net.belterio.jy.jyjy.jobs.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;

import java.util.List;

import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.DemoIntentService;
import net.belterio.jy.jyjy.tools.KeyName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Getui messages handed to the app's DemoIntentService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {

    @Test
    public void aPushMessagePostsANotificationWhoseTapOpensTheNotificationsTab() {
        Application app = RuntimeEnvironment.getApplication();
        // The push console is given the intent the service logs for a tapped notification.
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        // Called directly with an empty message so the service logs, under the tag intentUri, the
        // URI it builds; the last entry is the one just logged.
        service.onNotificationMessageClicked(service, new GTNotificationMessage("", ""));
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("intentUri");
        String intentUri = logged.get(logged.size() - 1).msg;

        Intent message = GTIntentService.notificationMessage(app, DemoIntentService.class,
                "新通知", "明天上午春游", intentUri);
        // startCommand delivers the message intent as the system would when starting the service.
        Robolectric.buildService(DemoIntentService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification, so a message handled twice also fails.
        assertEquals(1, posted.size());
        assertEquals("明天上午春游", shadowOf(posted.get(0)).getContentText().toString());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainHomeActivity.class.getName(), tap.getComponent().getClassName());
        // The default 0 makes a missing fragment_flag fail instead of matching by chance.
        assertEquals(3, tap.getIntExtra("fragment_flag", 0));
    }

    @Test
    public void theClientIdIsKeptForBindingTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DemoIntentService.class,
                GTIntentService.clientId(app, DemoIntentService.class, "cid-7f3a")).create().startCommand(0, 1);
        // The id must land in DataSave's shared preferences under pushDeviceId, read back through
        // a new DataSave.
        assertEquals("cid-7f3a", new DataSave(app, KeyName.shardPreferences).getString(app, KeyName.pushDeviceId, ""));
    }
}
