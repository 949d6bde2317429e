/*
 * Robolectric tests that call the Api built by ApiService.create against a StandInServer started
 * in setUp, which tearDown stops before clearing Constants.BASE_URL_PROPERTY. Methods that return
 * LiveData are waited on through await, which drives the paused main looper until the observer
 * fires. Methods that return a Call run at once through execute. In setUp, utilcode and MMKV are
 * initialised before the server starts and the Api is created.
 */
package net.belterio.jy.jyjy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.belterio.jy.jyjy.entity.AppModuleEntity;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.entity.MainEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import retrofit2.Response;

/** The app's Api, as ApiService builds it, against the local stand-in server and its seed data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    private StandInServer server;
    private Api api;

    @Before
    public void setUp() throws Exception {
        // On a device the utilcode library initialises itself through its own content provider,
        // which Robolectric doesn't start; TokenInterceptor reads the device id through it.
        Utils.init(RuntimeEnvironment.getApplication());
        // MMKV is set up here because a test later writes the token through MMKVTools.
        MMKVTools.getInstance().initMMKV(RuntimeEnvironment.getApplication());
        // The server starts before ApiService.create, so the Api is built after startAndPointApp
        // has run.
        server = new StandInServer().startAndPointApp();
        api = ApiService.create(Api.class);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Constants.BASE_URL_PROPERTY);
    }

    @Test
    public void appmoduleGivesTheSchoolsTabsAndFailsForAnUnknownSchool() {
        // No token, school "1001"; the reply's data lists that school's tabs in order.
        AppModuleEntity school = await(api.appmodule(null, "1001", Constants.clientType, "2.7.26"));
        List<String> uris = new ArrayList<>();
        for (AppModuleEntity.DataDTO dto : school.getData()) {
            uris.add(dto.getUri());
        }
        assertEquals("SUCCESS", school.getCode());
        // One tab's URI is a web address rather than a module name, and it keeps its place in the
        // order.
        assertEquals(Arrays.asList("INDEX", "MESSAGE", "https://www.school-app.example/h5/course", "APPLICATION", "PERSONAL"), uris);
        assertTrue(school.getData().get(0).isDefaultModule());
        assertTrue(school.getData().get(1).isNeedLogin());

        // An unknown school still delivers a reply, with code "FAILURE", not a null from await.
        AppModuleEntity unknown = await(api.appmodule(null, "9999", Constants.clientType, "2.7.26"));
        assertEquals("FAILURE", unknown.getCode());
    }

    @Test
    public void exchangeListChangesTheCurrentSchoolThatLoginuInfoReports() {
        // issueToken(2) gives a token for the store's user 2, whose two schools are then checked.
        String parent = server.store().issueToken(2);
        LoginMsgEntity before = await(api.loginuInfo(parent));
        assertEquals("1001", before.getData().getCurrentSchoolId());
        assertEquals(2, before.getData().getUserSchoolInfos().size());
        assertEquals("江阴市第一中学", before.getData().getUserSchoolInfos().get(1).getSchoolName());

        // After the switch, loginuInfo with the same token reports 1002, so the change is kept by
        // the server.
        assertEquals("SUCCESS", await(api.exchangeList(parent, "1002")).getCode());
        assertEquals("1002", await(api.loginuInfo(parent)).getData().getCurrentSchoolId());

        // A teacher of school 1001 only can't switch to 1002.
        SmaValidateEntity refused = await(api.exchangeList(server.store().issueToken(1), "1002"));
        assertEquals("FAILURE", refused.getCode());
    }

    @Test
    public void aTokenTheServerNeverIssuedGetsNoReply() {
        // The forged token is written to MMKV under KeyName.token as well as passed as the
        // argument.
        MMKVTools.getInstance().setString(KeyName.token, "jwt-forged");
        // A refused call delivers null, which await returns.
        assertNull(await(api.loginuInfo("jwt-forged")));
    }

    /** A gateway's error page in place of the server's JSON is a failed reply, not an exception. */
    @Test
    public void anErrorPageInPlaceOfJsonIsAFailedReply() throws Exception {
        // The default server is replaced by one whose /getPostsList answers with an HTML page and
        // status 502.
        server.stop();
        server = new StandInServer();
        server.onPath("/getPostsList", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The content length is the page's byte length, so the body is sent in full before the
            // exchange closes.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.startAndPointApp();
        // A new Api is created after startAndPointApp, so it talks to the restarted server.
        Response<MainEntity> reply = ApiService.create(Api.class).getPostsList(null, "1001", 1, 2).execute();
        // Retrofit gives a non-2xx reply as a Response with its code and a null body; execute
        // throws nothing.
        assertEquals(502, reply.code());
        assertNull(reply.body());
    }

    @Test
    public void postsComePinnedFirstInPagesWithTheirDates() throws Exception {
        // Page 1 with size 2: three posts make two pages, holding 2 and then 1.
        Response<MainEntity> first = api.getPostsList(null, "1001", 1, 2).execute();
        MainEntity.DataDTO page = first.body().getData();
        assertEquals(3, page.getTotalCount());
        assertEquals(2, page.getTotalPage());
        assertEquals("新学期开学通知", page.getDataList().get(0).getTitle());
        assertEquals("家长开放日", page.getDataList().get(1).getTitle());
        // The day is read in UTC, so the check doesn't depend on the machine's time zone.
        Calendar published = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        published.setTime(page.getDataList().get(1).getPublishDt());
        assertEquals(20, published.get(Calendar.DAY_OF_MONTH));

        // Page 2 holds the one remaining post.
        MainEntity.DataDTO last = api.getPostsList(null, "1001", 2, 2).execute().body().getData();
        assertEquals(1, last.getDataList().size());
        assertEquals("秋季运动会", last.getDataList().get(0).getTitle());
    }

    /** Observes the LiveData until the call has delivered its reply (null for a failed call). */
    private static <T> T await(LiveData<T> liveData) {
        // One-element arrays let the lambda set values that the method reads afterwards.
        final Object[] value = new Object[1];
        final boolean[] done = new boolean[1];
        Observer<T> observer = t -> {
            value[0] = t;
            done[0] = true;
        };
        // observeForever needs no lifecycle owner; the observer is removed again before returning.
        liveData.observeForever(observer);
        // In paused looper mode, work posted to the main thread runs only when the test idles the
        // looper.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        // idle runs what is already posted; each loop then waits up to 100 ms for work from
        // network threads and runs it, until a reply or 10 s.
        main.idle();
        while (!done[0] && System.currentTimeMillis() < deadline) {
            main.poll(100);
            main.idle();
        }
        liveData.removeObserver(observer);
        // done is kept apart from value, so a delivered null passes while no delivery at all
        // fails.
        assertTrue("no reply within 10 s", done[0]);
        @SuppressWarnings("unchecked")
        T result = (T) value[0];
        return result;
    }
}
