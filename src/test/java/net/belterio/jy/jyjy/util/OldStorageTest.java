/*
 * Each test writes through one helper and then reads back, in one case through a second helper
 * instance, so the assertions check what was kept and not what one object remembers.
 */
package net.belterio.jy.jyjy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the older screens keep between runs: the login's objects in files (FileUtil), the cached
 * server replies and ad lists (SPUtils), and the password digest sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldStorageTest {

    @Test
    public void savedObjectsComeBackAndSavingNullForgetsThem() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> children = new ArrayList<String>();
        children.add("c1");
        children.add("c2");

        FileUtil.saveObjectToFile(context, "child_list", children);
        assertEquals(children, FileUtil.getObjFromFile(context, "child_list"));
        // The object is kept in a file of that name under the app's files directory.
        assertTrue(new File(context.getFilesDir(), "child_list").exists());

        // Saving null replaces the stored object, so the next read gives null, the same as reading
        // a name that was never saved.
        FileUtil.saveObjectToFile(context, "child_list", null);
        assertNull(FileUtil.getObjFromFile(context, "child_list"));
        assertNull(FileUtil.getObjFromFile(context, "never_saved"));
    }

    @Test
    public void cacheKeepsTextAsTextAndListsAsLists() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils sp = new SPUtils(context);
        // For a missing key, a text default comes back unchanged and a null default gives null.
        assertEquals("defaultValue", sp.get("GETINDEXMODULELIST_SP_KEY", "defaultValue"));
        assertNull(sp.get("ad_pic", null));

        sp.put("GETINDEXMODULELIST_SP_KEY", "{\"code\":\"0\"}");
        List<String> pics = new ArrayList<String>();
        pics.add("p1");
        sp.put("ad_pic", pics);

        // A second SPUtils on the same context must see both values, so they have to come from the
        // stored preferences rather than from the first instance's memory.
        SPUtils again = new SPUtils(context);
        assertEquals("{\"code\":\"0\"}", again.get("GETINDEXMODULELIST_SP_KEY", "defaultValue"));
        // The list comes back equal element by element, as a list and not as its text.
        assertEquals(pics, again.get("ad_pic", null));
    }

    @Test
    public void passwordsTravelAsLowerCaseMd5Hex() {
        // Both are the standard MD5 digests of their inputs, written as 32 lower-case hex digits;
        // the empty password still gives a full digest, not an empty string.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", DecodingAndEncoding.Md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", DecodingAndEncoding.Md5(""));
    }
}
