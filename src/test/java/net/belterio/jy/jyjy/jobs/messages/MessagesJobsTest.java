/*
 * Runs the message flows end to end under Robolectric. Each screen is built from the intent its
 * predecessor started, taps drive it, and await polls the main looper until the server's replies
 * have been shown or stored. setUp starts a new StandInServer for each test, and login writes a
 * user's token and school into MMKV. tearDown stops the server, clears the base-URL property, and
 * closes and clears the MsgDatabase singleton so the next test opens a new one. Some checks read
 * the server's store directly under its lock, and two tests hold that lock to keep a reply
 * pending. awaitCall issues API calls directly to seed reads, replies and notices.
 */
package net.belterio.jy.jyjy.jobs.messages;

import static net.belterio.jy.jyjy.start.Finger.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.NotificationsFragment;
import net.belterio.jy.jyjy.activity.ui.view.ClassMsgActivity;
import net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity;
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity;
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxReplyActivity;
import net.belterio.jy.jyjy.activity.ui.view.MsgSearchActivity;
import net.belterio.jy.jyjy.activity.ui.view.OutBoxDetailActivity;
import net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgClassActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgClassDetailActivity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.InboxReplyEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.server.StandInServer;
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
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The message jobs through the app's own screens against the stand-in server: sending a notice
 * to a class, reading and replying to it from the Notifications tab's inbox, the
 * sender's outbox detail with its read and reply counts, and recalling it. Teacher 王丽
 * (user 1) teaches class 一(1)班 (11) of school 1001, where 李强 (user 2) is a parent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = MessagesJobsTest.OWN_SANDBOX)
public class MessagesJobsTest {
    /**
     * Retrofit decides once per class loader whether it runs on Android (java.vm.name Dalvik) and
     * only then hands callbacks to the main looper; the JVM ignores -Djava.vm.name in argLine. A
     * sandbox of their own (its key includes the instrumented packages) lets these tests set the
     * property before Retrofit is first used there, whichever tests ran before.
     */
    static final String OWN_SANDBOX = "net.belterio.jy.jyjy.jobs.messages";

    /**
     * SCHOOL is written as both organization id and school id at login and is passed to every
     * direct API call; users 1 and 2 are the teacher and parent the server seeds.
     */
    static final String SCHOOL = "1001";
    static final int TEACHER = 1;
    static final int PARENT = 2;

    /**
     * Created in setUp and stopped in tearDown; one test also stops it part-way through to make a
     * call fail.
     */
    private StandInServer server;

    /** Hosts the Notifications tab the way the main shell does: one fragment in a container. */
    public static class TabHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be in place before super.onCreate, because AppCompat reads it there
            // to build its views.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container takes the nav_host_fragment id the fragment is added to below.
            container.setId(R.id.nav_host_fragment);
            setContentView(container);
            // After a recreation the fragment manager restores the fragment itself, so adding it
            // again would put a second one in the container.
            if (savedInstanceState == null) {
                // commitNow makes the fragment's views exist by the time setup() returns, so tests
                // can look them up on the activity at once.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.nav_host_fragment, new NotificationsFragment()).commitNow();
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // Set before the first Retrofit use in this test's own sandbox (see OWN_SANDBOX), so
        // callbacks are handed to the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        Utils.init(RuntimeEnvironment.getApplication());
        // MMKV has to be initialised before login writes the token and school into it.
        MMKVTools.getInstance().initMMKV(RuntimeEnvironment.getApplication());
        // startAndPointApp returns the server itself; tearDown clears Constants.BASE_URL_PROPERTY
        // after stopping it.
        server = new StandInServer().startAndPointApp();
    }

