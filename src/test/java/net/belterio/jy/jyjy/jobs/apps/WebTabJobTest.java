package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.RuntimeEnvironment;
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

    /** What the page's {@code contact.<method>(arguments)} does. */
    private void pageCalls(String method, String... arguments) throws Exception {
        Object contact = shadowOf(webView).getJavascriptInterface("contact");
        Class<?>[] types = new Class<?>[arguments.length];
        Arrays.fill(types, String.class);
        Method call = contact.getClass().getDeclaredMethod(method, types);
        call.setAccessible(true);
        call.invoke(contact, (Object[]) arguments);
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
    public void aPicturePickedForThePageIsStoredAndThePageGetsItsAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pageCalls("native_upload_images", "homework");
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // what the picker hands back when the user picks a picture
        File picture = new File(host.getCacheDir(), "photo.jpg");
        Files.write(picture.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(picture.getAbsolutePath());
        picked.setFileName(picture.getName());
        picked.setSize(picture.length());
        PictureSelectionConfig.listener.onResult(List.of(picked));

        String callback = "javascript:native_upload_images_callback('";
        AppsJobs.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith(callback));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        String handedToPage = loaded.substring(callback.length(), loaded.length() - 2);
        // the stored object's address, under the business path: the store serves the bytes back from it
        assertTrue(handedToPage, handedToPage.startsWith(server.baseUrl() + "jyjy-msg/homework/1001/"));
        AppsJobs.await(() -> fetch(handedToPage) != null);
        assertEquals("jpeg bytes", new String(fetch(handedToPage), StandardCharsets.UTF_8));
    }

    /** The body of a GET from the address, or null when it doesn't answer 200. */
    private static byte[] fetch(String address) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(address).openConnection();
            try (InputStream in = get.getResponseCode() == 200 ? get.getInputStream() : null) {
                return in == null ? null : in.readAllBytes();
            } finally {
                get.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void withNoFixThePageGetsTheZeroCoordinates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pageCalls("native_location", "true");
        pageCalls("native_coordinate");
        assertEquals("javascript:native_coordinate_callback('0.0,0.0')", shadowOf(webView).getLastLoadedUrl());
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
