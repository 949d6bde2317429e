/*
 * Drives the App tab's fragment inside a bare AppCompatActivity against a StandInServer with a
 * user already logged in by AppsJobs. setUp holds each test until the tab has loaded its groups
 * and the approval card. Each test reads what the list shows by laying it out and swiping through
 * it, taps a tile, and checks the Intent the host recorded through Robolectric's shadow.
 */
package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.AppFragment;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.start.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The App tab lists the school's apps by tag; a tile opens its page, a third-party one with its token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class AppCentreJobTest {
    private StandInServer server;
    private AppCompatActivity host;
    private View root;
    private RecyclerView groups;

    @Before
    public void setUp() throws Exception {
        // Runs before the fragment exists, so the token and school id 1001 are already stored when
        // the tab is created.
        server = AppsJobs.startAndLogIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the very next
        // lines.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AppFragment()).commitNow();
        root = host.findViewById(android.R.id.content);
        groups = host.findViewById(R.id.all_app_recycler_view);
        // Three checks: the adapter exists, it holds more than one group, and the card's pending
        // count is laid out on screen.
        AppsJobs.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 1
                && AppsJobs.withText(laidOut(), "3条待处理") != null);
    }

    @After
    public void tearDown() {
        AppsJobs.stop(server);
    }

    /**
     * Idles the main looper before returning root, so texts and withText read rows bound for the
     * current scroll position.
     */
    private View laidOut() {
        AppsJobs.layout(root);
        return root;
    }

    /** The texts the tab shows while the list of groups is swiped from its top to its end, each once, in order. */
    private List<String> textsThroughTheList() {
        // Half-height swipes overlap the screens, so rows repeat; the contains check keeps each
        // text once, at its first appearance, so list order is kept.
        List<String> seen = new ArrayList<>();
        // A do-while reads the first screen before any swipe, and the screen after the last swipe
        // that returned true.
        do {
            for (String text : AppsJobs.texts(laidOut())) {
                if (!seen.contains(text)) {
                    seen.add(text);
                }
            }
        } while (AppsJobs.swipe(groups));
        return seen;
    }

    @Test
    public void theTabListsTheSchoolsAppsByTagAndATileOpensItsPage() {
        List<String> texts = textsThroughTheList();
        // the school's own apps under their tags, untagged ones last; the approval app is the card
        assertTrue(texts.toString(), texts.containsAll(List.of("实验小学", "教学", "作业", "家校", "请假", "图书馆", "3条待处理")));
        // The containsAll check above makes sure indexOf does not return -1 here.
        assertTrue(texts.indexOf("作业") < texts.indexOf("请假") && texts.indexOf("请假") < texts.indexOf("图书馆"));
        assertTrue(!texts.contains("成绩") && !texts.contains("办公"));

        // The walk above left the list at its end, and tap needs 作业 laid out with a size.
        groups.scrollToPosition(0);
        AppsJobs.tap(laidOut(), "作业");
        // getNextStartedActivity takes the Intent off the queue.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.school-app.example/h5/homework", opened.getStringExtra("url"));
        assertEquals("作业", opened.getStringExtra("title"));
    }

    @Test
    public void aThirdPartyTileFirstGetsItsTokenAndARetiredOneOpensNothing() {
        Finger.tap(AppsJobs.swipeTo(groups, "图书馆"));
        // peekNextStartedActivity leaves the Intent queued, so the next line still gets it.
        AppsJobs.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Uri page = Uri.parse(shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        assertEquals("library.partner.example", page.getHost());
        assertTrue(page.getQueryParameter("token").startsWith("third-app-library-"));
        assertEquals("1001", page.getQueryParameter("schoolId"));

        // swipeTo only scrolls down from where 图书馆 was found, so 旧版相册 must sit at or below it.
        Finger.tap(AppsJobs.swipeTo(groups, "旧版相册"));
        // With a condition that is already true, await only idles the main looper once, so
        // anything the tap posted runs before the check. The library Intent was taken at the
        // earlier step, so null here means this tap started nothing.
        AppsJobs.await(() -> true);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
