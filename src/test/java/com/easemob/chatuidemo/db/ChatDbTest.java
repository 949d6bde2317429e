/*
 * Robolectric tests of the chat database through UserDao and InviteMessgeDao. They also check how
 * DemoHXSDKHelper's user id chooses whose data is opened, and how EMUserManager fills contacts on
 * a first sync. Every test uses the Robolectric application context, and the database is closed
 * after each test. Names and texts carry quotes and non-ASCII text, and the tests check that these
 * come back unchanged.
 */
package com.easemob.chatuidemo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.EMUser;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.EMUserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDbTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDb() {
        // Closing here stops the DbOpenHelper instance from carrying an open database into the
        // next test.
        DbOpenHelper.getInstance(context).closeDB();
    }

    private static EMUser user(String username, String nick) {
        EMUser user = new EMUser();
        user.setUsername(username);
        user.setNick(nick);
        return user;
    }

    private static InviteMessage message(String from, String groupId, String reason, InviteMesageStatus status) {
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setGroupId(groupId);
        msg.setReason(reason);
        msg.setStatus(status);
        return msg;
    }

    @Test
    public void savingContactsAddsToTheSavedOnesAndDeleteRemovesOnlyThatUser() {
        UserDao dao = new UserDao(context);
        // Usernames and nicks hold single and double quotes, to show they are stored as given.
        dao.saveContactList(Arrays.asList(user("o'brien", "it's \"me\""), user("item_new_friends", "申请与通知")));
        // EMUserManager saves only the newly seen users: the rows saved before must stay.
        dao.saveContactList(Arrays.asList(user("b", null), user("o'brien", "O'B")));

        Map<String, EMUser> saved = dao.getContactList();
        // Three rows: two from the first save plus "b"; "o'brien" is replaced, not duplicated, so
        // its nick is now "O'B".
        assertEquals(3, saved.size());
        assertEquals("O'B", saved.get("o'brien").getNick());
        assertEquals("申请与通知", saved.get("item_new_friends").getNick());
        // A null nick is saved and read back as null.
        assertNull(saved.get("b").getNick());

        dao.deleteContact("o'brien");

        // Reading through a new UserDao shows the delete is in the stored data.
        saved = new UserDao(context).getContactList();
        assertFalse(saved.containsKey("o'brien"));
        assertTrue(saved.containsKey("b"));
    }

    @Test
    public void inviteMessagesComeBackNewestFirstAndDeleteTakesAllOfOneSender() {
        InviteMessgeDao dao = new InviteMessgeDao(context);
        dao.saveMessage(message("a'1", null, "加个好友 'please'", InviteMesageStatus.BEAPPLYED));
        dao.saveMessage(message("b", "g1", "已同意您的加群申请！", InviteMesageStatus.BEAGREED));
        // The third message, the newest, has a null reason and a null status.
        dao.saveMessage(message("a'1", null, null, null));

        List<InviteMessage> msgs = dao.getAllMessagesList();
        assertEquals(3, msgs.size());
        // Newest first: index 0 is the last one saved and index 2 the first.
        assertNull(msgs.get(0).getStatus());
        assertEquals("b", msgs.get(1).getFrom());
        assertEquals("g1", msgs.get(1).getGroupId());
        assertEquals(InviteMesageStatus.BEAGREED, msgs.get(1).getStatus());
        assertEquals("加个好友 'please'", msgs.get(2).getReason());
        assertEquals(InviteMesageStatus.BEAPPLYED, msgs.get(2).getStatus());

        // Deleting by sender removes both "a'1" messages, leaving only the one from "b".
        dao.deleteMessage("a'1");

        msgs = dao.getAllMessagesList();
        assertEquals(1, msgs.size());
        assertEquals("b", msgs.get(0).getFrom());
    }

    @Test
    public void afterLogoutClosesTheDatabaseTheNextChatUserHasContactsOfTheirOwn() {
        DemoHXSDKHelper helper = new DemoHXSDKHelper();
        helper.onInit(context);
        helper.setHXId("u1");
        new UserDao(context).saveContactList(Arrays.asList(user("friend_of_u1", null)));

        // Closing before changing the id makes the next UserDao open the database again, now for
        // u2, who has no contacts.
        DbOpenHelper.getInstance(context).closeDB();
        helper.setHXId("u2");
        assertTrue(new UserDao(context).getContactList().isEmpty());

        DbOpenHelper.getInstance(context).closeDB();
        helper.setHXId("u1");
        // Back on u1 after another close, u1's contact is still there, so each user's contacts are
        // kept apart.
        assertTrue(new UserDao(context).getContactList().containsKey("friend_of_u1"));
        // The id is reset so later tests don't start as u1.
        helper.setHXId(null);
    }

    @Test
    public void firstContactSyncAfterClearSavesTheBuiltInEntries() throws Exception {
        XxtApplication.context = context;
        DemoHXSDKHelper helper = new DemoHXSDKHelper();
        helper.onInit(context);
        helper.setHXId("u3");
        // Login with a null callback, before the contact data is cleared and loaded.
        EMChatManager.getInstance().login("u3", "pw", null);
        // Clearing first makes loadEMUserData run as a first sync with no contacts known.
        EMUserManager.clear();

        EMUserManager.loadEMUserData(context);

        // After the sync, the built-in entry is in EMUserManager's list, and "item_groups" is
        // saved in the database with its nick.
        assertTrue(EMUserManager.getContactList().containsKey("item_new_friends"));
        assertEquals("聊天组", new UserDao(context).getContactList().get("item_groups").getNick());
        // Logout and clear so that the logged-in state and contacts don't reach later tests.
        EMChatManager.getInstance().logout();
        EMUserManager.clear();
        helper.setHXId(null);
    }
}
