/*
 * Drives the class-joining, child-binding and class-notice screens under Robolectric against the
 * server that ClassesScreens starts for each test. Each test checks that a refused step shows its
 * message and starts no next screen. Each test first writes to MMKV what an earlier screen would
 * have stored: the token, join type, class id and name, and school. It then builds the screen from
 * the intent its caller sends and taps through it. Finally it runs the main looper until a toast,
 * a dialog or a started intent appears. The private helpers hold the setup the tests share, and
 * joinScreen always stores the join details before it builds the screen.
 */
package net.belterio.jy.jyjy.jobs.classes;

import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.AuthenticationActivity;
import net.belterio.jy.jyjy.activity.ui.view.ClassMsgActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChildManageStuActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassGuideActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassIdentity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassSearchActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassSuccessActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgClassActivity;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What joining a class and binding a child refuse, and with which message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClassRulesTest extends ClassesScreens {

    @Test
    public void aJoinWithTheRemarksLeftEmptyIsRefusedWithTheJoinScreensMessage() {
        // A join by QR code into class 12, with the remarks field never filled in; joinScreen
        // passes isusePasscode false because the type is not join_class_code.
        AuthenticationActivity join = joinScreen(Constants.join_class_qr, 12, "2班");

        // This test runs only one idle of the main looper before asserting, so the refusal toast
        // must already be queued by the tap and not wait on a network reply.
        tap(window(join).findViewById(R.id.bound_child_bt));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(join.getString(R.string.remark_null), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when the screen started nothing, which shows the
        // join stopped at the check.
        assertNull(shadowOf(join).getNextStartedActivity());
    }

    @Test
    public void aCodeOfAnotherKindIsRefusedWithTheSearchScreensMessage() {
        // setup() takes the activity through create, start and resume, so the screen is in its
        // visible state when the scan arrives.
        JoinClassSearchActivity search = Robolectric.buildActivity(JoinClassSearchActivity.class).setup().get();

        // The scanned text is valid JSON, but its type field names a kind of code this screen does
        // not accept.
        ClassJobsTest.scan(search, "{\"type\":\"LOGIN\",\"uuid\":\"8d0e7c2a-5b3f-4a61-a7e2-00000000a001\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("不支持该二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aCodeWhoseTextHasNoKindIsRefusedWithTheGuidesMessage() {
        JoinClassGuideActivity guide = Robolectric.buildActivity(JoinClassGuideActivity.class).setup().get();

        // This JSON has no type field at all, which is a different case from the wrong kind above;
        // it gets the same toast.
        ClassJobsTest.scan(guide, "{\"name\":\"李小明\",\"cardtype\":\"借书证\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("不支持该二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void joiningByClassCodeNeedsTheClassesPasscode() {
        // join_class_code makes joinScreen pass isusePasscode true, so the screen asks for the
        // class passcode.
        AuthenticationActivity join = joinScreen(Constants.join_class_code, 21, "1班");
        ((EditText) join.findViewById(R.id.remarks_edit)).setText("李小明爸爸");
        ((EditText) join.findViewById(R.id.class_edit)).setText("000000");

        // A wrong passcode is judged by the server, so waitFor polls the main looper until the
        // reply's toast text appears instead of idling once.
        tap(window(join).findViewById(R.id.bound_child_bt));
        waitFor(() -> "班级口令错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(join).getNextStartedActivity());

        ((EditText) join.findViewById(R.id.class_edit)).setText("217744");
        tap(window(join).findViewById(R.id.bound_child_bt));
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        assertEquals(JoinClassSuccessActivity.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherJoiningAsTeacherMustChooseACourseInTheCourseRow() {
        // Replaces the parent token that ClassesScreens.startServer stored with a teacher token,
        // so the server answers this test as the teacher.
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(TEACHER));
        storeJoin(Constants.join_class_code, 21, "1班");
        // isusePasscode true matches the join_class_code type stored just above.
        Intent intent = new Intent().setClassName("net.belterio.jy.jyjy", JoinClassIdentity.class.getName())
                .putExtra("isusePasscode", true);
        JoinClassIdentity identity = Robolectric.buildActivity(JoinClassIdentity.class, intent).setup().get();
        // Chooses the identity by its visible text; next() fails unless an AuthenticationActivity
        // was started, and then builds it from that intent.
        tap(textView(window(identity), "老师"));
        AuthenticationActivity join = next(identity, AuthenticationActivity.class);
        ((EditText) join.findViewById(R.id.class_edit)).setText("217744");

        // The passcode is right but no course has been chosen, so the join is refused with
        // course_null before anything starts.
        tap(window(join).findViewById(R.id.bound_child_bt));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(join.getString(R.string.course_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(join).getNextStartedActivity());

        // rel5 is the course row; tapping it loads the school's courses and opens them in a
        // dialog.
        tap(window(join).findViewById(R.id.rel5));
        // the picker of the school's courses, titled as the row
        waitFor(() -> ShadowDialog.getLatestDialog() != null && textView(dialogWindow(), "任教课程") != null);
        // Confirms with the picker's default selection, which the next assert expects to be the
        // course shown as "语文".
        tap(textView(dialogWindow(), "确定"));
        assertEquals("语文", ((TextView) join.findViewById(R.id.choose_course)).getText().toString());
        tap(window(join).findViewById(R.id.bound_child_bt));
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        assertEquals(JoinClassSuccessActivity.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        // Reads the member row the server stored for class 21; courseIds prints as the JSON array
        // text "[1]", so the chosen course travelled with the join request.
        JsonObject member = server.store().first("members", "classId", 21);
        assertEquals(TEACHER, member.get("userId").getAsInt());
        assertEquals("[1]", member.get("courseIds").toString());
    }

    @Test
    public void bindingANameThatIsNotInTheClassShowsTheServersReason() {
        // The class id is passed as the String "11", not as an int.
        Intent intent = new Intent().putExtra("schoolClassId", "11");
        ChildManageStuActivity student = Robolectric.buildActivity(ChildManageStuActivity.class,
                intent.setClassName("net.belterio.jy.jyjy", ChildManageStuActivity.class.getName())).setup().get();
        ((EditText) student.findViewById(R.id.stu_edit)).setText("王小虎");
        ((EditText) student.findViewById(R.id.identity_edit)).setText("爸爸");

        tap(window(student).findViewById(R.id.contain_bt));
        // The server's refusal comes back in a dialog, so the wait ends only once a dialog exists
        // and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(textView(dialog.getWindow().getDecorView(), "该班级没有这名学生"));
        assertNull(shadowOf(student).getNextStartedActivity());
    }

    @Test
    public void aClassNoticeWhoseClassIsDroppedAgainCannotGoOnWithoutRecipients() {
        // Logs in the teacher the way MessagesJobsTest.login does: the token plus the current
        // organization's id and name.
        MMKVTools mmkv = MMKVTools.getInstance();
        mmkv.setString(KeyName.token, server.store().issueToken(TEACHER));
        mmkv.setString(KeyName.organization_uid, "1001");
        mmkv.setString(KeyName.organization_uid_name, "江阴市实验小学");
        ActivityController<ClassMsgActivity> classMsg = Robolectric.buildActivity(ClassMsgActivity.class).setup();
        TextView chosen = classMsg.get().findViewById(R.id.number_tv);
        // Ticking the first class and coming back, with a pause and resume, must count one
        // recipient.
        pickFirstClass(classMsg.get());
        classMsg.pause().resume();
        waitFor(() -> chosen.getText().toString().equals("已选1人"));

        // the teacher opens the class picker again and takes the class back out
        pickFirstClass(classMsg.get());
        classMsg.pause().resume();
        waitFor(() -> chosen.getText().toString().equals("已选0人"));

        // With no recipients chosen, the next button must start no screen.
        tap(classMsg.get().findViewById(R.id.next_btn));
        assertNull(shadowOf(classMsg.get()).getNextStartedActivity());
    }

    /** Ticks (or unticks) the first of the teacher's classes in the parents' picker and confirms. */
    private static void pickFirstClass(ClassMsgActivity classMsg) {
        // parent_linearlayout opens the class picker; next() builds the SendMsgClassActivity that
        // the tap started.
        tap(window(classMsg).findViewById(R.id.parent_linearlayout));
        SendMsgClassActivity classes = next(classMsg, SendMsgClassActivity.class);
        RecyclerView list = classes.findViewById(R.id.class_msg_recyclerview);
        // The rows exist only after the teacher's two classes load, so the wait ends when the list
        // shows two children.
        waitFor(() -> list.getChildCount() == 2);
        // The checkbox toggles, so a second call on the same row unticks what the first call
        // ticked.
        tap(list.getChildAt(0).findViewById(R.id.checkbox_tv));
        // tv_complete confirms the choice and returns to the notice screen.
        tap(window(classes).findViewById(R.id.tv_complete));
    }

    /** The parent join screen as its callers open it, with the join details they store first. */
    private static AuthenticationActivity joinScreen(String joinType, int classId, String className) {
        storeJoin(joinType, classId, className);
        Intent intent = new Intent().setClassName("net.belterio.jy.jyjy", AuthenticationActivity.class.getName())
                .putExtra("type", Constants.type_parent).putExtra("isusePasscode", joinType.equals(Constants.join_class_code));
        return Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
    }

    /** The join details the class search and the scan store before the join screens open. */
    private static void storeJoin(String joinType, int classId, String className) {
        // Writes the same keys the class search and the scan store; the school id and name are
        // fixed to the seeded school 1001.
        MMKVTools mmkv = MMKVTools.getInstance();
        mmkv.setString(KeyName.join_class_type, joinType);
        mmkv.setString(KeyName.join_class_id, String.valueOf(classId));
        mmkv.setString(KeyName.join_class_name, className);
        mmkv.setString(KeyName.join_class_schoolName, "江阴市实验小学");
        mmkv.setString(KeyName.schoolId, "1001");
    }
}
