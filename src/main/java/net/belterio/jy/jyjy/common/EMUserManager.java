/*
 * Keeps a process-wide map of chat contacts keyed by username, which is loaded lazily from the
 * local UserDao database. loadEMUserData reconciles that map with the chat server. It adds two
 * placeholder entries, "item_new_friends" and "item_groups", stores any new contacts in memory and
 * the database, and deletes contacts the server no longer lists. Other methods turn the map into a
 * list without the placeholders, sort it by header, and batch-fetch nicknames for users missing
 * from CacheUtil's cache. These cache and service calls read XxtApplication.user.userid, so a user
 * must be logged in first. clear drops the map so that the next read reloads from the database.
 */
package net.belterio.jy.jyjy.common;

import android.content.Context;
import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.EMUser;
import com.easemob.exceptions.EaseMobException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.FriendInfo;
import net.belterio.jy.jyjy.model.GetFriendListByUseridsRet;

public class EMUserManager {


	private static final String TAG = EMUserManager.class.getSimpleName();

	/**
	 * This is null until the first getContactList call, and clear sets it back to null. Callers
	 * get the same instance, so changes they make go straight into the shared cache.
	 */
	private static Map<String, EMUser> contactList;

	/**
	 * When the map is null, this reads the contacts from the database and keeps the result. Later
	 * calls return that same map without touching the database again.
	 */
	public static Map<String, EMUser> getContactList() {
        Log.d(TAG, "getContactList->contactList=" + contactList);
		if (contactList == null) {
            UserDao userDao = new UserDao(XxtApplication.context);
            Map<String, EMUser> tmpContactList = userDao.getContactList();
            if(contactList == null)
                contactList = tmpContactList;
        }
		return contactList;
	}

    /**
     * This reads the database on every call and never touches the cached map. loadEMUserData uses
     * it as the stored snapshot to compare the server list against.
     */
    public static Map<String, EMUser> getContactListFromDb(){
        UserDao dao = new UserDao(XxtApplication.context);
        return  dao.getContactList();
    }


	/**
	 * This merges into the existing map instead of replacing it: entries with the same key are
	 * overwritten and all others are kept. The map must already be loaded, which is why
	 * loadEMUserData calls getContactList first.
	 */
	public static void setContactList(Map<String, EMUser> contactList) {
		Log.d(TAG, "setContactList->EMUserManager.contactList=" + EMUserManager.contactList + ", contactList=" + contactList);
        EMUserManager.contactList.putAll(contactList);
	}

    /**
     * Sorts in place by User.getHeader. Users with no cached detail or no header go after the rest,
     * keeping their relative order.
     */
    public static void sortUsers(List<EMUser> contactListTmp){
        // Each comparison calls CacheUtil twice and reads XxtApplication.user.userid. For example,
        // cached A with header "b", cached B with header "a" and uncached C sort to B, A, C.
        Collections.sort(contactListTmp, new Comparator<EMUser>() {
            @Override
            public int compare(EMUser lhs, EMUser rhs) {
                FriendInfo l1 = CacheUtil.getTxlUserDetail(lhs.getUsername(), XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
                FriendInfo l2 = CacheUtil.getTxlUserDetail(rhs.getUsername(), XxtApplication.user.userid,Contants.PERSON_TYPE_PERSON);
                boolean k1 = l1 != null && User.getHeader(lhs) != null;
                boolean k2 = l2 != null && User.getHeader(rhs) != null;
                if(k1 && k2)
                    return User.getHeader(lhs).compareTo(User.getHeader(rhs));
                else if(k1 != k2)
                    return k1 ? -1 : 1;
                else
                   return 0;
            }
        });
    }

    /**
     * Returns null rather than an empty list when no map is loaded. Otherwise the list keeps the
     * map's iteration order, so call sortUsers afterwards for header order.
     */
    public static List<EMUser> getEmUserList(){
        List<EMUser> contactListTmp = new ArrayList<EMUser>();
        Map<String, EMUser> users = getContactList();
        if(users == null)
            contactListTmp = null;
        else{
            Iterator<Map.Entry<String, EMUser>> iterator = users.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, EMUser> entry = iterator.next();
                if(entry.getKey().equals("item_new_friends")||entry.getKey().equals("item_groups"))
                    continue;
                EMUser u = entry.getValue();
                contactListTmp.add(u);
            }
        }
        return contactListTmp;
    }

    /**
     * Builds one comma-joined id string for all contacts not yet in the cache. For example, u1
     * cached with u2 and u3 uncached gives "u2,u3". If every contact is cached, it returns without
     * any request.
     */
    public static void getUserListByEMUsersOfNoInfo(Context context){
        String userids = null;
        Map<String, EMUser> users = getContactList();
        Iterator<Map.Entry<String, EMUser>> iterator = users.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, EMUser> entry = iterator.next();
            if(entry.getKey().equals("item_new_friends")||entry.getKey().equals("item_groups"))
                continue;
            EMUser u = entry.getValue();
            if(CacheUtil.hasTxlUserInCache(u.getUsername(), XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON))
                continue;
            if(userids == null)
                userids = u.getUsername();
            else
                userids += "," + u.getUsername();
        }
        if(userids == null || "".equals(userids))
            return ;
        // A null response is ignored, so the affected users simply stay uncached until a later
        // call.
        GetFriendListByUseridsRet r = ServiceInterface.getFriendsNicknameBatch(context, userids, Contants.PERSON_TYPE_PERSON, XxtApplication.user.userid);
        if(r != null)
            CacheUtil.addUserList2Cache(r.friendnicknames, context, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
    }

