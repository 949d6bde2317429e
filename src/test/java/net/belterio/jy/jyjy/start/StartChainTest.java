/*
 * Runs the app from the launcher activity its manifest names, with the manifest's MyApplication,
 * against a new StandInServer per test. Tests set MMKV state, launch through Screen.launch, open
 * each started intent with Screen.open, and wait on the main looper with Screen.waitFor. Server
 * handlers can be swapped with server.on; the first test uses that to hold back one reply. Covers
 * first-run consent, what consent changes on a later start, paging of the Home posts, and a school
 * with no tab modules.
 */
package net.belterio.jy.jyjy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.MyApplication;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.StartPageActivity;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start, from the launcher the manifest names, with the real MyApplication, against
 * the stand-in server: first-run consent, the second run, and the main shell with its server-built
 * tabs and the Home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Texts looked up on screen with Screen.findText: the two consent buttons and the two states
     * of the posts list's footer.
     */
    private static final String CONSENT_AGREE = "同意";
    private static final String CONSENT_REFUSE = "不同意";
    private static final String MORE = "点击加载更多";
    private static final String NO_MORE = "没有更多了";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().startAndPointApp();
        // Creates the utilcode file provider from the manifest's provider info before any activity
        // starts.
        Screen.startProviders();
    }

    @After
    public void tearDown() {
        // Skipped when setUp failed before the server was assigned.
        if (server != null) {
            AppCalls.finish();
            server.stop();
        }
    }

    @Test
    public void firstRunAsksConsentThenOpensTheSchoolsTabsAndPosts() throws Exception {
        // A user of school 1001 (实验小学), on a fresh install: no consent stored yet.
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(2));
        // The Home tab asks for its first page before the main screen stored the school: that
        // reply comes after the school's.
        AtomicBoolean schoolsPage = new AtomicBoolean();
        // The default handler, kept so the replacement can delay and then hand the request on to
        // it.
        StandInServer.Endpoint pageOfPosts = server.endpoint("getPostsList");
        server.on("getPostsList", request -> {
            // A request with an organizationUid is the school's page and raises the flag; one
            // without waits for the flag, at most 100 × 50 ms = 5 s, then 300 ms more, so its
            // reply comes after the school's.
            if (!request.param("organizationUid").isEmpty()) {
                schoolsPage.set(true);
            } else {
                // The server holds the store while it answers; waiting on it lets the other calls in.
                for (int i = 0; i < 100 && !schoolsPage.get(); i++) {
                    waitOn(server.store(), 50);
                }
                waitOn(server.store(), 300);
            }
            return pageOfPosts.handle(request);
        });

        // On a fresh install the launcher activity shows the consent dialog instead of moving on.
        StartPageActivity start = (StartPageActivity) Screen.launch().get();
        assertNotNull("the consent dialog shows", Screen.findText(CONSENT_AGREE));
        assertTrue(String.join("", Screen.allTexts()).contains("《隐私政策》"));
        assertNull("nothing opens before consent", shadowOf(start).getNextStartedActivity());

        Finger.tap(Screen.findText(CONSENT_AGREE));
        // The defaults are the opposite of the expected values, so a key that was never written
        // fails.
        assertTrue(MMKVTools.getInstance().getBoolean(KeyName.ym_collect_info, false));
        assertFalse(MMKVTools.getInstance().getBoolean(KeyName.is_first_start, true));
        // The refuse button is looked for because it can only be gone if the whole dialog closed.
        assertNull("the dialog closes", Screen.findText(CONSENT_REFUSE));

        // Polls the main looper for up to 8 s until the start page has started another activity.
        Intent next = waitForNextActivity(start);
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        MainHomeActivity home = (MainHomeActivity) Screen.open(next).get();

        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        // The tabs come from the server's reply, so the menu stays empty until it arrives.
        assertTrue("the tabs arrive", Screen.waitFor(() -> bar.getMenu().size() > 0, 5000));
        assertEquals(Arrays.asList("首页", "消息", "课表", "应用", "我的"), titles(bar.getMenu()));
        assertEquals(R.id.navigation_home, bar.getSelectedItemId());

        RecyclerView posts = home.findViewById(R.id.recycleView);
        // At least three: the school's three posts named below.
        assertTrue("the posts arrive", Screen.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 3, 5000));
        AppCalls.finish();
        // The reply without a school may still be held back; the school's posts must still be
        // listed afterwards.
        assertTrue("the late reply leaves them", posts.getAdapter().getItemCount() >= 3);
        assertTrue("the school's name shows", Screen.waitFor(() -> Screen.allTexts().contains("实验小学"), 5000));
        List<String> texts = Screen.allTexts();
        assertTrue(texts.containsAll(Arrays.asList("新学期开学通知", "秋季运动会", "家长开放日")));
    }

    @Test
    public void servicesStartOnlyWithStoredConsentAndTheSecondRunGoesPastTheDialog() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Reset so the first onCreate, with no consent stored, can be seen to leave it null.
        MyApplication.api = null;
        app.onCreate();
        assertNull("no WeChat registration before consent", MyApplication.api);

        // What agreeing stored on the first run; the app process then starts again.
        MMKVTools.getInstance().setBoolean(KeyName.ym_collect_info, true);
        MMKVTools.getInstance().setBoolean(KeyName.is_first_start, false);
        // A second onCreate plays the process starting again, now with consent stored.
        app.onCreate();
        assertNotNull("WeChat is registered once consent is stored", MyApplication.api);

        Activity start = Screen.launch().get();
        assertNull(Screen.findText(CONSENT_AGREE));
        assertEquals(MainHomeActivity.class.getName(), waitForNextActivity(start).getComponent().getClassName());
    }

    @Test
    public void theHomeTabsPostsEndWhenTheListHoldsAllOfThem() throws Exception {
        // School 1001 gets 12 posts: a page of 10, then 2. A second run of a user of that school.
        synchronized (server.store()) {
            // Nine copies, i = 4 to 12, join the school's three posts: 12 in all.
            for (int i = 4; i <= 12; i++) {
                JsonObject post = server.store().first("posts", "schoolId", "1001").deepCopy();
                // Each copy gets its own encryptedId, and top false.
                post.addProperty("encryptedId", "p1001-" + i);
                post.addProperty("top", false);
                server.store().list("posts").add(post);
            }
        }
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(2));
        MMKVTools.getInstance().setBoolean(KeyName.is_first_start, false);
        MainHomeActivity home = (MainHomeActivity) Screen.open(waitForNextActivity(Screen.launch().get())).get();
        RecyclerView posts = home.findViewById(R.id.recycleView);
        // 11 rows: a first page of 10 posts plus the footer row showing MORE.
        assertTrue("the first page", Screen.waitFor(() -> posts.getAdapter().getItemCount() == 11 && Screen.findText(MORE) != null, 5000));

        View more = Screen.findText(MORE);
        Finger.tap(more);
        assertTrue("the last page ends the list", Screen.waitFor(() -> Screen.findText(NO_MORE) != null, 5000));
        // 13 rows: all 12 posts plus the footer, now showing NO_MORE.
        assertEquals("all 12 posts and the footer", 13, posts.getAdapter().getItemCount());
    }

    @Test
    public void aSchoolWithoutModulesStillOpensOnItsPosts() throws Exception {
        // School 1001 has no bottom-bar module set up yet. A second run of a user of that school.
        synchronized (server.store()) {
            // An empty modules array leaves the school with no bottom-bar tabs.
            server.store().school("1001").add("modules", new JsonArray());
        }
        MMKVTools.getInstance().setString(KeyName.token, server.store().issueToken(2));
        MMKVTools.getInstance().setBoolean(KeyName.is_first_start, false);
        MainHomeActivity home = (MainHomeActivity) Screen.open(waitForNextActivity(Screen.launch().get())).get();
        RecyclerView posts = home.findViewById(R.id.recycleView);
        assertTrue("the posts arrive", Screen.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 3, 5000));
        AppCalls.finish();
        assertFalse(home.isFinishing());
        // The home screen stays open even with an empty bar.
        assertEquals(0, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getMenu().size());
    }

    /**
     * The caller must hold the monitor; the handler lambda runs where the server holds the store.
     * Interruption is rethrown unchecked so the lambda needs no throws clause.
     */
    private static void waitOn(Object monitor, long ms) {
        try {
            monitor.wait(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call takes the intent off Robolectric's queue, so the one
        // seen inside the condition is kept in the array.
        Screen.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 8000);
        assertNotNull("the start page opens the next screen", next[0]);
        return next[0];
    }

    /**
     * Titles in menu order; String.valueOf turns a missing title into the text null.
     */
    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }
}
