package net.belterio.jy.jyjy.jobs.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.PersonalFragment;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.start.Finger;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * The Personal-tab tests' shared steps: the stand-in server, a logged-in state, waiting; and, for
 * every job that starts on the 我的 tab, the tab shown as the main shell shows it and a row followed.
 */
public final class PersonalSupport {

    private PersonalSupport() {
    }

    /** Starts the stand-in on 127.0.0.1 and readies what the app's screens need on a device. */
    static StandInServer startServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKVTools.getInstance().initMMKV(app);
        return new StandInServer().startAndPointApp();
    }

    static void stopServer(StandInServer server) {
        AppCalls.finish();
        server.stop();
        System.clearProperty(Constants.BASE_URL_PROPERTY);
    }

    /** The state a login leaves: the token the server issued and the profile, as the screens read them. */
    static String logIn(StandInServer server, int userId) {
        JsonObject user = server.store().user(userId);
        String token = server.store().issueToken(userId);
        MMKVTools mmkv = MMKVTools.getInstance();
        mmkv.setString(KeyName.token, token);
        mmkv.setString(KeyName.organization_uid, user.get("currentSchoolId").getAsString());
        mmkv.setString(KeyName.username, user.get("username").getAsString());
        mmkv.setString(KeyName.name, user.get("name").getAsString());
        mmkv.setString(KeyName.nickName, user.get("nickname").getAsString());
        mmkv.setString(KeyName.mobile, user.get("mobile").getAsString());
        mmkv.setString(KeyName.headImageUrl, user.get("headImageUrl").getAsString());
        return token;
    }

    /** Runs the main looper (where the app's replies arrive) until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            main.poll(50);
            main.idle();
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
    }

    /** Taps a row of a screen and opens the screen it starts, as the system would. */
    public static <T extends Activity> T follow(Activity from, int row, Class<T> screen) {
        Finger.tap(from.findViewById(row));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A new Personal tab. */
    public static Fragment personalTab() {
        return new PersonalFragment();
    }

    /** Shows the tab as the main shell does: in its container, beside a bar with a Notifications item. */
    public static AppCompatActivity showTab(Fragment tab) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(R.layout.activity_main_home);
        BottomNavigationView bar = host.findViewById(R.id.nav_view);
        if (bar.getMenu().findItem(R.id.navigation_notifications) == null) {
            bar.getMenu().add(0, R.id.navigation_notifications, 0, "消息");
        }
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }
}
