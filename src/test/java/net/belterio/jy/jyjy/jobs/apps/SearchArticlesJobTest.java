/*
 * Exercises search from the Home screen. The test opens the search screen through the Home tab's
 * title-bar icon and types a keyword. It checks the results the adapter holds and the count shown,
 * then opens one result. Opening a result must start the web page, finish the search screen, and
 * store the keyword in the local database, so the keyword then shows in the history of a fresh
 * search screen.
 */
package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.Executors;

import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.SearchViewActivity;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.adapter.MainAdapter;
import net.belterio.jy.jyjy.entity.MainUser;
import net.belterio.jy.jyjy.entity.SearchHisUser;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.start.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A search lists the matching posts of the user's schools, and opening one keeps the keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class SearchArticlesJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppsJobs.startAndLogIn();
    }

    @After
    public void tearDown() {
        AppsJobs.stop(server);
    }

    @Test
    public void aSearchListsTheMatchingPostsAndOpeningOneStoresTheKeyword() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        SearchViewActivity activity = search(home);
        RecyclerView results = activity.findViewById(R.id.recyclerview);
        MainAdapter adapter = (MainAdapter) results.getAdapter();

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("开", false);
        AppsJobs.await(() -> !adapter.getData().isEmpty());
        String[] titles = adapter.getData().stream().map(MainUser::getTitle).toArray(String[]::new);
        // the pinned post first, then the newest; the other school's posts are not the user's
        assertEquals(Arrays.asList("新学期开学通知", "家长开放日", "秋季运动会"), Arrays.asList(titles));
        View root = activity.findViewById(android.R.id.content);
        // Idles the main looper so the count text and the result rows are laid out before lookup.
        AppsJobs.layout(root);
        assertNotNull(AppsJobs.withText(root, "为您找到3条"));

        // The row at adapter position 2 must show 家长开放日, which is index 1 in getData(), so adapter
        // positions run one ahead of the data.
        View row = results.findViewHolderForAdapterPosition(2).itemView;
        assertNotNull(AppsJobs.withText(row, "家长开放日"));
        Finger.tap(row);
        // Opening a post finishes the search screen; waiting for that also lets the Intent be
        // recorded.
        AppsJobs.await(activity::isFinishing);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.school-app.example/posts/p1001-3", opened.getStringExtra("url"));

        MsgDatabase database = MsgDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Runs the lookup on another thread, and get() blocks until it returns. A non-null row
        // shows the keyword was stored.
        SearchHisUser stored = Executors.newSingleThreadExecutor()
                .submit(() -> database.searchHistoryDao().searchUser("开")).get();
        assertNotNull(stored);

        // A fresh search screen from the same Home screen; it must read the stored history to show
        // 开 among its history entries.
        SearchViewActivity again = search(home);
        View history = again.findViewById(R.id.flex_box);
        AppsJobs.await(() -> AppsJobs.withText(history, "开") != null);
    }

    /** The search as a user opens it: the search icon in the Home tab's title bar. */
    private static SearchViewActivity search(MainHomeActivity home) {
        View icon = home.findViewById(R.id.shapeable_image_view);
        // Waits until the icon is shown, since tap needs a laid-out view with a size.
        AppsJobs.await(() -> icon != null && icon.isShown());
        Finger.tap(icon);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchViewActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded Intent, so the screen gets the extras Home put on it.
        return Robolectric.buildActivity(SearchViewActivity.class, next).setup().get();
    }
}
