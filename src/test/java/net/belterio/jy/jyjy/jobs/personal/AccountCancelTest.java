/*
 * Tests the account lifecycle from the Personal tab: logging out, cancelling an account and
 * recalling the cancellation, and leaving the success screen. Each test starts a server through
 * PersonalSupport. Each then checks both the app's local state (the MMKV token and the next
 * started activity) and the server's store. Dialog buttons are found through
 * ShadowDialog.getLatestDialog, so each dialog tap must directly follow the tap that opened that
 * dialog.
 */
package net.belterio.jy.jyjy.jobs.personal;

import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.follow;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.logIn;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.personalTab;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.showTab;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.waitUntil;
import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.LogoutAccActivity;
import net.belterio.jy.jyjy.activity.ui.view.LogoutAccSuccessActivity;
import net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the Personal tab, and cancelling the account from the system settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class AccountCancelTest {
    /**
     * Started in setUp and stopped in tearDown through PersonalSupport; each test reads its store.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PersonalSupport.startServer();
    }

    @After
    public void tearDown() {
        PersonalSupport.stopServer(server);
    }

    @Test
    public void logOutClearsTheSessionAndTheTabShowsTheLoggedOutState() {
        // The returned token is kept to check that the server dropped this session after logout.
        String token = logIn(server, 2);
        Fragment tab = personalTab();
        AppCompatActivity host = showTab(tab);
        // A push id saved locally and a matching device row on the server let the test see logout
        // remove the device; the list size is checked below.
        new DataSave(host, KeyName.shardPreferences).putString(host, KeyName.pushDeviceId, "cid-42");
        JsonObject device = new JsonObject();
        device.addProperty("userId", 2);
        device.addProperty("pushAccount", "cid-42");
        server.store().list("devices").add(device);

        tap(host.findViewById(R.id.login_out_rel));
        // Confirms in the dialog that the logout button opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_universal));
        // Logout finishes asynchronously; a null token in MMKV marks the local session as gone.
        waitUntil("logged out", () -> MMKVTools.getInstance().getString(KeyName.token, null) == null);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.store().userByToken(token));
        assertEquals(0, server.store().list("devices").size());
        // Detaching and re-attaching rebuilds the fragment's view, so the texts below reflect the
        // state after logout and not the view built while logged in.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(host.getString(R.string.personal_title), ((TextView) host.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(host.getString(R.string.personal_msg), ((TextView) host.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void cancellingTheAccountMakesItsLoginFailUntilRecalled() throws Exception {
        // User 3, whose username is the one passwordLogin uses below.
        logIn(server, 3);
        SystemSettingActivity settings = follow(showTab(personalTab()), R.id.setting, SystemSettingActivity.class);
        LogoutAccActivity screen = follow(settings, R.id.log_out_rel, LogoutAccActivity.class);
        View ok = screen.findViewById(R.id.ok_btn);
        // The OK button shows only once the cancellation state is fetched; a tap before that would
        // find it hidden.
        waitUntil("state fetched", ok::isShown);
        tap(ok);
        // contain_tv is the confirm item in the dialog the OK button opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.contain_tv));
        waitUntil("cancelled", screen::isFinishing);
        assertEquals(LogoutAccSuccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Cancellation is checked on the server, not only by the screen finishing.
        assertTrue(server.store().isCancelled(server.store().user(3)));
        // With the account cancelled, the server answers a password login with FAILURE in the
        // body.
        assertTrue(passwordLogin("13800000003").contains("\"FAILURE\""));

        // Opened again from the same settings screen, the page must now offer a revoke and hide
        // OK.
        LogoutAccActivity again = follow(settings, R.id.log_out_rel, LogoutAccActivity.class);
        View revoke = again.findViewById(R.id.revoke_btn);
        waitUntil("cancellation shown", revoke::isShown);
        assertFalse(again.findViewById(R.id.ok_btn).isShown());
        tap(revoke);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.contain_tv));
        // OK reappears once the recall has been applied and the page shows the uncancelled state
        // again.
        waitUntil("recalled", () -> again.findViewById(R.id.ok_btn).isShown());
        assertFalse(server.store().isCancelled(server.store().user(3)));
        // After the recall, the same login returns SUCCESS.
        assertTrue(passwordLogin("13800000003").contains("\"SUCCESS\""));
    }

    @Test
    public void leavingTheSuccessScreenEndsTheSession() {
        logIn(server, 3);
        // Built directly, with no intent, as if reached after a cancellation.
        LogoutAccSuccessActivity done = Robolectric.buildActivity(LogoutAccSuccessActivity.class).setup().get();
        tap(done.findViewById(R.id.ok_btn));
        assertNull(MMKVTools.getInstance().getString(KeyName.token, null));
        // is_first_start is read with a default of true, so false means the screen actually wrote
        // it.
        assertFalse(MMKVTools.getInstance().getBoolean(KeyName.is_first_start, true));
        assertEquals(LoginHomeActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** The password log-in call as LoginHomeViewModel sends it (password abc123 as MD5). */
    private String passwordLogin(String username) throws Exception {
        // A POST with the credentials in the query string and no body, against the server's base
        // URL.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "login?username=" + username
                + "&password=e9a5b934db6905019371cfe0d9a9ede8").openConnection();
        http.setRequestMethod("POST");
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
