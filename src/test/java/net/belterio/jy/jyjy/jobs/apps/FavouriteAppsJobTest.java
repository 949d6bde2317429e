/*
 * Covers editing favourite apps. The manager screen is reached from the App tab's 添加常用 tile: the
 * test builds the manager from the Intent the host recorded, toggles rows, and checks both the
 * count the screen shows and the appFavorites rows in the server's store. ActivityController
 * lifecycle calls (pause, stop, restart, resume) stand for leaving a screen and coming back to it,
 * which is what makes a screen reload. Two tests make that reload fail, once by stopping the
 * server and once by swapping in a failing appList endpoint, then check that the next add still
 * saves both favourites.
 */
package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.AppFragment;
import net.belterio.jy.jyjy.activity.ui.view.FavAppManagerActivity;
import net.belterio.jy.jyjy.activity.ui.view.FavAppSettingActivity;
import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.server.Reply;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.start.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Favourite apps: from the App tab's 添加常用 tile, add two in the manager and remove one; the
 * tab's favourites group and the settings list show the one left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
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
    public void favouritesChosenFromTheTabsAddTileShowFirstOnTheTab() throws Exception {
        // The controller is kept so the tab can be stopped while the other screens are open and
        // shown again at the end.
        ActivityController<AppCompatActivity> tab = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = tab.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppFragment()).commitNow();
        RecyclerView groups = host.findViewById(R.id.all_app_recycler_view);
        // A favourites group holding only the add tile means the user starts with no favourites.
        AppsJobs.await(() -> favouriteGroup(groups).equals(List.of("添加常用")));

        AppsJobs.tap(groups, "添加常用");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FavAppManagerActivity.class.getName(), next.getComponent().getClassName());
        // Stopping the tab here is what makes restart().resume() below count as coming back to it.
        tab.pause().stop();
        FavAppManagerActivity manager = Robolectric.buildActivity(FavAppManagerActivity.class, next).setup().get();
        RecyclerView allApps = manager.findViewById(R.id.all_app_rv);
        AppsJobs.await(() -> allApps.getAdapter() != null);
        // Counts trace the toggles: adding 作业 gives 1/6, adding 请假 gives 2/6, and tapping 作业 again
        // removes it, back to 1/6.
        tapAddOrRemove(manager, "作业", 1);
        tapAddOrRemove(manager, "请假", 2);
        tapAddOrRemove(manager, "作业", 1);
        // Reads the server's store directly, so this checks what was saved and not just what the
        // screen shows.
        List<JsonObject> saved = server.store().where("appFavorites", "userId", 1);
        assertEquals(1, saved.size());
        // The one saved row must be 请假, whose id here is a2.
        assertEquals("a2", saved.get(0).get("schoolApplicationId").getAsString());

        AppsJobs.tap(layoutAndGet(manager), "设置");
        Intent setting = shadowOf(manager).getNextStartedActivity();
        assertEquals(FavAppSettingActivity.class.getName(), setting.getComponent().getClassName());
        FavAppSettingActivity list = Robolectric.buildActivity(FavAppSettingActivity.class, setting).setup().get();
        AppsJobs.await(() -> AppsJobs.withText(layoutAndGet(list), "请假") != null);

        // back on the tab, which reloads when it shows again
        tab.restart().resume();
        // 请假 comes before the add tile, which stays last.
        AppsJobs.await(() -> favouriteGroup(groups).equals(List.of("请假", "添加常用")));
    }

    /** A reload that fails on the network keeps the favourites: the next add saves them along with the new one. */
    @Test
    public void anAddAfterAReloadFailedOnTheNetworkKeepsTheFavourites() throws Exception {
        ActivityController<FavAppManagerActivity> screen = openManager();
        tapAddOrRemove(screen.get(), "作业", 1);
        // With the server down, the reload set off by the restart below fails on the network.
        server.stop();
        screen.pause().stop();
        screen.restart().resume();
        AppCalls.finish();
        server.startAndPointApp();
        // The expected count of 2 means the screen still held 作业 after the failed reload.
        tapAddOrRemove(screen.get(), "请假", 2);
        assertEquals(2, server.store().where("appFavorites", "userId", 1).size());
    }

    /** A reload the server answers with a failure keeps the favourites: the next add saves them along with the new one. */
    @Test
    public void anAddAfterAReloadTheServerRefusedKeepsTheFavourites() throws Exception {
        ActivityController<FavAppManagerActivity> screen = openManager();
        tapAddOrRemove(screen.get(), "作业", 1);
        // Keeps the real endpoint so it can be put back after the failing reload.
        StandInServer.Endpoint appList = server.endpoint("appList");
        server.on("appList", request -> Reply.failure("系统繁忙"));
        screen.pause().stop();
        screen.restart().resume();
        AppCalls.finish();
        // Putting appList back before the add means only the reload met the failure.
        server.on("appList", appList);
        tapAddOrRemove(screen.get(), "请假", 2);
        assertEquals(2, server.store().where("appFavorites", "userId", 1).size());
    }

    /** The manager, opened from the App tab's 添加常用 tile once the tab has loaded. */
    private static ActivityController<FavAppManagerActivity> openManager() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppFragment()).commitNow();
        RecyclerView groups = host.findViewById(R.id.all_app_recycler_view);
        // Waits on the same empty-favourites state as the main test before tapping the tile.
        AppsJobs.await(() -> favouriteGroup(groups).equals(List.of("添加常用")));
        AppsJobs.tap(groups, "添加常用");
        // Built from the recorded Intent, so the manager receives whatever extras the tab put on
        // it.
        ActivityController<FavAppManagerActivity> manager = Robolectric.buildActivity(FavAppManagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView allApps = manager.get().findViewById(R.id.all_app_rv);
        AppsJobs.await(() -> allApps.getAdapter() != null);
        return manager;
    }

    /** Taps 添加/移除 in the app's row, a second after the last tap (the screen drops quicker ones), until the count shows. */
    private static void tapAddOrRemove(FavAppManagerActivity manager, String app, int favourites) throws InterruptedException {
        // The one-second sleep comes before the lookup, so every call, including the first, is
        // spaced from the previous tap.
        Thread.sleep(1_000);
        RecyclerView allApps = manager.findViewById(R.id.all_app_rv);
        layoutAndGet(manager);
        // The app's name view and its 添加/移除 button must share a direct parent. If the name is not
        // laid out, withText returns null and this line throws.
        Finger.tap(((View) AppsJobs.withText(allApps, app).getParent()).findViewById(R.id.app_oper_tv));
        // Waits until the header shows exactly the expected count, for example 常用应用（2/6） after a
        // second add.
        AppsJobs.await(() -> AppsJobs.texts(layoutAndGet(manager)).contains("常用应用（" + favourites + "/6）"));
    }

    /** The tile names of the tab's first group, the favourites. */
    private static List<String> favouriteGroup(RecyclerView groups) {
        // Lays out from the root view so the list's rows are bound before they are read.
        AppsJobs.layout(groups.getRootView());
        // Returns an empty list while no rows exist, so await keeps polling. Row 0 is the
        // favourites group only while the list is at its top.
        return groups.getChildCount() == 0 ? List.of() : AppsJobs.texts(groups.getChildAt(0));
    }

    private static View layoutAndGet(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        AppsJobs.layout(root);
        return root;
    }
}
