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

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.AppFragment;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** L16: the App tab lists the school's apps by tag; a tile opens its page, a third-party one with its token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1080dp-h1920dp")
public class AppCentreJobTest {
    private StandInServer server;
    private AppCompatActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = AppsJobs.startAndLogIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AppFragment()).commitNow();
        root = host.findViewById(android.R.id.content);
        RecyclerView groups = host.findViewById(R.id.all_app_recycler_view);
        AppsJobs.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 1
                && AppsJobs.withText(laidOut(), "图书馆") != null);
    }

    @After
    public void tearDown() {
        AppsJobs.stop(server);
    }

    private View laidOut() {
        AppsJobs.layout(root);
        AppsJobs.layout(root);
        return root;
    }

    @Test
    public void theTabListsTheSchoolsAppsByTagAndATileOpensItsPage() {
        List<String> texts = AppsJobs.texts(laidOut());
        // the school's own apps under their tags, untagged ones last; the approval app is the card
        assertTrue(texts.toString(), texts.containsAll(List.of("实验小学", "教学", "作业", "家校", "请假", "图书馆", "3条待处理")));
        assertTrue(texts.indexOf("作业") < texts.indexOf("请假") && texts.indexOf("请假") < texts.indexOf("图书馆"));
        assertTrue(!texts.contains("成绩") && !texts.contains("办公"));

        AppsJobs.tap(root, "作业");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.school-app.example/h5/homework", opened.getStringExtra("url"));
        assertEquals("作业", opened.getStringExtra("title"));
    }

    @Test
    public void aThirdPartyTileFirstGetsItsTokenAndARetiredOneOpensNothing() {
        AppsJobs.tap(laidOut(), "图书馆");
        AppsJobs.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Uri page = Uri.parse(shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        assertEquals("library.partner.example", page.getHost());
        assertTrue(page.getQueryParameter("token").startsWith("third-app-library-"));
        assertEquals("1001", page.getQueryParameter("schoolId"));

        AppsJobs.tap(laidOut(), "旧版相册");
        AppsJobs.await(() -> true);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
