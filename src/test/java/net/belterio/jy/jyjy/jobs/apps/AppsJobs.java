package net.belterio.jy.jyjy.jobs.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.start.Finger;
import net.belterio.jy.jyjy.tools.FontSizeManager;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/** What the app-centre tests share: the stand-in server, a logged-in user, waiting and finding views. */
final class AppsJobs {
    private AppsJobs() {
    }

    /** Starts the stand-in and logs user 1 (a teacher of school 1001) in, as the login stores it. */
    static StandInServer startAndLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKVTools.getInstance().initMMKV(app);
        StandInServer server = new StandInServer().startAndPointApp();
        String token;
        synchronized (server.store()) {
            token = server.store().issueToken(1);
        }
        MMKVTools.getInstance().setString(KeyName.token, token);
        MMKVTools.getInstance().setString(KeyName.organization_uid, "1001");
        return server;
    }

    static void stop(StandInServer server) {
        AppCalls.finish();
        server.stop();
        System.clearProperty(Constants.BASE_URL_PROPERTY);
        MMKVTools.getInstance().clearAllMmkv();
        // Every screen's base class reads the font size through this singleton, which keeps the
        // first application it saw; Robolectric makes a new application for each test.
        try {
            Field instance = FontSizeManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background calls post their answers to it). */
    static void await(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            main.poll(50);
            main.idle();
        }
    }

    /** Lets the view's window lay itself out at the screen's size, so lists bind the rows they show. */
    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the list up by half its height, as a finger does; false when it is at its end. */
    static boolean swipe(RecyclerView list) {
        if (!list.canScrollVertically(1)) {
            return false;
        }
        list.scrollBy(0, list.getHeight() / 2);
        layout(list);
        return true;
    }

    /** Swipes the list up until a view showing the text is laid out in it; that view. */
    static View swipeTo(RecyclerView list, String text) {
        layout(list);
        View found = withText(list, text);
        while (found == null && swipe(list)) {
            found = withText(list, text);
        }
        if (found == null) {
            throw new AssertionError("the list shows no " + text);
        }
        return found;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps what shows the text, as a finger does (at its centre; it must be shown and have a size). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        Finger.tap(view);
    }

    /** The visible view under root showing exactly the text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
