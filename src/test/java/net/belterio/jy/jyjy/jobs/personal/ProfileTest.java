/*
 * Drives three profile edits end to end through Robolectric. Each test logs a user in with
 * PersonalSupport.logIn, shows the Personal tab in a bare host activity, and follows rows with
 * real taps into PersonInfoActivity and then an edit screen. Results are checked on the screens,
 * in MMKV where the app keeps its copy, and in the StandInServer's store. A new server is started
 * before each test and stopped after it, so every test begins from the store's own user records.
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

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ChangeMobileActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChangeNameActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChangeNickNameActivity;
import net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The profile reached from the Personal tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class ProfileTest {
    /**
     * Set in setUp; logIn and the assertions use it to reach the store.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Besides starting the server, this initialises Utils and MMKV for the Robolectric
        // application, which logIn needs before it can write the token.
        server = PersonalSupport.startServer();
    }

    @After
    public void tearDown() {
        // Ends the app's calls before stopping the server, then clears the base-URL property so
        // the next test points at its own server.
        PersonalSupport.stopServer(server);
    }

    @Test
    public void aChangedNicknameShowsOnThePersonalTabAfterReopening() {
        // User 2's stored nickname is 小明爸爸, which the edit screen must show before it is changed.
        logIn(server, 2);
        PersonInfoActivity info = follow(showTab(personalTab()), R.id.personal_center_tv, PersonInfoActivity.class);
        ChangeNickNameActivity edit = follow(info, R.id.nick_name_rel, ChangeNickNameActivity.class);
        assertEquals("小明爸爸", ((EditText) edit.findViewById(R.id.nick_name_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.nick_name_edit)).setText("李小明的爸爸");
        tap(edit.findViewById(R.id.tv_complete));
        // Saving goes through the server, so the screen finishes only after the reply; waitUntil
        // runs the main looper until then, or fails after 10 s.
        waitUntil("nickname saved", edit::isFinishing);

        // Reopened with no local copy: the tab fetches the profile again.
        MMKVTools.getInstance().setString(KeyName.nickName, "");
        // A new fragment in a new host, so nothing is left over from the first tab.
        AppCompatActivity host = showTab(personalTab());
        // The wait reads MMKV, not a view, because the fetched profile is written there; the
        // edited nickname coming back proves the server kept it.
        waitUntil("profile fetched", () -> "李小明的爸爸".equals(MMKVTools.getInstance().getString(KeyName.nickName, "")));
        // The real name must be untouched by a nickname change.
        assertEquals("李强", ((TextView) host.findViewById(R.id.name_tv)).getText().toString());
        info = follow(host, R.id.personal_center_tv, PersonInfoActivity.class);
        assertEquals("李小明的爸爸", ((TextView) info.findViewById(R.id.nick_name_edit)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedWithTheScreensOwnMessage() {
        // User 1's stored name is 王丽, checked unchanged at the end.
        logIn(server, 1);
        PersonInfoActivity info = follow(showTab(personalTab()), R.id.personal_center_tv, PersonInfoActivity.class);
        ChangeNameActivity edit = follow(info, R.id.name_rel, ChangeNameActivity.class);
        ((EditText) edit.findViewById(R.id.name_edit)).setText("");
        tap(edit.findViewById(R.id.tv_complete));

        // No wait is needed: the refusal happens on the tap, with the screen's own name_wrong
        // text, and the screen stays open.
        assertEquals(edit.getString(R.string.name_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("王丽", server.store().user(1).get("name").getAsString());
    }

    @Test
    public void aNewMobileTakesTheCodeSentToItAndInfoReturnsIt() {
        // User 3's stored mobile is 13800000003, shown as the old number.
        logIn(server, 3);
        PersonInfoActivity info = follow(showTab(personalTab()), R.id.personal_center_tv, PersonInfoActivity.class);
        ChangeMobileActivity change = follow(info, R.id.phone_rel, ChangeMobileActivity.class);
        assertEquals("13800000003", ((TextView) change.findViewById(R.id.old_mobile_tv)).getText().toString());
        ((EditText) change.findViewById(R.id.new_phone_edit)).setText("13900000009");
        TextView achieve = change.findViewById(R.id.achieve_bt);
        tap(achieve);
        // First the server must have recorded exactly one code, then the button text must leave
        // achieve_code, which shows the countdown started.
        waitUntil("code sent", () -> server.store().list("personalSmsCodes").size() == 1);
        waitUntil("countdown shown", () -> !achieve.getText().toString().equals(change.getString(R.string.achieve_code)));
        JsonObject sms = server.store().list("personalSmsCodes").get(0).getAsJsonObject();
        assertEquals("13900000009", sms.get("mobile").getAsString());

        // The confirm button is reached as the first MaterialButton in the content view.
        View confirm = findButton(change.findViewById(android.R.id.content));
        EditText code = change.findViewById(R.id.verify_edit);
        // Picks a code that cannot match the one sent: 111111 if the sent code is 000000,
        // otherwise 000000; e.g. a sent 482913 gives 000000.
        code.setText(sms.get("code").getAsString().equals("000000") ? "111111" : "000000");
        tap(confirm);
        waitUntil("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the server's mobile as it was.
        assertEquals("13800000003", server.store().user(3).get("mobile").getAsString());

        code.setText(sms.get("code").getAsString());
        tap(confirm);
        waitUntil("mobile changed", change::isFinishing);
        assertEquals("13900000009", MMKVTools.getInstance().getString(KeyName.mobile, ""));
        assertEquals("13900000009", server.store().user(3).get("mobile").getAsString());
    }

    /**
     * Depth-first, children in index order, returning the first MaterialButton met, or null when
     * there is none; a null then makes Finger.tap throw its AssertionError.
     */
    private static View findButton(View view) {
        if (view instanceof MaterialButton) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