    @After
    public void tearDown() throws Exception {
        AppCalls.finish();
        server.stop();
        System.clearProperty(Constants.BASE_URL_PROPERTY);
        // The database is a process-wide singleton; each test gets a fresh app and file.
        Field instance = MsgDatabase.class.getDeclaredField("databaseInstance");
        instance.setAccessible(true);
        // The database is closed before the field is nulled so its file is released; once it is
        // null, the next test builds a new instance.
        MsgDatabase db = (MsgDatabase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    // ---- the jobs ----

    @Test
    public void teacherSendsANoticeToAClassAndItsParentFindsItInTheInbox() {
        login(TEACHER);
        ActivityController<TabHost> tab = Robolectric.buildActivity(TabHost.class).setup();
        // notifications_send opens SendMsgActivity; the class-notice option is waited for until it
        // is visible, and only then tapped.
        tap(tab.get().findViewById(R.id.notifications_send));
        SendMsgActivity send = open(tab.get(), SendMsgActivity.class);
        await("the kinds of notice", () -> send.findViewById(R.id.class_msg_linearlayout).getVisibility() == View.VISIBLE);
        tap(send.findViewById(R.id.class_msg_linearlayout));

        // The controller is kept, not just the activity, because later steps pause and resume this
        // screen.
        ActivityController<ClassMsgActivity> classMsg = controller(send, ClassMsgActivity.class);
        tap(classMsg.get().findViewById(R.id.parent_linearlayout));
        SendMsgClassActivity classes = open(classMsg.get(), SendMsgClassActivity.class);
        RecyclerView classList = classes.findViewById(R.id.class_msg_recyclerview);
        // The seeded teacher has two classes; the rows appear only after they load.
        await("the teacher's classes", () -> classList.getChildCount() == 2);
        tap(classList.getChildAt(0).findViewById(R.id.checkbox_tv));
        TextView confirm = classes.findViewById(R.id.tv_complete);
        // The confirm label counts the ticked classes, so "确定(1)" shows the tick has registered.
        await("the class chosen", () -> confirm.getText().toString().equals("确定(1)"));
        tap(confirm);

        // The pause and resume stand for coming back from the picker; the recipient count is
        // checked only after it.
        classMsg.pause().resume();
        TextView chosen = classMsg.get().findViewById(R.id.number_tv);
        await("the recipient count", () -> chosen.getText().toString().equals("已选1人"));
        tap(classMsg.get().findViewById(R.id.next_btn));
        EditMessageActivity edit = open(classMsg.get(), EditMessageActivity.class);
        ((EditText) edit.findViewById(R.id.edit_edit)).setText("明天上午九点开家长会");
        // Ticks the reply checkbox, which the outbox test relies on when it counts replies.
        tap(edit.findViewById(R.id.reply_checkbox));
        tap(edit.findViewById(R.id.next_btn));

        PreviewEditMessageActivity preview = open(edit, PreviewEditMessageActivity.class);
        // The preview counts one recipient, the single seeded parent of the class.
        await("the recipients counted", () -> ((TextView) preview.findViewById(R.id.number_tv)).getText().toString().equals("1"));
        tap(preview.findViewById(R.id.next_btn));
        // Success is read from the server's store, not from the screen, because the preview leaves
        // once it has sent.
        await("the notice stored", () -> messageWith("明天上午九点开家长会") != null);
        // The preview's progress bar ends by setting the "outbox" flag and leaving; wait for that
        // here, not in a later test. Back on the tab, the flag opens the sender's outbox.
        await("the preview's end", preview::isFinishing);
        // Resuming the tab after the preview set its flag must select the outbox, tab index 1.
        tab.pause().resume();
        assertTrue(((TabLayout) tab.get().findViewById(R.id.notifications_tab)).getTabAt(1).isSelected());

        login(PARENT);
        // A new TabHost built after the token changed, so its fragment loads the parent's inbox
        // rather than the teacher's.
        TabHost parentTab = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView inbox = parentTab.findViewById(R.id.notifications_list);
        await("the parent's inbox", () -> rowTexts(inbox, R.id.content_tv).contains("明天上午九点开家长会"));
        // The two seeded school-1001 messages are there too.
        assertEquals(3, inbox.getAdapter().getItemCount());
    }

    @Test
    public void parentOpensANoticeFromTheInboxAndRepliesToIt() {
        login(TEACHER);
        // Sends through the API directly, skipping the screens the first test covers; true enables
        // replies so the detail offers the reply button.
        sendToClass11("周五下午开放日，请准时到校", true);

        login(PARENT);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView inbox = tab.findViewById(R.id.notifications_list);
        TextView unread = tab.findViewById(R.id.tab_inbox_number);
        await("the notice in the inbox", () -> rowTexts(inbox, R.id.content_tv).contains("周五下午开放日，请准时到校"));
        // Unread: the new notice and the seeded ones of both the parent's schools.
        await("the unread count", () -> unread.getText().toString().equals("3"));
        // msg_constarinlayout is the part of the row that takes the tap.
        tap(row(inbox, R.id.content_tv, "周五下午开放日，请准时到校").findViewById(R.id.msg_constarinlayout));

        // The row starts the detail for a result, so the intent is taken from
        // getNextStartedActivityForResult and the screen is built by hand instead of through
        // open().
        Intent detailIntent = shadowOf(tab).getNextStartedActivityForResult().intent;
        MsgInboxDetailActivity detail = Robolectric.buildActivity(MsgInboxDetailActivity.class, detailIntent).setup().get();
        View replyBtn = detail.findViewById(R.id.reply_btn);
        // The reply button becoming visible marks the detail as loaded.
        await("the notice's detail", () -> replyBtn.getVisibility() == View.VISIBLE);
        assertEquals("周五下午开放日，请准时到校", ((TextView) detail.findViewById(R.id.msg_text_tv)).getText().toString());
        // A plain notice offers no invitation or receipt answers.
        for (int answer : new int[]{R.id.disagree_btn, R.id.agree_btn, R.id.receipt_btn}) {
            // getResourceEntryName turns the id into its name for the assert message, so a failure
            // says which button showed.
            assertFalse(detail.getResources().getResourceEntryName(answer), detail.findViewById(answer).isShown());
        }
        tap(replyBtn);

        MsgInboxReplyActivity reply = open(detail, MsgInboxReplyActivity.class);
        ((EditText) reply.findViewById(R.id.reply_edit)).setText("收到，准时到");
        tap(reply.findViewById(R.id.send_at_once_btn));
        await("the reply stored", () -> repliesTo("周五下午开放日，请准时到校").contains("收到，准时到"));
        // Opening it read it.
        assertTrue(targetOf("周五下午开放日，请准时到校").get("read").getAsBoolean());
        // The reply screen closes after its six-second progress bar; its last step must not land
        // in the next test.
        await("the reply screen's end", reply::isFinishing);
    }

    @Test
    public void teacherSeesReadAndReplyCountsInTheOutboxAndRecallsTheNotice() {
        login(TEACHER);
        sendToClass11("下周一体检，请空腹", true);
        login(PARENT);
        // The read call is keyed by the message's target id, not the message id, as targetOf
        // returns the target object.
        int targetId = targetOf("下周一体检，请空腹").get("id").getAsInt();
        List<Integer> read = new ArrayList<>();
        read.add(targetId);
        // Marks the target read as the parent, since login just stored the parent token that
        // token() returns.
        awaitCall(() -> ApiService.create(Api.class).readMsg(token(), SCHOOL, false, read));
        InboxReplyEntity answer = new InboxReplyEntity();
        answer.setMessageTargetId(String.valueOf(targetId));
        answer.setContent("好的");
        // An empty attachment list is set explicitly rather than left unset.
        answer.setAttachmentList(new ArrayList<>());
        awaitCall(() -> ApiService.create(Api.class).reply(token(), SCHOOL, answer));

        login(TEACHER);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        TabLayout tabs = tab.findViewById(R.id.notifications_tab);
        // Tab index 1 is the outbox; tabs are tapped through their views, as a finger would.
        tap(tabs.getTabAt(1).view);
        RecyclerView outbox = tab.findViewById(R.id.notifications_list);
        await("the sent notice in the outbox", () -> rowTexts(outbox, R.id.content_tv).contains("下周一体检，请空腹"));
        tap(row(outbox, R.id.content_tv, "下周一体检，请空腹").findViewById(R.id.msg_constarinlayout));

        OutBoxDetailActivity detail = open(tab, OutBoxDetailActivity.class);
        TextView readCount = detail.findViewById(R.id.read_already_tv);
        TextView unreadCount = detail.findViewById(R.id.read_already_not_tv);
        // One read and zero unread, because the class has a single target and it was marked read
        // above.
        await("the read counts", () -> readCount.getText().toString().equals("1"));
        assertEquals("0", unreadCount.getText().toString());
        TabLayout notes = detail.findViewById(R.id.read_notes_tab);
        // On the replies tab the label reads "已回复", and the same two counters must now show one
        // replied and zero not.
        tap(notes.getTabAt(1).view);
        TextView repliedLabel = detail.findViewById(R.id.read);
        await("the reply counts", () -> repliedLabel.getText().toString().equals("已回复"));
        assertEquals("1", readCount.getText().toString());
        assertEquals("0", unreadCount.getText().toString());

        // The recall button opens a popup; idling lets it show, and clickVisibleText then taps its
        // confirm item, which lives in another window.
        tap(detail.findViewById(R.id.withdraw_msg_tv));
        shadowMainLooper().idle();
        clickVisibleText("撤回通知", R.id.withdraw_tv);
        TextView withdraw = detail.findViewById(R.id.withdraw_msg_tv);
        // The label change to "已撤回" shows the server accepted the recall.
        await("the notice recalled", () -> withdraw.getText().toString().equals("已撤回"));

        login(PARENT);
        TabHost parentTab = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView inbox = parentTab.findViewById(R.id.notifications_list);
        // A seeded notice proves the inbox has loaded; checking only that the recalled notice is
        // absent would pass before anything loads.
        await("the parent's inbox", () -> rowTexts(inbox, R.id.content_tv).contains("明天带好美术用品。"));
        assertFalse(rowTexts(inbox, R.id.content_tv).contains("下周一体检，请空腹"));
    }

    @Test
    public void aRecallThatCantReachTheServerSaysItFailed() {
        login(TEACHER);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        tap(((TabLayout) tab.findViewById(R.id.notifications_tab)).getTabAt(1).view);
        RecyclerView outbox = tab.findViewById(R.id.notifications_list);
        // A seeded outbox notice, so this test needs no send.
        await("the outbox", () -> rowTexts(outbox, R.id.content_tv).contains("本周五下午家长会。"));
        tap(row(outbox, R.id.content_tv, "本周五下午家长会。").findViewById(R.id.msg_constarinlayout));

        OutBoxDetailActivity detail = open(tab, OutBoxDetailActivity.class);
        TextView withdraw = detail.findViewById(R.id.withdraw_msg_tv);
        await("the recall button", () -> withdraw.getText().toString().equals("撤回通知"));
        tap(withdraw);
        shadowMainLooper().idle();
        // The server is stopped after the popup is up and before it is confirmed, so only the
        // recall call fails.
        server.stop();
        clickVisibleText("撤回通知", R.id.withdraw_tv);
        await("the failure", () -> "撤回失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the button keeps its recall label.
        assertEquals("撤回通知", withdraw.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void confirmingAReceiptNoticeInItsDetailHidesTheConfirmButton() {
        // Turns seeded message 1 into a receipt notice in the store before the parent's inbox
        // loads it.
        server.store().first("messages", "id", 1).addProperty("messageType", "RECEIPT_MESSAGE");
        login(PARENT);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView inbox = tab.findViewById(R.id.notifications_list);
        await("the receipt notice in the inbox", () -> rowTexts(inbox, R.id.content_tv).contains("明天带好美术用品。"));
        tap(row(inbox, R.id.content_tv, "明天带好美术用品。").findViewById(R.id.msg_constarinlayout));

        Intent detailIntent = shadowOf(tab).getNextStartedActivityForResult().intent;
        MsgInboxDetailActivity detail = Robolectric.buildActivity(MsgInboxDetailActivity.class, detailIntent).setup().get();
        View receipt = detail.findViewById(R.id.receipt_btn);
        // isShown also requires every parent view to be visible, not only the button itself.
        await("the confirm button", receipt::isShown);
        tap(receipt);
        // The confirmation reloads the detail on the same screen, which then shows the time.
        await("the confirm time", () -> detail.findViewById(R.id.confirm_dt_tv).isShown());
        assertFalse(receipt.isShown());
    }

    @Test
    public void tappingUnreadInTheInboxFilterListsOnlyTheUnreadNotices() {
        login(PARENT);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView inbox = tab.findViewById(R.id.notifications_list);
        // The seeded inbox holds two notices.
        await("the inbox", () -> rowTexts(inbox, R.id.content_tv).size() == 2);
        tap(tab.findViewById(R.id.notifications_filter));
        // The filter opens a popup in its own window, so tv_2 is found by searching every window.
        tapInWindows(R.id.tv_2);
        // Exactly one of the two seeded notices is unread.
        await("the unread notices", () -> rowTexts(inbox, R.id.content_tv).equals(List.of("明天带好美术用品。")));
    }

    @Test
    public void tappingAttachmentInTheOutboxFilterListsOnlyTheNoticesWithOne() {
        JsonObject attachment = new JsonObject();
        attachment.addProperty("name", "家长会议程.pdf");
        // Adds an attachment to seeded message 2 in the store, so it is the only notice that has
        // one.
        server.store().first("messages", "id", 2).getAsJsonArray("attachments").add(attachment);
        login(TEACHER);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        tap(((TabLayout) tab.findViewById(R.id.notifications_tab)).getTabAt(1).view);
        RecyclerView outbox = tab.findViewById(R.id.notifications_list);
        await("the outbox", () -> rowTexts(outbox, R.id.content_tv).size() == 2);
        tap(tab.findViewById(R.id.notifications_filter));
        tapInWindows(R.id.tv_2);
        // Only the notice with the attachment is left in the list.
        await("the notices with attachments", () -> rowTexts(outbox, R.id.content_tv).equals(List.of("本周五下午家长会。")));
    }

    @Test
    public void aSearchWithNoHitsAfterOneWithHitsShowsNoCount() {
        login(PARENT);
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        tap(tab.findViewById(R.id.notifications_search));
        MsgSearchActivity search = open(tab, MsgSearchActivity.class);
        SearchView query = search.findViewById(R.id.search_view);
        TextView count = search.findViewById(R.id.number_msg);
        query.setQuery("美术", false);
        // One hit for the first query, shown as "找到相关1条".
        await("the count", () -> count.getText().toString().equals("找到相关1条"));
        query.setQuery("运动会", false);
        // A second query with no hits hides the result row; the count from the first search must
        // be hidden with it.
        await("no hits", () -> search.findViewById(R.id.msg_constarinlayout).getVisibility() == View.GONE);
        assertFalse(count.isShown());
    }

    @Test
    public void leavingTheMessagesTabBeforeItsInboxArrivesKeepsTheAppRunning() {
        login(PARENT);
        // The stand-in answers a call only once it can lock its store; holding that lock keeps
        // the inbox pending until the tab is gone.
        synchronized (server.store()) {
            Robolectric.buildActivity(TabHost.class).setup().pause().stop().destroy();
        }
        // The lock is released before AppCalls.finish, so the pending call can complete
        // afterwards.
        AppCalls.finish();
    }

    @Test
    public void tappingConfirmBeforeAClassesParentsArriveKeepsThePickerOpen() {
        login(TEACHER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMsgClassDetailActivity.class);
        // schoolClassId is an int extra here, and the type asks for the class's parents.
        intent.putExtra("schoolClassId", 11);
        intent.putExtra("gradeName", "一(1)班");
        intent.putExtra("type", Constants.SCHOOL_CLASS_PARENT);
        SendMsgClassDetailActivity detail;
        // The parent list stays pending while the test holds the stand-in's store.
        synchronized (server.store()) {
            detail = Robolectric.buildActivity(SendMsgClassDetailActivity.class, intent).setup().get();
            // Taps confirm while the parent list is still pending because the store is locked.
            tap(detail.findViewById(R.id.tv_complete));
        }
        // The picker must stay open after the early confirm.
        assertFalse(detail.isFinishing());
        RecyclerView parents = detail.findViewById(R.id.parent_recyclerview);
        // Once the lock is released, the list loads the class's one parent.
        await("the class's parents", () -> parents.getChildCount() == 1);
    }

    // ---- helpers ----

    /** Logs the user in the way the app keeps it: token and current school in MMKV. */
    static void login(int userId, StandInServer server) {
        // The token is issued by the server for this user id; organization_uid and schoolId both
        // get SCHOOL.
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(userId));
        MMKVTools.getInstance().setString(KeyName.organization_uid, SCHOOL);
        MMKVTools.getInstance().setString(KeyName.organization_uid_name, "江阴市实验小学");
        MMKVTools.getInstance().setString(KeyName.schoolId, SCHOOL);
    }

    private void login(int userId) {
        login(userId, server);
    }

    static String token() {
        // Returns null if no login has stored a token.
        return MMKVTools.getInstance().getString(KeyName.token, null);
    }

    /** Sends a notice to class 11's parents with the app's send call, as the preview screen does. */
    private void sendToClass11(String content, boolean enableReply) {
        SendAllMsgDto dto = new SendAllMsgDto();
        dto.setMessageType(Constants.class_messageType);
        dto.setContent(content);
        dto.setEnableReply(enableReply);
        dto.setSourceType(Constants.organization);
        dto.setSourceUniqueId(SCHOOL);
        SendAllMsgDto.NotifyGroupListDTO group = new SendAllMsgDto.NotifyGroupListDTO();
        // With filledByBackend true, the group's member list is left empty, so only the class id
        // and group type name the recipients.
        group.setFilledByBackend(true);
        group.setGroupClassify(Constants.SCHOOL_CLASS);
        group.setGroupType(Constants.SCHOOL_CLASS_PARENT);
        group.setGroupTypeId(11);
        group.setGroupDescription("1班");
        group.setNotifyMemberList(new ArrayList<>());
        List<SendAllMsgDto.NotifyGroupListDTO> groups = new ArrayList<>();
        groups.add(group);
        dto.setNotifyGroupList(groups);
        dto.setAttachmentList(new ArrayList<>());
        awaitCall(() -> ApiService.create(Api.class).send(token(), SCHOOL, dto));
    }

    static <T> T awaitCall(Callable<retrofit2.Call<T>> call) {
        // A one-element array lets the anonymous callback store its outcome from inside the
        // callback.
        final Object[] result = new Object[1];
        try {
            // enqueue returns at once; the callback runs later on the main looper, which await
            // then drives.
            call.call().enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                    // A reply whose body is null leaves result[0] null, so the wait below runs
                    // until its timeout.
                    result[0] = response.body();
                }

                @Override
                public void onFailure(retrofit2.Call<T> c, Throwable t) {
                    result[0] = t;
                }
            });
        } catch (Exception e) {
            // Any checked exception from building the call becomes a test failure.
            throw new AssertionError(e);
        }
        await("the call's reply", () -> result[0] != null);
        if (result[0] instanceof Throwable) {
            // A failed call, from onFailure, fails the test with its Throwable as the cause.
            throw new AssertionError((Throwable) result[0]);
        }
        @SuppressWarnings("unchecked") T body = (T) result[0];
        return body;
    }

    private JsonObject messageWith(String content) {
        // The store is locked while it is read, because the server writes to it from its own
        // thread; deepCopy hands back a snapshot that can be read after the lock is released.
        synchronized (server.store()) {
            for (JsonElement e : server.store().list("messages")) {
                if (content.equals(e.getAsJsonObject().get("content").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    private JsonObject targetOf(String content) {
        JsonObject message = messageWith(content);
        assertNotNull(message);
        // The notice must have exactly one target, the parent, or the assert fails before the
        // target is used.
        JsonArray targets = message.getAsJsonArray("targets");
        assertEquals(1, targets.size());
        JsonObject target = targets.get(0).getAsJsonObject();
        assertEquals(PARENT, target.get("userId").getAsInt());
        return target;
    }

    private List<String> repliesTo(String content) {
        List<String> replies = new ArrayList<>();
        // Reads the replies array of that single target.
        for (JsonElement r : targetOf(content).getAsJsonArray("replies")) {
            replies.add(r.getAsJsonObject().get("content").getAsString());
        }
        return replies;
    }

    static ShadowPausedLooper shadowMainLooper() {
        return (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
    }

    /** Runs the main looper until the condition holds (background calls post their results). */
    static void await(String what, Callable<Boolean> condition) {
        ShadowPausedLooper main = shadowMainLooper();
        // The limit here is 15 s, against the 10 s of ClassesScreens.waitFor.
        long end = System.currentTimeMillis() + 15_000;
        try {
            // The first idle runs tasks already queued, so a condition that is already true needs
            // no polling.
            main.idle();
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                // poll waits up to 50 ms for work posted from another thread, and idle then runs
                // it.
                main.poll(50);
                main.idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one started last, created and resumed. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return controller(from, cls).get();
    }

    static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Fails if the started screen is of another class than the one expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, using the intent its
        // predecessor started.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // A RecyclerView's children are only the rows it has laid out, so items off screen are not
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the first laid-out row whose text view matches exactly, and fails the test if no
     * such row exists.
     */
    static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the view with the id in the popup window that shows the text. */
    @SuppressWarnings("unchecked")
    static void clickVisibleText(String text, int id) {
        try {
            // Reflection reaches the root views of every window, including popups that are not
            // part of an activity's view tree.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Method views = global.getDeclaredMethod("getWindowViews");
            views.setAccessible(true);
            // The first window in list order that shows the text on a view with this id is tapped.
            for (View root : (List<View>) views.invoke(instance)) {
                View target = root.findViewById(id);
                if (target instanceof TextView && text.equals(((TextView) target).getText().toString())) {
                    tap(target);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no window shows " + text);
    }

    /** Taps the middle of the view with the id, as a finger does, in the top window that holds it. */
    @SuppressWarnings("unchecked")
    static void tapInWindows(int id) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Method views = global.getDeclaredMethod("getWindowViews");
            views.setAccessible(true);
            // The list is copied, then searched from its end, so the window added last, the one on
            // top, wins.
            List<View> roots = new ArrayList<>((List<View>) views.invoke(instance));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View target = roots.get(i).findViewById(id);
                if (target != null) {
                    tap(target);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no window holds view " + id);
    }
}
