/*
 * Checks that FontSizeManager starts in system font mode and that a chosen mode is both returned
 * by the manager and written to the app_font_prefs preferences under font_mode, so a later run
 * would read it back.
 */
package net.belterio.jy.jyjy.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontSizeManagerTest {

    @Before
    public void forgetTheInstanceOfAnEarlierTest() throws Exception {
        // A process-wide singleton keeping the preferences of the application it first saw.
        Field instance = FontSizeManager.class.getDeclaredField("instance");
        // The field may not be public, so access checks are lifted before writing it; a static
        // field takes null as its object, and null as the value makes the next getInstance call
        // build a fresh manager on this test's application.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void fontModeIsStoredInItsPreferencesAndDefaultsToSystem() {
        Context context = RuntimeEnvironment.getApplication();
        FontSizeManager manager = FontSizeManager.getInstance(context);
        assertEquals(FontSizeManager.MODE_SYSTEM, manager.getFontMode());

        manager.setFontMode(FontSizeManager.MODE_XLARGE);

        assertEquals(FontSizeManager.MODE_XLARGE, manager.getFontMode());
        // Reading the preferences file directly shows the mode was written out, not only kept in
        // memory; the -1 fallback is never a valid mode, so it would show that nothing was stored.
        assertEquals(FontSizeManager.MODE_XLARGE, context
                .getSharedPreferences("app_font_prefs", Context.MODE_PRIVATE).getInt("font_mode", -1));
    }
}