    /**
     * Without the force flag, only ids missing from the cache are requested. For example, "a,b,c"
     * with b cached requests "a,c", and if all are cached the method returns without a request.
     */
    public static void getUserListByUserIds(Context context, String useridsTmp, boolean isForceLoad){
        String userids = null;
        if(useridsTmp == null || "".equals(useridsTmp))
            return ;
        if(!isForceLoad) {
            String s[] = useridsTmp.split(",");
            for(String ss:s){
                FriendInfo f = CacheUtil.getTxlUserDetail(ss, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
                if(f == null){
                    if(userids ==  null)
                        userids = ss;
                    else
                        userids += "," + ss;
                }
            }
        }
        else{
            userids = useridsTmp;
        }
        if(userids == null)
            return ;

        GetFriendListByUseridsRet r = ServiceInterface.getFriendsNicknameBatch(context, userids, Contants.PERSON_TYPE_PERSON, XxtApplication.user.userid);
        if(r != null)
            CacheUtil.addUserList2Cache(r.friendnicknames, context, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
    }

    /**
     * The server list becomes the set of contacts that should exist. Usernames absent from the
     * database snapshot are added to memory and the database. Database entries the server no
     * longer lists are removed from memory, the database and the invite messages.
     */
    public static void loadEMUserData(Context context) throws EaseMobException{
        // 获取联系人用户名列表
        List<String> usernames = EMChatManager.getInstance().getContactUserNames();

        for(String s: usernames){
            Log.v("wdk","ppppppppppppppppppppppppppp "+s);
        }
        Map<String, EMUser> userlist = new HashMap<String, EMUser>();
        for (String username : usernames) {
            EMUser user = new EMUser();
            user.setUsername(username);
            userlist.put(username, user);
        }
        // 添加user"申请与通知"
        EMUser newFriends = new EMUser();
        newFriends.setUsername("item_new_friends");
        newFriends.setNick("申请与通知");

        userlist.put("item_new_friends", newFriends);
        // The placeholder is appended to usernames so that the comparison loop below treats it
        // like a contact, which saves it to the database on the first run.
        usernames.add("item_new_friends");

        // 添加"聊天组"
        EMUser groupUser = new EMUser();
        groupUser.setUsername("item_groups");
        groupUser.setNick("聊天组");
        usernames.add("item_groups");
        userlist.put("item_groups", groupUser);

        // 与数据库中的联系人比对，新增的存入内存和db
        Map<String, EMUser> contactListDb = EMUserManager.getContactListFromDb();
        Log.v("wdk","cccccccccccccccccccccccccccc contactListDb size ="+contactListDb.size());
        Map<String, EMUser> userlistTmp = new HashMap<String,EMUser>();
        UserDao dao = new UserDao(context);
        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(context);
        if(contactListDb != null){
            for(String uname : usernames){
                Log.v("wdk","cggggggggggggggggggggggggggggg "+uname);
                if(!contactListDb.containsKey(uname)){
                    Log.v("wdk","cggggggggggggggggggggggggggggg2 "+uname);
                    userlistTmp.put(uname,userlist.get(uname));
                }
            }
            if(userlistTmp.size() > 0){
                Iterator<String> it = userlistTmp.keySet().iterator();
                while (it.hasNext()) {
                    String k0 = it.next();
                    Log.v("wdk",",,,,,,,,,,,,,,,,,,,,, "+k0);
                }
                // This loads the cache before setContactList merges the new entries into it.
                EMUserManager.getContactList();
                EMUserManager.setContactList(userlistTmp);
                List<EMUser> users0 = new ArrayList<EMUser>(userlistTmp.values());
                dao.saveContactList(users0);

            }

            /**
             * 删除内存和数据库中不存在的
             */
            Collection<EMUser> c =  contactListDb.values();

            // Both placeholders are always in userlist, so this loop never deletes them.
            for(EMUser u : c){
                if(!userlist.containsKey(u.getUsername())) {
                    getContactList().remove(u.getUsername());
                    dao.deleteContact(u.getUsername());
                    inviteMessgeDao.deleteMessage(u.getUsername());
                }
            }
        }

    }

    /**
     * Refreshes the group list from the server and then updates the Umeng online configuration. An
     * EaseMobException from the group fetch propagates before the Umeng call runs.
     */
    public static void loadEMGroupData(Context context)throws EaseMobException{
        // 获取本地及服务器群组列表
        EMGroupManager.getInstance().getGroupsFromServer();
        MobclickAgent.updateOnlineConfig(context);


    }

    public static void clear(){
        if(contactList != null)
            contactList = null;

    }

}
