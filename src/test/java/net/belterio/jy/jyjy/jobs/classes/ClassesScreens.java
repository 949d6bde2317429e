package net.belterio.jy.jyjy.jobs.classes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.FontSizeManager;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * What the class and child tests share: the stand-in server per test, a logged-in parent (the
 * token the stand-in issues, stored where the app reads it), waiting for server replies on the
 * main looper, and finding what a screen shows.
 */
@Config(qualifiers = "w360dp-h640dp")
abstract class ClassesScreens {
    /** A seeded parent (李强): parent in 一(1)班 of school 1001 and 七(1)班 of 1002. */
    static final int PARENT = 2;
    /** A seeded teacher (王丽) of 一(1)班 and 一(2)班 of school 1001. */
    static final int TEACHER = 1;

    static {
        // Retrofit hands enqueue() callbacks to the main thread, as on a device, only when it takes
        // the runtime for Android; it decides once, the first time it is used. (-Djava.vm.name on
        // the command line doesn't take on Java 17.)
        System.setProperty("java.vm.name", "Dalvik");
    }

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKVTools.getInstance().initMMKV(app);
        MMKVTools.getInstance().clearAllMmkv();
        server = new StandInServer().startAndPointApp();
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(PARENT));
    }

    @After
    public void stopServer() throws Exception {
        if (server == null) {
            return;
        }
        AppCalls.finish();
        server.stop();
        System.clearProperty(Constants.BASE_URL_PROPERTY);
        // The screens' base class made FontSizeManager keep this test's application; the next
        // test has another one.
        Field instance = FontSizeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            main.poll(50);
            main.idle();
        }
    }

    /** Lets the window lay itself out at the screen's size, so lists create the rows they show. */
    static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window of the dialog or popup shown last, laid out. */
    static View dialogWindow() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        return root;
    }

    static View window(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View root, StringBuilder out) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** The row (direct child of the list) that holds the view. */
    static View rowOf(View view, ViewGroup list) {
        View row = view;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Waits until the activity's window shows the text (laying it out each time). */
    static TextView waitForText(Activity activity, String text) {
        try {
            waitFor(() -> textView(window(activity), text) != null);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            texts(window(activity), shown);
            throw new AssertionError("\"" + text + "\" not shown; shown: " + shown);
        }
        return textView(window(activity), text);
    }

    /** The screen the activity started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
