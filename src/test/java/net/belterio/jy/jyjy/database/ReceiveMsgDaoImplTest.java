/*
 * Tests the inbox DAOs on Robolectric's SQLite with the same queries the screens run. For received
 * messages it checks the newest message, the highest id and the unread count for one user, then a
 * delete by id and clearing the table. For message pictures it checks lookup by smsid, with a URL
 * holding quotes stored as written.
 */
package net.belterio.jy.jyjy.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgPicInfoImpl;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.ReceiveMsgPicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiveMsgDaoImplTest {

    /**
     * Each message's content is derived from its id ("content 10" for id "10"), so a found row
     * shows which row it is.
     */
    private static ReceiveMsgInfo msg(String id, String userid, int readflag) {
        ReceiveMsgInfo m = new ReceiveMsgInfo();
        m.id = id;
        m.userid = userid;
        m.readflag = readflag;
        m.content = "content " + id;
        return m;
    }

    @Test
    public void storedInboxGivesNewestMessageUnreadCountAndLosesADeletedMessage() {
        ReceiveMsgDaoImpl dao = new ReceiveMsgDaoImpl(RuntimeEnvironment.getApplication());
        // Rows go in out of order, with one row for another user, so the order and the user filter
        // both have to work.
        dao.insertList(Arrays.asList(msg("9", "u1", 1), msg("10", "u1", 0), msg("11", "u2", 0),
                msg("8", "u1", 0)));

        // HomeFragment: the newest stored message of the user ("id desc", limit "1")
        List<ReceiveMsgInfo> newest = dao.find(null, "userid=?", new String[]{"u1"}, null, null, "id desc", "1");
        // Expecting "10" over "9" means ids must sort as numbers; as text "9" would come first.
        assertEquals(1, newest.size());
        assertEquals("10", newest.get(0).id);
        assertEquals("content 10", newest.get(0).content);
        List<Map<String, String>> max = dao.query2MapList(
                "select max(id) as id from receive_msg where userid=?", new String[]{"u1"});
        // query2MapList returns every value as a string, so max(id) reads back as "10".
        assertEquals("10", max.get(0).get("id"));
        List<Map<String, String>> read = dao.query2MapList(
                "select count(id) as cc from receive_msg where userid=? and readflag=0", new String[]{"u1"});
        // Among u1's rows, 10 and 8 have readflag 0 and 9 has 1, so 2 are unread; u2's unread row
        // is left out.
        assertEquals("2", read.get(0).get("cc"));

        // ReceiveBoxActivity deletes one message by id
        dao.execSql("delete from receive_msg where id=?", new String[]{"10"});

        // With 10 deleted, 9 is now the newest.
        assertEquals("9", dao.find(null, "userid=?", new String[]{"u1"}, null, null, "id desc", "1").get(0).id);
        // Null bind arguments are allowed when the SQL has no placeholders.
        dao.execSql("DELETE FROM receive_msg", null);
        assertEquals(0, dao.find().size());
    }

    @Test
    public void messagePicturesKeepTheirInheritedColumnsAndAreFoundBySmsId() {
        Context context = RuntimeEnvironment.getApplication();
        ReceiveMsgPicInfoImpl dao = new ReceiveMsgPicInfoImpl(context);
        ReceiveMsgPicInfo pic = new ReceiveMsgPicInfo();
        pic.id = 7;
        pic.commpicurl = "http://127.0.0.1/p.jpg?a='1'";
        pic.smsid = "42";
        ReceiveMsgPicInfo other = new ReceiveMsgPicInfo();
        other.id = 8;
        other.smsid = "43";
        dao.insertList(Arrays.asList(pic, other));

        // Only the row with smsid "42" may come back, not the one with "43".
        List<ReceiveMsgPicInfo> found = dao.find(null, "smsid=?", new String[]{"42"}, null, null, null, null);

        assertEquals(1, found.size());
        assertEquals(7, found.get(0).id);
        assertEquals("http://127.0.0.1/p.jpg?a='1'", found.get(0).commpicurl);
    }
}
