/*
 * Hosts the course fragment in a plain AppCompatActivity, pointed at a page on a loopback
 * HttpServer, and then plays the page's side of the bridge. pageCalls invokes a named method on
 * the registered "contact" object from a separate thread and waits for it. Each test then reads
 * the javascript: URL the tab loads back as the answer. Uploads are followed into the
 * StandInServer's store and fetched back over HTTP. Downloads are completed by hand through the
 * DownloadManager shadow, and their results are checked in the MediaStore or in a viewer intent.
 * ShadowDeviceWebView makes loadUrl fail off the main looper, so a callback sent straight from the
 * bridge thread fails the test.
 */
package net.belterio.jy.jyjy.jobs.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 tab shows the module's page and answers its calls on the JavaScript object
 * "contact". Robolectric's WebView runs no script, so the test makes the page's call itself, on
 * the object the tab registered, on a thread of its own as the WebView's bridge does, and reads the
 * script the tab sends back. Files the page names are served from /h5/files/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WebTabJobTest.ShadowDeviceWebView.class)
public class WebTabJobTest {
    /**
     * The page served at /h5/course. Robolectric never runs its script, so it only gives the
     * WebView something to load, and pageCalls makes the contact.native_get_token() call itself.
     */
    private static final String PAGE = "<html><body><script>"
            + "function native_get_token_callback(token) { document.body.innerText = token; }"
            + "contact.native_get_token();"
            + "</script></body></html>";

