/*
 * Runs the class features end to end on Robolectric screens against the server that ClassesScreens
 * provides. It covers switching school, which rebuilds the bottom bar, scanning a join-class code
 * or a web-login code, a teacher joining a class as a parent and leaving it, a class QR picture
 * that decodes to the class's join code and saves to the album, and a parent binding and unbinding
 * a child. Each test starts from the main screen, moves between screens with next, and waits with
 * waitFor and waitForText for the server's answers. It checks both the views and the records in
 * server.store(). Scans go through a real CaptureActivity, built with the intent the screen
 * started, whose result is fed back with receiveResult.
 */
package net.belterio.jy.jyjy.jobs.classes;

import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.AuthenticationActivity;
import net.belterio.jy.jyjy.activity.ui.view.BindStuSuccessActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChildManageBindActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChildManageStuActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChildManagerActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassGuideActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassIdentity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassQrCodeActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassSearchActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassSuccessActivity;
import net.belterio.jy.jyjy.activity.ui.view.MyClassActivity;
import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The class jobs: switch school, scan a class or web-login code, join a class, my classes (with a
 * class's QR code), child management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClassJobsTest extends ClassesScreens {

    @Test
    public void switchingSchoolRebuildsTheTabsForTheOtherSchool() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        // Five tabs mean the first school's modules are in. Waiting for them before tapping keeps
        // the later wait for three from matching a bar still being built.
        waitFor(() -> bar.getMenu().size() == 5);

        tap(waitForText(home, "实验小学"));
        RecyclerView list = dialogWindow().findViewById(R.id.recyclerView);
        // Tapping the school name opens a dialog listing the schools. The row holding 一中 is found
        // through its text, and its constrainlayout is tapped.
        tap(rowOf(textView(list, "一中"), list).findViewById(R.id.constrainlayout));

        waitFor(() -> bar.getMenu().size() == 3);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getMenu().size(); i++) {
            tabs.add(bar.getMenu().getItem(i).getTitle().toString());
        }
        // The other school's modules must give three tabs, with these titles in this order.
        assertEquals(Arrays.asList("首页", "消息", "我的"), tabs);
    }

    @Test
    public void scanningAJoinClassCodeOpensThatClassesJoinScreen() {
        // The uuid of class 12's join code is read from the store, so the scanned text matches a
        // code the server knows.
        String uuid = server.store().first("classQrcodes", "classId", 12).get("uuid").getAsString();
        JoinClassGuideActivity guide = joinGuide();

        String text = scan(guide, "{\"type\":\"JOIN_CLASS\",\"uuid\":\"" + uuid + "\"}");

        assertNotNull(text);
        // The join screen opens only after the code has been handled, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        AuthenticationActivity join = next(guide, AuthenticationActivity.class);
        assertEquals("江阴市实验小学", ((TextView) join.findViewById(R.id.school_tv)).getText().toString());
        assertEquals("一年级2班", ((TextView) join.findViewById(R.id.class_tv)).getText().toString());
    }

    @Test
    public void scanningAWebLoginCodeOnTheHomeTabAndConfirmingLogsThatWebPageIn() {
        // The test takes a web login still in WAITING. Confirming it must set the status to
        // CONFIRMED and record PARENT as its user.
        String uuid = server.store().first("webLogins", "status", "WAITING").get("uuid").getAsString();
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        waitFor(() -> bar.getMenu().size() == 5);

        tap(window(home).findViewById(R.id.add_nav_img));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The + button opens a menu dialog whose scan row starts the capture screen for a result,
        // this time from the Home tab instead of the guide's scan button.
        tap(dialogWindow().findViewById(R.id.scan_constarinlayout));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        capture.handleDecode(new Result("{\"type\":\"LOGIN\",\"uuid\":\"" + uuid + "\"}",
                null, null, BarcodeFormat.QR_CODE));
        shadowOf(home).receiveResult(request.intent, shadowOf(capture).getResultCode(),
                shadowOf(capture).getResultIntent());

        // The wait ends once the newest dialog has a login_in view, the confirm button for the
        // scanned login.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.login_in) != null);
        tap(dialogWindow().findViewById(R.id.login_in));

        JsonObject login = server.store().first("webLogins", "uuid", uuid);
        waitFor(() -> login.get("status").getAsString().equals("CONFIRMED"));
        assertEquals(PARENT, login.get("userId").getAsInt());
    }

    @Test
    public void aTeacherJoinsAnotherClassAsAParentFromTheHomeTabSeesItInMyClassesAndLeavesIt() {
        // Replacing the stored token with one issued for TEACHER makes the rest of the test run as
        // that teacher.
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(TEACHER));
        JoinClassGuideActivity guide = joinGuide();
        tap(textView(window(guide), "搜索学校，加入班级"));

        JoinClassSearchActivity search = next(guide, JoinClassSearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("实验", false);
        tap(waitForText(search, "江阴市实验小学"));
        tap(waitForText(search, "二年级"));
        tap(waitForText(search, "1班(二(1)班)"));
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // a teacher of the school chooses how to join
        JoinClassIdentity identity = next(search, JoinClassIdentity.class);
        tap(textView(window(identity), "家长"));

        AuthenticationActivity join = next(identity, AuthenticationActivity.class);
        window(join);
        ((EditText) join.findViewById(R.id.class_edit)).setText("217744");
        ((EditText) join.findViewById(R.id.remarks_edit)).setText("李小明爸爸");
        tap(join.findViewById(R.id.bound_child_bt));
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        JoinClassSuccessActivity success = next(join, JoinClassSuccessActivity.class);
        tap(textView(window(success), "我的班级"));

        MyClassActivity mine = next(success, MyClassActivity.class);
        // the grade names the main screen stored name the classes; the new one is the third card,
        // below the first two: the list is swiped up to it
        waitForText(mine, "一年级1班(一(1)班)");
        RecyclerView classes = mine.findViewById(R.id.class_recyclerview);
        // Scrolling to the last position lays out the third card, so its text can be found.
        classes.scrollToPosition(classes.getAdapter().getItemCount() - 1);
        TextView joined = waitForText(mine, "二年级1班(二(1)班)");
        View card = rowOf(joined, classes);
        // A parent's card shows only what works for a parent: no QR code, course or passcode button.
        assertNotNull(textView(card, "修改备注"));
        for (int teacherOnly : new int[]{R.id.qrcode_img, R.id.mod_class_btn, R.id.edit_psd_btn}) {
            assertEquals(View.GONE, card.findViewById(teacherOnly).getVisibility());
        }
        // logout_class_btn asks for confirmation and contain_tv confirms. The joined class must
        // disappear while the first class stays.
        tap(card.findViewById(R.id.logout_class_btn));
        tap(dialogWindow().findViewById(R.id.contain_tv));

        waitFor(() -> textView(window(mine), "二年级1班(二(1)班)") == null);
        assertNotNull(textView(window(mine), "一年级1班(一(1)班)"));
    }

    @Test
    public void aTeachersClassQrShowsAPictureOfTheClassesCodeThatSavesToTheAlbum() throws Exception {
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(TEACHER));
        MainHomeActivity home = personalTab();
        tap(window(home).findViewById(R.id.my_order_linear));
        MyClassActivity mine = next(home, MyClassActivity.class);
        // the head teacher's class shows its QR code (a course teacher's card doesn't)
        TextView row = waitForText(mine, "一年级1班(一(1)班)");
        tap(rowOf(row, mine.findViewById(R.id.class_recyclerview)).findViewById(R.id.qrcode_img));
        // The qrcodeUrl extra is read with peek before next takes the started intent, so the same
        // address can be fetched directly afterwards.
        String address = shadowOf(mine).peekNextStartedActivity().getStringExtra("qrcodeUrl");
        JoinClassQrCodeActivity qr = next(mine, JoinClassQrCodeActivity.class);
        ImageView picture = qr.findViewById(R.id.qrcode_img);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        // the picture at that address is the class's code, as the join-class scan reads it
        BufferedImage image = ImageIO.read(new URL(address));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        String uuid = server.store().first("classQrcodes", "classId", 11).get("uuid").getAsString();
        assertEquals("{\"type\":\"JOIN_CLASS\",\"uuid\":\"" + uuid + "\"}", text);

        // Saving must leave exactly one album row, typed image/jpeg, and show the save_success
        // toast.
        tap(window(qr).findViewById(R.id.save_tv));
        try (Cursor album = qr.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            assertEquals(1, album.getCount());
            album.moveToFirst();
            assertEquals("image/jpeg", album.getString(0));
        }
        assertEquals(qr.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aParentBindsAStudentSeesTheChildListedAndUnbindsIt() {
        MainHomeActivity home = personalTab();
        tap(window(home).findViewById(R.id.child_linear));
        ChildManagerActivity children = next(home, ChildManagerActivity.class);
        waitForText(children, "李小明");
        // tv_complete on the child list opens the bind screen.
        tap(window(children).findViewById(R.id.tv_complete));
        waitFor(() -> shadowOf(children).peekNextStartedActivity() != null);
        ChildManageBindActivity bind = next(children, ChildManageBindActivity.class);
        tap(waitForText(bind, "一年级1班(一(1)班)"));
        ChildManageStuActivity student = next(bind, ChildManageStuActivity.class);
        ((EditText) student.findViewById(R.id.stu_edit)).setText("陈小红");
        ((EditText) student.findViewById(R.id.identity_edit)).setText("爸爸");
        tap(window(student).findViewById(R.id.contain_bt));
        waitFor(() -> shadowOf(student).peekNextStartedActivity() != null);
        BindStuSuccessActivity success = next(student, BindStuSuccessActivity.class);
        // the success screen goes back to the child list after three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the three seconds pass, the success screen has started a new child list, where the
        // newly bound child must appear.
        ChildManagerActivity after = next(success, ChildManagerActivity.class);
        TextView child = waitForText(after, "陈小红");
        RecyclerView list = after.findViewById(R.id.child_recyclerview);
        // unbind_btn on the new child's row asks for confirmation. Once confirmed, that child must
        // disappear while the first child stays listed.
        tap(rowOf(child, list).findViewById(R.id.unbind_btn));
        tap(dialogWindow().findViewById(R.id.contain_tv));

        waitFor(() -> textView(window(after), "陈小红") == null);
        assertNotNull(textView(window(after), "李小明"));
    }

    /** The join guide as the Home tab opens it: the + button, then 添加班级 in its menu. */
    private static JoinClassGuideActivity joinGuide() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        // The + button is tapped only after the bar has its five tabs.
        waitFor(() -> bar.getMenu().size() == 5);
        tap(window(home).findViewById(R.id.add_nav_img));
        tap(textView(dialogWindow(), "添加班级"));
        return next(home, JoinClassGuideActivity.class);
    }

    /** The main screen as the app opens it, with its 我的 tab tapped in the bar the server's modules built. */
    private static MainHomeActivity personalTab() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        waitFor(() -> bar.getMenu().size() == 5);
        // The main screen's loads end first: class names read the grade names that it stores.
        AppCalls.finish();
        tap(bar.findViewById(R.id.navigation_personal));
        return home;
    }

    /** Scans the text from the screen's scan button, hands it back, and returns what came back. */
    static String scan(AppCompatActivity screen, String text) {
        // The scan button starts the capture screen for a result. The plain started-activity
        // record is taken off as well, so a later peekNextStartedActivity sees only what the
        // screen starts after the scan.
        tap(window(screen).findViewById(R.id.nav_scan));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        // handleDecode plays a successful scan of the text, and the capture screen's result code
        // and intent are passed back to the screen that asked.
        capture.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE));
        Intent result = shadowOf(capture).getResultIntent();
        shadowOf(screen).receiveResult(request.intent, shadowOf(capture).getResultCode(), result);
        // The result is null when the capture screen set no result intent; otherwise the decoded
        // text is under codedContent.
        return result == null ? null : result.getStringExtra("codedContent");
    }
}
