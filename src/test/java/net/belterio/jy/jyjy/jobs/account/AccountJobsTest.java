package net.belterio.jy.jyjy.jobs.account;

import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tamsiree.rxkit.RxTool;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity;
import net.belterio.jy.jyjy.activity.ui.view.ForgetPasswordActivity;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.NewPasswordActivity;
import net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity;
import net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity;
import net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity;
import net.belterio.jy.jyjy.activity.ui.view.SmsEnterActivity;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.server.AccountHandler;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.FontSizeManager;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs through the app's own screens against the local stand-in server: log
 * in, register, reset a forgotten password, change the password, and keep or lose the session.
 * Seeded users have the password abc123.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class AccountJobsTest {
    private static final String TEACHER = "13800000001";
    private static final String PARENT = "13800000002";

    private StandInServer server;
    private final List<ActivityController<?>> resumed = new ArrayList<>();
    private final List<ActivityController<?>> stopped = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // On a device utilcode and MMKV start with the app; here the plain Application doesn't.
        Utils.init(RuntimeEnvironment.getApplication());
        MMKVTools.getInstance().initMMKV(RuntimeEnvironment.getApplication());
        server = new StandInServer().startAndPointApp();
    }

    @After
    public void tearDown() throws Exception {
        // The replies still on their way reach the screens while they are open (a Home tab's
        // banner reply that comes after its screen closed throws).
        AppCalls.finish();
        // Closing the screens takes them off the EventBus, which outlives the test.
        for (ActivityController<?> controller : resumed) {
            controller.pause().stop().destroy();
        }
        for (ActivityController<?> controller : stopped) {
            controller.destroy();
        }
        if (server != null) {
            server.stop();
        }
        // The screens made FontSizeManager's singleton hold this test's application; the next test
        // has its own.
        Field fontSizeManager = FontSizeManager.class.getDeclaredField("instance");
        fontSizeManager.setAccessible(true);
        fontSizeManager.set(null, null);
        System.clearProperty(Constants.BASE_URL_PROPERTY);
    }

    /** The right password logs in and keeps the session; a wrong one is refused. */
    @Test
    public void passwordLogInKeepsTheSessionAndAWrongPasswordIsRefused() {
        LoginHomeActivity login = loginScreen();
        check(login, R.id.checkbox_protocol);

        type(login, R.id.account_edit, TEACHER);
        type(login, R.id.password_edit, "wrong99");
        click(login, R.id.next_btn);
        waitFor("the wrong-password dialog", () -> dialogShows(login.getString(R.string.account_psd_wrong)));
        assertNull(token());

        type(login, R.id.account_edit, "13899999999");
        type(login, R.id.password_edit, "abc123");
        click(login, R.id.next_btn);
        waitFor("the server's message", () -> "该账号未注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(token());

        // A tap with an empty password sends nothing and leaves the button working.
        type(login, R.id.account_edit, TEACHER);
        type(login, R.id.password_edit, "");
        click(login, R.id.next_btn);
        type(login, R.id.password_edit, "abc123");
        click(login, R.id.next_btn);
        waitFor("the session's token", () -> token() != null);
        waitFor("the main screen", login::isFinishing);
        assertEquals(1, server.store().userId(server.store().userByToken(token())));
        assertEquals("王丽", MMKVTools.getInstance().getString(KeyName.name, null));
        assertEquals("1", MMKVTools.getInstance().getString(KeyName.userId, null));
        assertEquals(MainHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A phone logs in with the SMS code the server sent it. */
    @Test
    public void smsCodeLogIn() {
        LoginHomeActivity login = loginScreen();
        check(login, R.id.checkbox_protocol);
        TabLayout tabs = login.findViewById(R.id.login_tab);
        tap(tabs.getTabAt(1).view);

        type(login, R.id.sms_account_edit, PARENT);
        click(login, R.id.verify_code_tv);
        waitFor("the SMS code", () -> AccountHandler.lastSmsCode(server.store(), PARENT) != null);
        waitFor("the resend countdown", () -> !text(login, R.id.verify_code_tv).equals(login.getString(R.string.forget_code_achieve_tv)));

        type(login, R.id.sms_password_edit, AccountHandler.lastSmsCode(server.store(), PARENT));
        click(login, R.id.next_btn);
        waitForStarted(MainHomeActivity.class);
        assertEquals(2, server.store().userId(server.store().userByToken(token())));
    }

    /** A new phone registers with its SMS code and is logged in. */
    @Test
    public void newPhoneRegistersAndIsLoggedIn() {
        String phone = "13900000009";
        LoginHomeActivity login = loginScreen();
        click(login, R.id.register_msg_tv);
        PhoneRegisterActivity register = open(PhoneRegisterActivity.class, nextStarted());

        type(register, R.id.name_edit, "赵新");
        type(register, R.id.phone_edit, phone);
        type(register, R.id.password_edit, "newpass1");
        check(register, R.id.achieve_msg_checkbox);
        click(register, R.id.next_btn);
        Intent smsIntent = waitForStarted(SmsEnterActivity.class);

        SmsEnterActivity sms = open(SmsEnterActivity.class, smsIntent);
        type(sms, R.id.code_phone, AccountHandler.lastSmsCode(server.store(), phone));
        waitFor("the registered user", () -> MMKVTools.getInstance().getString(KeyName.name, null) != null);
        assertEquals(phone, server.store().userByToken(token()).get("mobile").getAsString());
        assertEquals(RxTool.Md5("newpass1"), server.store().userByToken(token()).get("password").getAsString());
        assertEquals("赵新", MMKVTools.getInstance().getString(KeyName.name, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Asking again for a code while the server can't be reached leaves the code screen open. */
    @Test
    public void aFailedRequestForANewCodeLeavesTheCodeScreenOpen() {
        LoginHomeActivity login = loginScreen();
        click(login, R.id.register_msg_tv);
        PhoneRegisterActivity register = open(PhoneRegisterActivity.class, nextStarted());
        type(register, R.id.name_edit, "赵新");
        type(register, R.id.phone_edit, "13900000009");
        type(register, R.id.password_edit, "newpass1");
        check(register, R.id.achieve_msg_checkbox);
        click(register, R.id.next_btn);
        SmsEnterActivity sms = open(SmsEnterActivity.class, waitForStarted(SmsEnterActivity.class));

        // The resend link comes back after the 60 s countdown; then the connection is lost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(sms.getString(R.string.forget_code_achieve_tv), text(sms, R.id.code_sms_achieve));
        server.stop();
        click(sms, R.id.code_sms_achieve);
        AppCalls.finish();
        assertFalse(sms.isFinishing());
        assertNotEquals(sms.getString(R.string.forget_code_achieve_tv), text(sms, R.id.code_sms_achieve));
    }

    /** A forgotten password is reset with the SMS code, and the new one logs in. */
    @Test
    public void forgottenPasswordIsResetBySmsCodeAndTheNewOneLogsIn() {
        LoginHomeActivity login = loginScreen();
        click(login, R.id.forget_msg_tv);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, nextStarted());

        type(forget, R.id.account_edit, PARENT);
        click(forget, R.id.verify_code_tv);
        waitFor("the SMS code", () -> AccountHandler.lastSmsCode(server.store(), PARENT) != null);
        type(forget, R.id.code_edit, AccountHandler.lastSmsCode(server.store(), PARENT));
        click(forget, R.id.next_btn);
        Intent next = waitForStarted(NewPasswordActivity.class);

        NewPasswordActivity newPassword = open(NewPasswordActivity.class, next);
        type(newPassword, R.id.password_edit, "reset123");
        type(newPassword, R.id.password_edit_next, "reset123");
        click(newPassword, R.id.next_btn);
        waitFor("the success message", () -> newPassword.getString(R.string.set_psd_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = waitForStarted(LoginHomeActivity.class);
        assertEquals(RxTool.Md5("reset123"), server.store().user(2).get("password").getAsString());

        LoginHomeActivity again = open(LoginHomeActivity.class, back);
        check(again, R.id.checkbox_protocol);
        type(again, R.id.account_edit, PARENT);
        type(again, R.id.password_edit, "reset123");
        click(again, R.id.next_btn);
        waitFor("the session's token", () -> token() != null);
        assertEquals(2, server.store().userId(server.store().userByToken(token())));
    }

    /** A password change proves the old password and takes the new one; the phone keeps no plain copy of it. */
    @Test
    public void passwordChangeTakesTheNewPassword() {
        ChangePsdActivity change = changePasswordScreen(logIn(TEACHER, "abc123"));

        type(change, R.id.old_psd_edit, "notmine1");
        type(change, R.id.new_psd_edit, "change12");
        type(change, R.id.new_psd_edit_twice, "change12");
        click(change, R.id.save_btn);
        waitFor("the server's message", () -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());

        type(change, R.id.old_psd_edit, "abc123");
        click(change, R.id.save_btn);
        waitFor("the screen to close", change::isFinishing);
        assertEquals(RxTool.Md5("change12"), server.store().user(1).get("password").getAsString());
        assertNull(MMKVTools.getInstance().getString(KeyName.psd, null));
    }

    /** An expired token is refreshed with the refresh token and the call goes through. */
    @Test
    public void expiredTokenIsRefreshedAndTheCallGoesThrough() {
        Intent main = logIn(TEACHER, "abc123");
        String expired = token();
        server.store().endToken(expired, "TOKEN_EXPIRED");

        ChangePsdActivity change = changePasswordScreen(main);
        type(change, R.id.old_psd_edit, "abc123");
        type(change, R.id.new_psd_edit, "change12");
        type(change, R.id.new_psd_edit_twice, "change12");
        click(change, R.id.save_btn);
        waitFor("the screen to close", change::isFinishing);
        assertEquals(RxTool.Md5("change12"), server.store().user(1).get("password").getAsString());
        assertNotEquals(expired, token());
        assertEquals(1, server.store().userId(server.store().userByToken(token())));
    }

    /** A token kicked out by a log-in on another device leads to the login screen. */
    @Test
    public void kickedOutTokenLeadsToTheLoginScreen() throws Exception {
        ChangePsdActivity change = changePasswordScreen(logIn(TEACHER, "abc123"));
        HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "login?username=" + TEACHER
                + "&password=" + RxTool.Md5("abc123") + "&deviceId=another-phone").openConnection();
        other.setRequestMethod("POST");
        assertEquals(200, other.getResponseCode());
        assertNotNull(other.getHeaderField("auth-jwt"));

        type(change, R.id.old_psd_edit, "abc123");
        type(change, R.id.new_psd_edit, "change12");
        type(change, R.id.new_psd_edit_twice, "change12");
        click(change, R.id.save_btn);
        waitFor("the kick-out dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contain_btn) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        // Back is swallowed and outside taps don't close it: the button is the only way out.
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.contain_btn);
        assertTrue("the kick-out button has a word", button.length() > 0);
        tap(button);
        assertEquals(LoginHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(token());
        assertEquals(RxTool.Md5("abc123"), server.store().user(1).get("password").getAsString());
    }

    /** A server-expired password sends the user to set a new one, then to log in again. */
    @Test
    public void expiredPasswordLeadsToSettingANewOne() {
        ChangePsdActivity change = changePasswordScreen(logIn(PARENT, "abc123"));
        server.store().user(2).addProperty("passwordExpired", true);
        type(change, R.id.old_psd_edit, "abc123");
        type(change, R.id.new_psd_edit, "change12");
        type(change, R.id.new_psd_edit_twice, "change12");
        click(change, R.id.save_btn);
        Intent setNew = waitForStarted(SetNewPassWordActivity.class);

        SetNewPassWordActivity screen = open(SetNewPassWordActivity.class, setNew);
        type(screen, R.id.password_edit, "fresh123");
        type(screen, R.id.password_edit_next, "fresh123");
        click(screen, R.id.next_btn);
        waitFor("the success message", () -> screen.getString(R.string.set_psd_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForStarted(LoginHomeActivity.class);
        assertEquals(RxTool.Md5("fresh123"), server.store().user(2).get("password").getAsString());
        assertFalse(server.store().user(2).has("passwordExpired"));
        assertNull(token());
    }

    /** A log-in with a weak password is prompted on the Home tab until it is changed to a strong one. */
    @Test
    public void aWeakPasswordIsPromptedUntilChangedToAStrongOne() {
        server.store().user(1).addProperty("password", RxTool.Md5("123456"));
        Intent main = logIn(TEACHER, "123456");
        open(MainHomeActivity.class, main);
        waitFor("the weak-password prompt", () -> weakPasswordPrompt() != null);
        tap(weakPasswordPrompt().findViewById(R.id.change_tv));
        ChangePsdActivity change = open(ChangePsdActivity.class, waitForStarted(ChangePsdActivity.class));
        type(change, R.id.old_psd_edit, "123456");
        type(change, R.id.new_psd_edit, "strong12");
        type(change, R.id.new_psd_edit_twice, "strong12");
        click(change, R.id.save_btn);
        waitFor("the screen to close", change::isFinishing);

        // The next start of the main screen: its Home tab checks the stored password again.
        MainHomeActivity again = open(MainHomeActivity.class, main);
        RecyclerView posts = again.findViewById(R.id.recycleView);
        waitFor("the Home tab's posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        assertNull(weakPasswordPrompt());
    }

    // ---- helpers ----

    /** The 我的 tab of the main screen, tapped in the bar the server's modules built. */
    private MainHomeActivity personalTab(Intent main) {
        MainHomeActivity home = open(MainHomeActivity.class, main);
        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        waitFor("the bottom bar", () -> bar.findViewById(R.id.navigation_personal) != null);
        tap(bar.findViewById(R.id.navigation_personal));
        return home;
    }

    /** The login screen as a new user reaches it: the 我的 tab asks for a log-in. */
    private LoginHomeActivity loginScreen() {
        personalTab(null);
        return open(LoginHomeActivity.class, waitForStarted(LoginHomeActivity.class));
    }

    /** The password change as a user reaches it: 我的 tab, 个人信息, 修改密码. */
    private ChangePsdActivity changePasswordScreen(Intent main) {
        click(personalTab(main), R.id.personal_center_tv);
        click(open(PersonInfoActivity.class, waitForStarted(PersonInfoActivity.class)), R.id.change_psd_rel);
        return open(ChangePsdActivity.class, waitForStarted(ChangePsdActivity.class));
    }

    /** Logs in through the login screen, as the app does before any job that needs a session; the main screen it opens. */
    private Intent logIn(String account, String password) {
        LoginHomeActivity login = loginScreen();
        check(login, R.id.checkbox_protocol);
        type(login, R.id.account_edit, account);
        type(login, R.id.password_edit, password);
        click(login, R.id.next_btn);
        waitFor("the session's token", () -> token() != null);
        waitFor("the main screen", login::isFinishing);
        return nextStarted();
    }

    /** Opens a screen over the ones open so far, which stop as they would under it. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        for (ActivityController<?> below : resumed) {
            below.pause().stop();
            stopped.add(below);
        }
        resumed.clear();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        resumed.add(controller);
        return controller.get();
    }

    private static String token() {
        return MMKVTools.getInstance().getString(KeyName.token, null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    private static void check(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The weak-password prompt (PsdSimplePopView) if one is on screen. */
    private static Dialog weakPasswordPrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.change_tv) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    private static Intent waitForStarted(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies arrive on it from OkHttp. */
    private static void waitFor(String what, BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean()) {
            assertTrue("waited 10 s for " + what, System.currentTimeMillis() < deadline);
            main.poll(100);
            main.idle();
        }
    }
}
