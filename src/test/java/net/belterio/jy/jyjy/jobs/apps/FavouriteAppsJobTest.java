package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.FavAppManagerActivity;
import net.belterio.jy.jyjy.activity.ui.view.FavAppSettingActivity;
import net.belterio.jy.jyjy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** L16, favourite apps: add one in the manager, see it among the favourites and in the settings list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavouriteAppsJobTest {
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
    public void anAddedFavouriteShowsInTheFavouritesAndInTheirSettings() {
        FavAppManagerActivity manager = Robolectric.buildActivity(FavAppManagerActivity.class).setup().get();
        RecyclerView allApps = manager.findViewById(R.id.all_app_rv);
        AppsJobs.await(() -> allApps.getAdapter() != null);
        View root = manager.findViewById(android.R.id.content);
        AppsJobs.layout(root);
        assertEquals(View.GONE, manager.findViewById(R.id.fav_app_rv).getVisibility());
        assertTrue(AppsJobs.texts(root).contains("常用应用（0/6）"));

        View homework = ((View) AppsJobs.withText(allApps, "作业").getParent());
        homework.findViewById(R.id.app_oper_tv).performClick();
        RecyclerView favourites = manager.findViewById(R.id.fav_app_rv);
        AppsJobs.await(() -> favourites.getVisibility() == View.VISIBLE);
        AppsJobs.layout(root);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertTrue(AppsJobs.texts(root).contains("常用应用（1/6）"));
        List<JsonObject> saved = server.store().where("appFavorites", "userId", 1);
        assertEquals(1, saved.size());
        assertEquals("a1", saved.get(0).get("schoolApplicationId").getAsString());

        manager.findViewById(R.id.app_setting_tv).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(FavAppSettingActivity.class.getName(), next.getComponent().getClassName());
        FavAppSettingActivity setting = Robolectric.buildActivity(FavAppSettingActivity.class, next).setup().get();
        RecyclerView list = setting.findViewById(R.id.fav_app_rv);
        AppsJobs.await(() -> list.getAdapter().getItemCount() == 1 && AppsJobs.withText(layoutAndGet(setting), "作业") != null);
        assertNotNull(AppsJobs.withText(setting.findViewById(android.R.id.content), "作业"));
    }

    private static View layoutAndGet(FavAppSettingActivity activity) {
        View root = activity.findViewById(android.R.id.content);
        AppsJobs.layout(root);
        return root;
    }
}
