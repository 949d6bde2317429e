/*
 * Drives the system settings screen and the Home tab against a StandInServer whose first
 * "versions" entry each test rewrites, and checks what the app offers: the newer-version marker,
 * the update dialog and its forced form, the "newest version" toast, and a DownloadManager request
 * from the dialog's button. setUp starts a server and logs in through AppsJobs before each test,
 * and tearDown stops it. openSettingsWithServerVersion edits the store first, then opens settings
 * the way a user does. It returns only once a reflective read of the screen's urlVersion field
 * shows the server's answer has arrived, and only then are the views checked.
 */
package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.database.Cursor;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity;
import net.belterio.jy.jyjy.jobs.personal.PersonalSupport;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.start.Finger;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A newer client on the server offers the update dialog; the same version says it is the newest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class UpdateCheckJobTest {
    /**
     * Set in setUp and used by the helpers; its store holds the versions list the screens read.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppsJobs.startAndLogIn();
    }

    @After
    public void tearDown() {
        AppsJobs.stop(server);
    }

    private SystemSettingActivity openSettingsWithServerVersion(String version, String versionBase) {
        // Both fields of the first versions entry are written while holding the store's lock, so
        // any other code that locks the store sees them together. The list must already hold an
        // entry, or get(0) fails.
        synchronized (server.store()) {
            server.store().list("versions").get(0).getAsJsonObject().addProperty("version", version);
            server.store().list("versions").get(0).getAsJsonObject().addProperty("versionBase", versionBase);
        }
        // as a user opens it: 我的 tab, the settings icon
        SystemSettingActivity activity = PersonalSupport.follow(PersonalSupport.showTab(PersonalSupport.personalTab()),
                R.id.setting, SystemSettingActivity.class);
        // Waiting on urlVersion instead of a fixed delay means the assertions run only after the
        // screen has the server's answer. Only the arrival of that value is checked, not the value
        // itself.
        AppsJobs.await(() -> serversVersion(activity) != null);
        return activity;
    }

    /** The newest version the screen got from the server (null until the answer is in). */
    private static Object serversVersion(SystemSettingActivity activity) {
        try {
            // The field is private, so it is read by reflection. If the field is renamed, the
            // lookup throws and the test fails with an AssertionError instead of waiting on a
            // null.
            Field field = SystemSettingActivity.class.getDeclaredField("urlVersion");
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAnEqualOneDoesNot() {
        // With 99.0.0 above the installed version and versionBase 1.0 below it, the update is
        // offered but not forced. The marker is visible, and tapping the version row opens a
        // dialog showing the version with a V prefix and the release text.
        SystemSettingActivity activity = openSettingsWithServerVersion("99.0.0", "1.0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_version_tv).getVisibility());
        Finger.tap(activity.findViewById(R.id.system_version_linear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View window = dialog.getWindow().getDecorView();
        assertNotNull(AppsJobs.withText(window, "V99.0.0"));
        assertNotNull(AppsJobs.withText(window, "修复已知问题"));

        // Clearing the shadow's dialogs means the null check after the second tap sees only what
        // the second screen opened.
        ShadowDialog.reset();
        String installed = AppUtils.getAppVersionName();
        // Giving both fields the installed version name makes the server equal to the app. The
        // marker is then INVISIBLE, not GONE, and the tap gives a toast instead of a dialog.
        SystemSettingActivity same = openSettingsWithServerVersion(installed, installed);
        assertEquals(View.INVISIBLE, same.findViewById(R.id.new_version_tv).getVisibility());
        Finger.tap(same.findViewById(R.id.system_version_linear));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowTheOldestSupportedVersionTheUpdateIsForced() {
        // A versionBase of 98.0.0 is above the installed version, so the app is below the oldest
        // supported one. The dialog then shows the force button, and the cancel button is anything
        // but visible.
        SystemSettingActivity activity = openSettingsWithServerVersion("99.0.0", "98.0.0");
        Finger.tap(activity.findViewById(R.id.system_version_linear));
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View force = window.findViewById(R.id.force_update_btn);
        assertEquals(View.VISIBLE, force.getVisibility());
        assertTrue(window.findViewById(R.id.cancel_btn).getVisibility() != View.VISIBLE);
    }

    /** On the Home tab after the start, the seed's newer client is offered once, and 立即更新 downloads it. */
    @Test
    public void theHomeTabOffersTheUpdateOnceAndItsButtonStartsTheDownload() {
        // The flag is set as the start page would set it before the main screen opens, so the Home
        // tab runs its version check.
        MMKVTools.getInstance().setBoolean(KeyName.onFirstRefreshVersion, true); // as the start page sets it
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        AppsJobs.await(() -> !updateDialogs().isEmpty());
        // Calls still under way are finished after the first dialog appears and before the dialogs
        // are counted. A repeated offer would then raise the count above one.
        AppCalls.finish();
        List<Dialog> shown = updateDialogs();
        assertEquals(1, shown.size());

        View dialog = shown.get(0).getWindow().getDecorView();
        // contain_btn is the dialog's 立即更新 button. Tapping it must queue a DownloadManager
        // request, and the first row of the shadow's query must carry the seed's apk address.
        Finger.tap(dialog.findViewById(R.id.contain_btn));
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        Cursor cursor = downloads.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        assertEquals("https://download.example/app.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    private static List<Dialog> updateDialogs() {
        // Keeps only dialogs that are still showing and contain the text V2.8.0, the seed's newer
        // version, so other dialogs the Home tab opens are not counted.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && AppsJobs.withText(dialog.getWindow().getDecorView(), "V2.8.0") != null).collect(Collectors.toList());
    }
}
