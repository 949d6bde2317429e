/*
 * Opens the recommend screen from the Personal tab and checks what its save button leaves: one
 * JPEG row in MediaStore's external images and the screen's own toast. The recommend activity is
 * built from the intent the tab started; its class is not checked here.
 */
package net.belterio.jy.jyjy.jobs.personal;

import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.logIn;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.personalTab;
import static net.belterio.jy.jyjy.jobs.personal.PersonalSupport.showTab;
import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.RecommendActivity;
import net.belterio.jy.jyjy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Recommending the app from the Personal tab: save poster puts the poster in the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class RecommendTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Also initialises Utils and MMKV, which logIn needs.
        server = PersonalSupport.startServer();
    }

    @After
    public void tearDown() {
        PersonalSupport.stopServer(server);
    }

    @Test
    public void savePosterPutsOneJpegInTheAlbum() {
        logIn(server, 2);
        AppCompatActivity host = showTab(personalTab());
        tap(host.findViewById(R.id.recommend_linear));
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The album is queried right after the tap, so the image must be written within the looper
        // time Finger.tap runs.
        tap(recommend.findViewById(R.id.save_btn));
        // Only the MIME type column is read; try-with-resources closes the cursor even when an
        // assertion fails.
        try (Cursor album = recommend.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // A count of exactly one also fails if the poster is written twice.
            assertEquals(1, album.getCount());
            album.moveToFirst();
            assertEquals("image/jpeg", album.getString(0));
        }
        // The toast is compared with the screen's phone_toast string, not a literal.
        assertEquals(recommend.getString(R.string.phone_toast), ShadowToast.getTextOfLatestToast());
    }
}
