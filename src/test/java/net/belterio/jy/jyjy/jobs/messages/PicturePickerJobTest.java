/*
 * Drives two picture-picker flows end to end under Robolectric, each against its own
 * StandInServer. In the first, a teacher attaches an album JPEG to a class notice, and a parent
 * then sees that picture in the inbox detail. In the second, a parent replaces the head image
 * through the picker and its crop screen. setUp prepares the process-wide pieces (the VM name,
 * Utils, MMKV, the server and the storage and camera permissions), and tearDown undoes them,
 * including the message database singleton. putInAlbum seeds the media provider before each flow,
 * and the picker and the crop are built by hand from the intents recorded on the activity that
 * started them.
 */
package net.belterio.jy.jyjy.jobs.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static net.belterio.jy.jyjy.jobs.messages.MessagesJobsTest.*;
import static net.belterio.jy.jyjy.start.Finger.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;

import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ClassMsgActivity;
import net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity;
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity;
import net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity;
import net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgActivity;
import net.belterio.jy.jyjy.activity.ui.view.SendMsgClassActivity;
import net.belterio.jy.jyjy.api.AppCalls;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.jobs.personal.PersonalSupport;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyMatrix;
import org.robolectric.util.ReflectionHelpers;

/**
 * The picture picker (PictureSelector and its UCrop screens, declared in the app's manifest): a
 * teacher adds a picture from the album to a notice, which the parent then sees in the inbox
 * detail; a parent changes the head image through the picker and its crop.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, whose Retrofit sees java.vm.name Dalvik (see MessagesJobsTest).
// A phone's screen (360x640dp): the inbox detail doesn't scroll, and on Robolectric's default
// 470dp its attachments row falls below the screen.
@Config(application = Application.class, instrumentedPackages = "net.belterio.jy.jyjy.jobs.messages",
        qualifiers = "w360dp-h640dp")
public class PicturePickerJobTest {
    /**
     * Started fresh in setUp and stopped in tearDown; its store is where the tests check what the
     * app sent, such as the notice's attachments and user 2's head image.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Set first, so any code that reads the VM name while the app's networking starts up
        // already sees it.
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        // Utils and MMKV get this test's application before login runs, because the login state
        // and the head image URL are read back through MMKVTools.
        Utils.init(app);
        MMKVTools.getInstance().initMMKV(app);
        // tearDown stops this server and then clears Constants.BASE_URL_PROPERTY, so the address
        // the app was pointed at does not carry into the next test.
        server = new StandInServer().startAndPointApp();
        // Granted before any screen opens, so the album and camera paths find the permissions
        // already held and show no request that nobody could answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        // Teardown goes in roughly the reverse of setUp: app calls are finished before the server
        // stops, and the base-URL property is cleared after that.
        AppCalls.finish();
        server.stop();
        System.clearProperty(Constants.BASE_URL_PROPERTY);
        // The message database is a process-wide singleton; the next test gets a fresh one.
        MsgDatabase db = ReflectionHelpers.getStaticField(MsgDatabase.class, "databaseInstance");
        // Null when the test never touched the message database.
        if (db != null) {
            db.close();
        }
        ReflectionHelpers.setStaticField(MsgDatabase.class, "databaseInstance", null);
    }

    @Test
    public void aPicturePickedFromTheAlbumGoesOutWithTheNotice() throws Exception {
        // The exact JPEG bytes are kept, so the end of the test can compare them with what the
        // server serves for the attachment.
        byte[] photo = putInAlbum("sports_day.jpg");
        login(TEACHER, server);
        // The controller is kept so the tab can be paused and resumed after the send.
        ActivityController<TabHost> tabScreen = Robolectric.buildActivity(TabHost.class).setup();
        TabHost tab = tabScreen.get();
        tap(tab.findViewById(R.id.notifications_send));
        SendMsgActivity send = open(tab, SendMsgActivity.class);
        // Awaited because the row appears only after the screen has finished loading, not when the
        // activity is built.
        await("the kinds of notice", () -> send.findViewById(R.id.class_msg_linearlayout).isShown());
        tap(send.findViewById(R.id.class_msg_linearlayout));
        ActivityController<ClassMsgActivity> classScreen = controller(send, ClassMsgActivity.class);
        ClassMsgActivity classMsg = classScreen.get();
        tap(classMsg.findViewById(R.id.parent_linearlayout));
        SendMsgClassActivity classes = open(classMsg, SendMsgClassActivity.class);
        RecyclerView classList = classes.findViewById(R.id.class_msg_recyclerview);
        await("the teacher's classes", () -> classList.getChildCount() == 2);
        // Checks the first of the two classes; the count awaited below expects this choice to make
        // exactly one recipient.
        tap(classList.getChildAt(0).findViewById(R.id.checkbox_tv));
        tap(classes.findViewById(R.id.tv_complete));
        // The class screen is paused and resumed, as returning from the class list would do,
        // before its recipient count is awaited.
        classScreen.pause().resume();
        TextView count = classMsg.findViewById(R.id.number_tv);
        await("the recipient count", () -> count.getText().toString().equals("已选1人"));
        tap(classMsg.findViewById(R.id.next_btn));
        EditMessageActivity edit = open(classMsg, EditMessageActivity.class);
        ((EditText) edit.findViewById(R.id.edit_edit)).setText("运动会照片");

        // The upload area opens a menu in a window of its own, so its album item is found through
        // textInWindows and not through the activity's views.
        tap(edit.findViewById(R.id.upload_edit_relativelayout));
        tap(textInWindows("从手机相册选择"));
        Intent picker = shadowOf(edit).getNextStartedActivity();
        // Resolving the intent checks that the picker is declared in the manifest and can be
        // started on a device, not only built here.
        assertNotNull("the package manager resolves the picker",
                edit.getPackageManager().resolveActivity(picker, 0));
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Built from the app's own intent, so the picker gets the options the app set.
        PictureSelectorActivity album = Robolectric.buildActivity(PictureSelectorActivity.class, picker).setup().get();
        RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // the camera's tile, then the album's picture
        await("the album's picture", () -> grid.getChildCount() == 2);
        // Index 1 because the camera tile takes index 0; btnCheck selects the picture without
        // opening anything.
        tap(grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck));
        tap(album.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        // Finishing the picker is what hands the chosen picture back to the edit screen.
        await("the picker's end", album::isFinishing);

        RecyclerView chosen = edit.findViewById(R.id.img_recyclerview);
        // The adapter can still be null until the returned picture has been handled, hence the
        // null check inside the wait.
        await("the picture in the notice", () -> chosen.getAdapter() != null && chosen.getAdapter().getItemCount() == 1);
        tap(edit.findViewById(R.id.next_btn));
        PreviewEditMessageActivity preview = open(edit, PreviewEditMessageActivity.class);
        // The preview counts recipients; "1" matches the single recipient chosen on the class
        // screen.
        await("the recipients counted", () -> ((TextView) preview.findViewById(R.id.number_tv)).getText().toString().equals("1"));
        tap(preview.findViewById(R.id.next_btn));
        await("the preview's end", preview::isFinishing);
        // back on the tab, which opens the outbox once after a send
        tabScreen.pause().resume();

        // Same server, new session: the notice reaches the parent only through what the server
        // stored.
        login(PARENT, server);
        TabHost parentTab = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView inbox = parentTab.findViewById(R.id.notifications_list);
        await("the notice in the inbox", () -> rowTexts(inbox, R.id.content_tv).contains("运动会照片"));
        // The row is taken at the position of its content text in rowTexts, then tapped on its
        // layout as a user would tap it.
        tap(inbox.getChildAt(rowTexts(inbox, R.id.content_tv).indexOf("运动会照片")).findViewById(R.id.msg_constarinlayout));
        // The inbox opens the detail for a result, so its intent is in the for-result record.
        Intent detailIntent = shadowOf(parentTab).getNextStartedActivityForResult().intent;
        MsgInboxDetailActivity detail = Robolectric.buildActivity(MsgInboxDetailActivity.class, detailIntent).setup().get();
        RecyclerView annexes = detail.findViewById(R.id.annex_recyclerView);
        // A BitmapDrawable shows the picture actually loaded; a placeholder would not pass.
        await("the picture in the detail", () -> annexes.getChildCount() == 1
                && ((ImageView) annexes.getChildAt(0).findViewById(R.id.resource_img)).getDrawable() instanceof BitmapDrawable);
        // what the detail loaded is the album's picture, as stored
        String url = server.store().first("messages", "content", "运动会照片").getAsJsonArray("attachments")
                .get(0).getAsJsonObject().get("url").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    /**
     * Robolectric's legacy Matrix empties a matrix set from itself (its set() resets first); on a
     * device that is a no-op. UCrop's crop view does it on every move (TransformImageView
     * .setImageMatrix), so on the host its scale stays 1 and the crop overruns the picture
     * ("x + width must be <= bitmap.width()").
     */
    @Implements(value = Matrix.class, isInAndroidSdk = false)
    public static class SelfSetMatrix extends ShadowLegacyMatrix {
        /**
         * The Matrix this shadow belongs to, compared by reference with the source of each set()
         * call.
         */
        @RealObject
        private Matrix real;

        @Implementation
        @Override
        protected void set(Matrix src) {
            // Only copies from a different matrix; m.set(m) leaves m as it is, as on a device, so
            // UCrop's scale survives each move.
            if (src != real) {
                super.set(src);
            }
        }
    }

    /**
     * The Matrix shadow is installed for this test only; the notice flow does no crop.
     */
    @Test
    @Config(shadows = SelfSetMatrix.class)
    public void theHeadImageChangesThroughThePickersCrop() throws Exception {
        // The returned bytes are not needed here, because the test compares the upload with the
        // crop's output file, not with the album JPEG.
        putInAlbum("me.jpg");
        login(PARENT, server);
        // Shows the Personal tab in a host activity, from which the profile screen is opened.
        AppCompatActivity host = PersonalSupport.showTab(PersonalSupport.personalTab());
        tap(host.findViewById(R.id.personal_center_tv));
        PersonInfoActivity info = open(host, PersonInfoActivity.class);
        ImageView avatar = info.findViewById(R.id.avatar_img);
        await("the default head image", () -> avatar.getDrawable() != null);
        // Kept so the end of the test can tell that a different drawable replaced the default one.
        Drawable before = avatar.getDrawable();

        tap(info.findViewById(R.id.avatar_rel));
        // The menu text comes from the app's string resource, as the menu shows it.
        tap(textInWindows(info.getString(R.string.choose_photo)));
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertNotNull("the package manager resolves the picker", info.getPackageManager().resolveActivity(picker, 0));
        PictureSelectorActivity album = Robolectric.buildActivity(PictureSelectorActivity.class, picker).setup().get();
        RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        await("the album's picture", () -> grid.getChildCount() == 2);
        // one picture to pick: a tap on it goes straight to the crop, unless it comes within
        // 800 ms (wall clock) of opening the picker, which the picker takes for a double tap
        Thread.sleep(800);
        // ivPicture, not btnCheck: tapping the picture itself is what leads straight to the crop.
        tap(grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.ivPicture));
        // Needs the for-result record, because the picker waits for the crop's result.
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        // (the record of starts is the application's: the picker's own start comes first)
        while (!crop.intent.getComponent().getClassName().equals(UCropActivity.class.getName())) {
            crop = shadowOf(album).getNextStartedActivityForResult();
        }
        assertNotNull("the package manager resolves the crop", album.getPackageManager().resolveActivity(crop.intent, 0));
        // Built from the picker's intent, so the crop gets the source picture and the output
        // location the picker chose.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        await("the picture in the crop", () -> cropper.findViewById(com.luck.picture.lib.R.id.menu_crop) != null
                && cropper.findViewById(com.luck.picture.lib.R.id.menu_crop).isShown());
        // menu_crop resolves through the picker library's R, which is how the test reaches UCrop's
        // crop action.
        tap(cropper.findViewById(com.luck.picture.lib.R.id.menu_crop));
        await("the crop's end", cropper::isFinishing);
        // RESULT_OK and the result intent are read from the crop's shadow, because no real caller
        // receives them.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        // Hand-built activities do not pass results to each other, so the crop's result is handed
        // to the picker here; the picker then finishes with the cropped picture.
        shadowOf(album).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        await("the picker's end", album::isFinishing);

        // The upload and profile update are asynchronous; the URL lands in MMKV only at the end of
        // that chain.
        await("the head image saved", () -> !MMKVTools.getInstance().getString(KeyName.headImageUrl, "").isEmpty());
        String url = MMKVTools.getInstance().getString(KeyName.headImageUrl, "");
        // The app's saved URL must match user 2's record on the server, so the profile update
        // reached the server.
        assertEquals(url, server.store().user(2).get("headImageUrl").getAsString());
        // the stored head image is the cropped picture
        try (InputStream in = new URL(url).openStream()) {
            // UCrop.getOutput gives the file the crop wrote; the server must serve exactly those
            // bytes.
            assertArrayEquals(Files.readAllBytes(Paths.get(UCrop.getOutput(cropped).getPath())), in.readAllBytes());
        }
        // Checking for a new instance rules out the default image counting as the new one.
        await("the new head image shown", () -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable() != before);
    }

    // ---- helpers ----

    /**
     * A JPEG in the device's album, as the camera app leaves it: inserted, written, then given the
     * columns a device's media scanner fills in (Robolectric's media provider keeps only the insert).
     */
    private static byte[] putInAlbum(String name) throws Exception {
        // Inserts, writes and updates through the resolver, as an app would, so the picker's query
        // finds the row.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // A row in external images with its name, type and camera folder; the file content is
        // written next.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // a photo's worth of detail: the picker leaves out files under 1 KB
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                // The XOR of two position-based values changes the colour across the whole image,
                // which keeps the compressed JPEG large.
                image.setRGB(x, y, x * 0x10101 ^ y * 0x3070b);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(jpeg.toByteArray());
        }
        // A second update, because the insert does not fill these columns and the picker needs
        // them to list the file as an image.
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        scanned.put(MediaStore.MediaColumns.SIZE, jpeg.size());
        scanned.put(MediaStore.MediaColumns.WIDTH, 320);
        scanned.put(MediaStore.MediaColumns.HEIGHT, 240);
        // The id is derived from the folder string, so every picture put in DCIM/Camera shares one
        // bucket.
        scanned.put(MediaStore.MediaColumns.BUCKET_ID, "DCIM/Camera".hashCode());
        resolver.update(uri, scanned, null, null);
        // The same bytes that were written, for byte-for-byte comparison by the caller.
        return jpeg.toByteArray();
    }

    /** The text view showing the text in the topmost window that has one. */
    static View textInWindows(String text) {
        // Idles the main looper 20 ms first, so a popup shown by the last tap is attached before
        // the search.
        shadowMainLooper().idleFor(java.time.Duration.ofMillis(20));
        // getWindowViews is called through reflection; the windows are searched from the end of
        // its list toward the start.
        List<View> roots = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        // Searching from the end checks the newest window first, so a menu above the activity wins
        // over the same text underneath.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = withText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        // Fails the test outright, so a missing menu item shows up here and not as a null tap
        // later.
        throw new AssertionError("no window shows " + text);
    }

    private static View withText(View view, String text) {
        // Depth-first: the view itself, then each child in order, returning the first exact text
        // match or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
