/*
 * Tests the complaint form reached from the Personal tab through the contact screen, against a
 * server started per test. One test logs in and checks each field the server stored. The other
 * stays logged out: an empty form only shows a toast, and a filled one is stored with a null
 * userId.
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
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.AdviceActivity;
import net.belterio.jy.jyjy.activity.ui.view.ContactUsActivity;
import net.belterio.jy.jyjy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Contact us and the complaint form, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class FeedbackTest {
    /**
     * Started in setUp and stopped in tearDown through PersonalSupport; its complaints list is
     * where the form's submission lands.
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
    public void feedbackSentIsStoredByTheServer() {
        // Logged in as user 2, whose id and school should appear in the stored complaint.
        logIn(server, 2);
        AdviceActivity advice = adviceScreen();

        ((EditText) advice.findViewById(R.id.edit_edit)).setText("希望增加作业提醒");
        // The counter shows characters typed over the limit: the content is 8 characters, so
        // "8/500".
        assertEquals("8/500", ((TextView) advice.findViewById(R.id.number_tv)).getText().toString());
        ((EditText) advice.findViewById(R.id.phoneEt)).setText("13800000002");
        tap(advice.findViewById(R.id.push_btn));
        waitUntil("feedback sent", advice::isFinishing);

        // The first and only complaint stored for this test's server.
        JsonObject stored = server.store().list("complaints").get(0).getAsJsonObject();
        assertEquals(2, stored.get("userId").getAsInt());
        // The school id is not typed on the form; it comes with the logged-in user.
        assertEquals("1001", stored.get("schoolId").getAsString());
        assertEquals("希望增加作业提醒", stored.get("content").getAsString());
        assertEquals("13800000002", stored.get("mobile").getAsString());
    }

    @Test
    public void withoutLoginTheFeedbackIsAnonymousAndAnEmptyOneIsNotSent() {
        AdviceActivity advice = adviceScreen();
        tap(advice.findViewById(R.id.push_btn));
        // Empty content is refused locally with the advice_text toast, and the screen stays open.
        assertEquals(advice.getString(R.string.advice_text), ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.edit_edit)).setText("登录页打不开");
        tap(advice.findViewById(R.id.push_btn));
        // Only the second tap sends anything; the count below confirms that the empty try stored
        // nothing.
        waitUntil("feedback sent", advice::isFinishing);
        JsonArray complaints = server.store().list("complaints");
        assertEquals(1, complaints.size());
        // Without a login the userId is stored as JSON null.
        assertTrue(complaints.get(0).getAsJsonObject().get("userId").isJsonNull());
    }

    /** The complaint form as a user opens it: 我的 tab, 联系我们, 投诉与建议. */
    private static AdviceActivity adviceScreen() {
        // Each follow step starts from the screen before it and yields the screen the tapped view
        // opened.
        ContactUsActivity contact = follow(showTab(personalTab()), R.id.email_linear, ContactUsActivity.class);
        return follow(contact, R.id.advice_constrain, AdviceActivity.class);
    }
}
