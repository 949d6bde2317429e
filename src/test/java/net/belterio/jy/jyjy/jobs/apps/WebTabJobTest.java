package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.CourseFragment;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.server.StandInServer;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * L17: the H5 tab shows the module's page and answers its calls on the JavaScript object
 * "contact". Robolectric's WebView runs no script, so the test makes the page's call itself, on
 * the object the tab registered, and reads the script the tab sends back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebTabJobTest {
    private static final String PAGE = "<html><body><script>"
            + "function native_get_token_callback(token) { document.body.innerText = token; }"
            + "contact.native_get_token();"
            + "</script></body></html>";

    private StandInServer server;
    private HttpServer pages;
    private AppCompatActivity host;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        server = AppsJobs.startAndLogIn();
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.createContext("/h5/course", exchange -> {
            byte[] bytes = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        pages.start();
        Bundle arguments = new Bundle();
        arguments.putString("url", pageUrl());
        arguments.putString("title", "课表");
        CourseFragment tab = CourseFragment.newInstance();
        tab.setArguments(arguments);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        webView = host.findViewById(R.id.webview);
    }

    @After
    public void tearDown() {
        pages.stop(0);
        AppsJobs.stop(server);
    }

    private String pageUrl() {
        return "http://127.0.0.1:" + pages.getAddress().getPort() + "/h5/course";
    }

    /** What the page's {@code contact.<method>()} does. */
    private void pageCalls(String method) throws Exception {
        Object contact = shadowOf(webView).getJavascriptInterface("contact");
        Method call = contact.getClass().getDeclaredMethod(method);
        call.setAccessible(true);
        call.invoke(contact);
        AppsJobs.await(() -> true);
    }

    @Test
    public void thePageAskingForTheTokenGetsTheLoggedInOne() throws Exception {
        assertEquals(pageUrl(), shadowOf(webView).getLastLoadedUrl());
        pageCalls("native_get_token");
        String token = MMKVTools.getInstance().getString(KeyName.token, null);
        assertEquals("javascript:native_get_token_callback('" + token + "')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutALoginThePageSendsTheUserToTheLoginScreen() throws Exception {
        MMKVTools.getInstance().deleteDataWithKey(KeyName.token);
        pageCalls("native_get_token");
        assertEquals(pageUrl(), shadowOf(webView).getLastLoadedUrl());
        assertEquals(LoginHomeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