    private StandInServer server;
    private HttpServer pages;
    private AppCompatActivity host;
    private WebView webView;
    /**
     * Bytes served under /h5/files/, keyed by the path after that prefix. A test must put a name
     * here before the page asks for it.
     */
    private final Map<String, byte[]> files = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = AppsJobs.startAndLogIn();
        // Port 0 lets the system choose a free loopback port, and the second 0 takes the default
        // backlog. pageUrl and fileUrl read the port back from getAddress, so they work only after
        // this line.
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.createContext("/h5/course", exchange -> {
            byte[] bytes = PAGE.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length up front gives a fixed-length body, and closing the stream
            // in try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        pages.createContext("/h5/files/", exchange -> {
            byte[] bytes = files.get(exchange.getRequestURI().getPath().substring("/h5/files/".length()));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        pages.start();
        Bundle arguments = new Bundle();
        // The fragment receives the page address and title as arguments before it is attached.
        arguments.putString("url", pageUrl());
        arguments.putString("title", "课表");
        CourseFragment tab = CourseFragment.newInstance();
        tab.setArguments(arguments);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so the WebView can be found in the host
        // right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        webView = host.findViewById(R.id.webview);
    }

    @After
    public void tearDown() {
        // The page server stops with no delay, before the StandInServer is stopped.
        pages.stop(0);
        AppsJobs.stop(server);
    }

    private String pageUrl() {
        return "http://127.0.0.1:" + pages.getAddress().getPort() + "/h5/course";
    }

    private String fileUrl(String name) {
        return "http://127.0.0.1:" + pages.getAddress().getPort() + "/h5/files/" + name;
    }

    /** A WebView, as on a device, takes calls on its own (the main) thread only. */
    @Implements(WebView.class)
    public static class ShadowDeviceWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            // A loadUrl from any thread other than the main looper's throws. When pageCalls
            // invokes a method that loads its callback directly on the bridge thread, this
            // exception comes back as the cause of its AssertionError.
            if (!Looper.getMainLooper().isCurrentThread()) {
                throw new IllegalStateException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
            }
            super.loadUrl(url);
        }
    }

    /** What the page's {@code contact.<method>(arguments)} does: the WebView runs it on its bridge thread. */
    private void pageCalls(String method, String... arguments) throws Exception {
        // The method is looked up with one String parameter per argument. For example,
        // native_coordinate is called with none and native_upload_images with one.
        Object contact = shadowOf(webView).getJavascriptInterface("contact");
        Class<?>[] types = new Class<?>[arguments.length];
        Arrays.fill(types, String.class);
        Method call = contact.getClass().getDeclaredMethod(method, types);
        call.setAccessible(true);
        // A one-element array carries the failure out of the lambda, because the locals a lambda
        // captures must be effectively final.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.invoke(contact, (Object[]) arguments);
            } catch (InvocationTargetException e) {
                thrown[0] = e.getCause();
            } catch (IllegalAccessException e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        // join makes the call finish before the test goes on. A failure is rethrown on the test
        // thread with its cause kept, and an InvocationTargetException is unwrapped first.
        bridge.join();
        if (thrown[0] != null) {
            throw new AssertionError(method + " threw on the bridge thread", thrown[0]);
        }
        // The condition is already true, so this call is there only for what await does before
        // checking it. Every test reads the callback URL right after pageCalls returns and relies
        // on that.
        AppsJobs.await(() -> true);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void thePageAskingForTheTokenGetsTheLoggedInOneAlsoForAnExpiredOtherToken() throws Exception {
        // The tab first loads the address passed in its arguments.
        assertEquals(pageUrl(), shadowOf(webView).getLastLoadedUrl());
        pageCalls("native_get_token");
        String token = MMKVTools.getInstance().getString(KeyName.token, null);
        assertEquals("javascript:native_get_token_callback('" + token + "')", shadowOf(webView).getLastLoadedUrl());
        // native_token_expired passes a different token, yet the callback must still carry the
        // stored token of the logged-in user.
        pageCalls("native_token_expired", "an-older-token");
        assertEquals("javascript:native_token_expired_callback('" + token + "')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPicturePickedForThePageIsStoredAndThePageGetsItsAddress() throws Exception {
        pageCalls("native_upload_images", "homework");
        // storage not yet granted: the tab asks for it, and the user grants it
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        grant(asked.requestedPermissions);
        // The shadow records the request but never answers it, so the answer is sent to the host
        // by hand, with every requested permission reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppsJobs.await(() -> true);
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // what the picker hands back when the user picks a picture
        File picture = new File(host.getCacheDir(), "photo.jpg");
        Files.write(picture.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(picture.getAbsolutePath());
        picked.setFileName(picture.getName());
        picked.setSize(picture.length());
        // The picker opened by the tab leaves its callback in this static listener. Calling it
        // with one LocalMedia plays the user's pick, and the file at the compress path is what
        // gets uploaded.
        PictureSelectionConfig.listener.onResult(List.of(picked));
        assertEquals("jpeg bytes", storedFor("native_upload_images_callback"));
    }

    @Test
    public void aTextFileChosenForThePageIsStoredAndThePageGetsItsAddress() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pageCalls("native_upload_text", "homework");
        // With storage granted beforehand, no permission request comes first, so the next activity
        // started for a result is the chooser.
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File text = new File(host.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "homework notes".getBytes(StandardCharsets.UTF_8));
        // receiveResult hands a file: Uri back through the host as the chooser would, and the
        // file's text must come back from the store.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertEquals("homework notes", storedFor("native_upload_text_callback"));
    }

    @Test
    public void aPhotoThePageWantsWithoutWatermarkIsStoredAsACompressedJpeg() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device, where the tab writes its copies
        // the picker ignores an opening within 600 ms of the one before (a static clock the tests before this one may have just set)
        Thread.sleep(700);
        // The JSON asks for an album photo with no watermark, size 0 and a low compression ratio.
        // The stored copy must come back as a JPEG.
        pageCalls("native_upload_img", "{\"ossBusiness\":\"homework\",\"watermark\":{\"type\":\"none\",\"place\":\"bottomRight\"},"
                + "\"size\":\"0\",\"compressionRatio\":\"low\",\"sourceType\":[\"album\"]}");
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the photo the user picks in the album
        File photo = new File(host.getCacheDir(), "photo.png");
        // A 64 by 48 PNG with one coloured pixel gives the tab a real image to decode and
        // re-encode. Its first bytes differ from the FF D8 that a JPEG starts with.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF8800);
        ImageIO.write(image, "png", photo);
        LocalMedia picked = new LocalMedia();
        picked.setCompressed(true);
        picked.setCompressPath(photo.getAbsolutePath());
        picked.setFileName(photo.getName());
        PictureSelectionConfig.listener.onResult(List.of(picked));

        String callback = "javascript:native_upload_img_callback('";
        AppsJobs.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith(callback));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The address sits between the opening "('" and the closing "')", so two characters are
        // cut from the end.
        String handedToPage = loaded.substring(callback.length(), loaded.length() - 2);
        // Uploads are stored under the business name given in the call, homework, followed by the
        // segment 1001.
        assertTrue(handedToPage, handedToPage.startsWith(server.baseUrl() + "jyjy-msg/homework/1001/"));
        // fetch returns null until the address answers 200, so this waits for the store to hold
        // the object.
        AppsJobs.await(() -> fetch(handedToPage) != null);
        byte[] stored = fetch(handedToPage);
        // a JPEG (FF D8) at the quality asked for, not the picture kept as PNG
        assertEquals(0xFF, stored[0] & 0xFF);
        assertEquals(0xD8, stored[1] & 0xFF);
    }

    /** The text of the object whose address the tab hands the page through the callback. */
    private String storedFor(String callbackName) {
        // For example, "native_upload_text_callback" expects a URL of the form
        // javascript:native_upload_text_callback('address'). Cutting the prefix and the trailing
        // "')" leaves the address, whose body is returned as UTF-8 text.
        String callback = "javascript:" + callbackName + "('";
        AppsJobs.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith(callback));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        String handedToPage = loaded.substring(callback.length(), loaded.length() - 2);
        // the stored object's address, under the business path: the store serves the bytes back from it
        assertTrue(handedToPage, handedToPage.startsWith(server.baseUrl() + "jyjy-msg/homework/1001/"));
        AppsJobs.await(() -> fetch(handedToPage) != null);
        return new String(fetch(handedToPage), StandardCharsets.UTF_8);
    }

    /** What the device's DownloadManager does with the newest request: fetches it to its destination, then announces it. */
    private void downloadCompletes() throws Exception {
        downloadCompletes(newestDownload());
    }

    private long newestDownload() {
        // The largest COLUMN_ID among all queued requests is taken as the newest. If nothing is
        // queued, the result is 0.
        DownloadManager downloads = host.getSystemService(DownloadManager.class);
        long id = 0;
        try (Cursor all = downloads.query(new DownloadManager.Query())) {
            while (all.moveToNext()) {
                id = Math.max(id, all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
        }
        return id;
    }

    /** What the device's DownloadManager does with the request of the id: fetches it to its destination, then announces it. */
    private void downloadCompletes(long id) throws Exception {
        DownloadManager downloads = host.getSystemService(DownloadManager.class);
        // The shadow only records the request, so this method does the device's part: it writes
        // the fetched bytes to the request's destination, marks the request successful and
        // broadcasts ACTION_DOWNLOAD_COMPLETE with its id.
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        File destination = new File(shadowOf(request).getDestination().getPath());
        // The destination's parent directories may not exist in the test environment, so they are
        // created before the write.
        destination.getParentFile().mkdirs();
        Files.write(destination.toPath(), fetch(shadowOf(request).getUri().toString()));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppsJobs.await(() -> true);
    }

    @Test
    public void twoPicturesDownloadedInARowBothGoToTheAlbum() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The same JPEG bytes are served under two names, and each download finishes before the
        // next one is asked for. Each must report success, and the album must end with two
        // image/jpeg rows.
        for (String name : List.of("one.jpg", "two.jpg")) {
            files.put(name, jpeg.toByteArray());
            pageCalls("native_download_file_by_url", "{\"url\":\"" + fileUrl(name) + "\",\"filename\":\"" + name + "\",\"open\":false}");
            downloadCompletes();
            assertEquals("javascript:native_download_file_by_url_callback('success')", shadowOf(webView).getLastLoadedUrl());
            assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        }
        try (Cursor album = host.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            assertEquals(2, album.getCount());
            while (album.moveToNext()) {
                assertEquals("image/jpeg", album.getString(0));
            }
        }
    }

    @Test
    public void twoPicturesThePageDownloadsAtOnceBothGoToTheAlbum() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        files.put("one.jpg", jpeg.toByteArray());
        files.put("two.jpg", jpeg.toByteArray());
        pageCalls("native_download_file_by_url", "{\"url\":\"" + fileUrl("one.jpg") + "\",\"filename\":\"one.jpg\",\"open\":false}");
        // Both requests are queued before either finishes, so the tab has two downloads under way
        // at once. Completing the first must add one picture without losing the second.
        long first = newestDownload();
        pageCalls("native_download_file_by_url", "{\"url\":\"" + fileUrl("two.jpg") + "\",\"filename\":\"two.jpg\",\"open\":false}");
        long second = newestDownload();
        // the first one finishes first, while the second is still under way
        downloadCompletes(first);
        assertEquals(1, picturesInTheAlbum());
        downloadCompletes(second);
        assertEquals(2, picturesInTheAlbum());
        assertEquals("javascript:native_download_file_by_url_callback('success')", shadowOf(webView).getLastLoadedUrl());
    }

    private int picturesInTheAlbum() {
        // Only the row count is used; TITLE is projected just to have a column.
        try (Cursor album = host.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.TITLE}, null, null, null)) {
            return album.getCount();
        }
    }

    @Test
    public void aPdfThePageOpensIsDownloadedAndHandedToAViewerUnderItsName() throws Exception {
        // The body starts with %PDF, and the bytes read back through the viewer's URI must match
        // it exactly.
        files.put("timetable.pdf", "%PDF-1.4 timetable".getBytes(StandardCharsets.UTF_8));
        pageCalls("native_open_file", fileUrl("timetable.pdf"));
        downloadCompletes();
        // The viewer intent must have the file's name as its last path segment, application/pdf as
        // its type, and a content URI that opens to the downloaded bytes.
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("timetable.pdf", viewer.getData().getLastPathSegment());
        assertEquals("application/pdf", viewer.getType());
        try (InputStream in = host.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("%PDF-1.4 timetable", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The body of a GET from the address, or null when it doesn't answer 200. */
    private static byte[] fetch(String address) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(address).openConnection();
            // When the answer isn't 200, the resource is null. try-with-resources accepts a null
            // resource and skips closing it, so the method returns null and callers can keep
            // polling.
            try (InputStream in = get.getResponseCode() == 200 ? get.getInputStream() : null) {
                return in == null ? null : in.readAllBytes();
            } finally {
                get.disconnect();
            }
        } catch (IOException e) {
            // An I/O failure such as a refused connection is rethrown unchecked, not turned into
            // null, so a waiting lambda stops on it instead of polling.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void thePageGetsTheDevicesFixAndItsUpdatesUntilItStopsThem() throws Exception {
        // The callback gives longitude first, then latitude: fix(30.25, 120.16) comes back as
        // '120.16,30.25'. native_location true starts the updates, so the later fix is reported
        // too.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager device = host.getSystemService(LocationManager.class);
        shadowOf(device).simulateLocation(fix(30.25, 120.16));
        pageCalls("native_location", "true");
        pageCalls("native_coordinate");
        assertEquals("javascript:native_coordinate_callback('120.16,30.25')", shadowOf(webView).getLastLoadedUrl());

        shadowOf(device).simulateLocation(fix(30.26, 120.17));
        pageCalls("native_coordinate");
        assertEquals("javascript:native_coordinate_callback('120.17,30.26')", shadowOf(webView).getLastLoadedUrl());

        // After native_location false, the fix at 31.0,121.0 must not reach the page, and the
        // callback repeats the last fix it had.
        pageCalls("native_location", "false");
        shadowOf(device).simulateLocation(fix(31.0, 121.0));
        pageCalls("native_coordinate");
        assertEquals("javascript:native_coordinate_callback('120.17,30.26')", shadowOf(webView).getLastLoadedUrl());
    }

    private static Location fix(double latitude, double longitude) {
        // Every simulated fix is made for GPS_PROVIDER.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void withoutALoginThePageSendsTheUserToTheLoginScreen() throws Exception {
        // With the token removed, no callback is loaded, so the last URL is still the page's, and
        // the login screen is started instead.
        MMKVTools.getInstance().deleteDataWithKey(KeyName.token);
        pageCalls("native_get_token");
        assertEquals(pageUrl(), shadowOf(webView).getLastLoadedUrl());
        assertEquals(LoginHomeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
