/*
 * Tests the global font size: dragging GlobalFontSettingActivity's slider to its right end selects
 * extra large. Leaving then restarts the app at MainHomeActivity with a cleared task, and a newly
 * built screen shows larger text. Leaving at the left end instead just finishes, with no restart.
 * The FontSizeManager singleton is reset through reflection before and after each test, and
 * touches are synthetic MotionEvents dispatched from the window's root.
 */
package net.belterio.jy.jyjy.jobs.personal;

import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.follow;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.personalTab;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.showTab;
import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.GeneralSettingActivity;
import net.belterio.jy.jyjy.activity.ui.view.GlobalFontSettingActivity;
import net.belterio.jy.jyjy.tools.FontSizeManager;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The font size chosen in GlobalFontSettingActivity, applied by jy/BaseActivity to the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class FontSizeTest {

    @Before
    public void setUp() throws Exception {
        // Utils and MMKV are given this test's application before the manager is reset, so the
        // next manager is built against it.
        Utils.init(RuntimeEnvironment.getApplication());
        MMKVTools.getInstance().initMMKV(RuntimeEnvironment.getApplication());
        // Reset after the application setup, so the first getInstance in the test builds a manager
        // for this application.
        forgetFontSizeManager();
    }

    @After
    public void tearDown() throws Exception {
        // Reset again so a later test does not pick up this test's manager.
        forgetFontSizeManager();
    }

    /**
     * The manager is a process-wide singleton that keeps the preferences of the application it
     * first saw; each test has a new application, so it must start again from it.
     */
    static void forgetFontSizeManager() throws Exception {
        // The private static field "instance"; setting it to null makes the next getInstance build
        // a new manager.
        Field instance = FontSizeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aLargerFontModeMakesAScreensTextLargerAfterRestart() {
        GeneralSettingActivity general = generalSetting();
        // The title's size in pixels under the default mode, taken before anything changes.
        float before = titleSize(general);

        GlobalFontSettingActivity setting = follow(general, R.id.font_setting_layout, GlobalFontSettingActivity.class);
        View slider = setting.findViewById(R.id.slider_container);
        // Idled so the slider is laid out and has a width before the touch position is worked out
        // from it.
        shadowOf(Looper.getMainLooper()).idle();
        // width - 1 is the last pixel inside the slider, its far right end, which must select
        // MODE_XLARGE.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() - 1);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - 1);
        assertEquals(FontSizeManager.MODE_XLARGE, FontSizeManager.getInstance(setting).getFontMode());

        // Leaving with a new size rebuilds the app from the main screen.
        tap(setting.findViewById(R.id.tv_back));
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK shows the restart drops the old screens, so new ones are built with the new
        // size.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A newly built screen, on which BaseActivity applies the new mode.
        float after = titleSize(generalSetting());
        // Extra large is 1.2 times the system's scale (applied once), for the title's 17sp.
        Application app = RuntimeEnvironment.getApplication();
        Configuration scaled = new Configuration(app.getResources().getConfiguration());
        scaled.fontScale = 1.2f;
        // For example, 17 sp at a font scale of 1.2 is 20.4 sp, converted to pixels with the
        // display's density.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                app.createConfigurationContext(scaled).getResources().getDisplayMetrics());
        assertTrue(after > before);
        // A tolerance of 0.5 px allows for rounding in the text size.
        assertEquals(expected, after, 0.5f);
    }

    @Test
    public void leavingWithTheSameSizeDoesNotRestart() {
        GlobalFontSettingActivity setting = follow(generalSetting(), R.id.font_setting_layout, GlobalFontSettingActivity.class);
        View slider = setting.findViewById(R.id.slider_container);
        shadowOf(Looper.getMainLooper()).idle();
        // x = 0 is the left end, which is the size already in use, so the mode does not change.
        touch(slider, MotionEvent.ACTION_DOWN, 0);
        touch(slider, MotionEvent.ACTION_UP, 0);

        tap(setting.findViewById(R.id.tv_back));
        assertTrue(setting.isFinishing());
        // Null means no activity was started: the screen just finished.
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
    }

    /** The general settings as a user opens them: 我的 tab, 通用设置. */
    private static GeneralSettingActivity generalSetting() {
        return follow(showTab(personalTab()), R.id.general_setting_linear, GeneralSettingActivity.class);
    }

    private static float titleSize(GeneralSettingActivity screen) {
        // getTextSize is in pixels, so it already includes the font scale and density.
        return ((TextView) screen.findViewById(R.id.tv_title)).getTextSize();
    }

    /** A finger on the view at x, halfway down it, entering at its window's root as a touch does. */
    private static void touch(View view, int action, float x) {
        // The view's position in its window plus x; y is half the view's height, and no meta keys
        // are set.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + view.getHeight() / 2f, 0);
        // Dispatched at the root, so the event passes through the parent views as a real touch
        // does before it reaches the slider.
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
