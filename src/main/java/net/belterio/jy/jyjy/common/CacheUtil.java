/*
 * Keeps friend profiles in a static in-memory map backed by the FriendInfo table, and fetches
 * missing profiles from the server in comma-joined batches. Entries are keyed by logged-in user
 * id, friend id and curPerson, joined with dashes. Lookups reload the table into the map whenever
 * the map lacks the "0" marker entry that a load inserts, so clearMem makes the next lookup
 * reload. Fetched profiles are written to both the map and the table. The class also wipes WebView
 * cookies, databases and cache files, and stores read messages received while offline.
 */
package net.belterio.jy.jyjy.common;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.easemob.chatuidemo.domain.EMUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.database.impl.MsgInfoReadDaoImpl;
import net.belterio.jy.jyjy.database.impl.UserFriendDaoImpl;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.FriendInfo;
import net.belterio.jy.jyjy.model.GetFriendListByUseridsRet;
import net.belterio.jy.jyjy.model.MsgInfoRead;

public class CacheUtil {
	
	private static final String TAG = CacheUtil.class.getSimpleName();
	
	/**
	 * Key example: logged-in user "10", friend "25", curPerson "p" gives "10-25-p"; keytype is not
	 * part of the key.
	 */
	private static Map<String,FriendInfo> txlUsers = new HashMap<String,FriendInfo>();
	
	/**
	 * The map is updated first, then any row with the same key is deleted before the insert, so
	 * the table holds one row per key. A database failure is only logged and leaves the map entry
	 * in place.
	 */
	public static void addUserInfo2Cache(FriendInfo txlUser,Context context,String curPerson,String keytype){
		String key = XxtApplication.user.userid+"-"+txlUser.frienduserid+"-"+curPerson;
		txlUsers.put(key, txlUser);
		try{
			UserFriendDaoImpl ud = new UserFriendDaoImpl(context);
			txlUser.key = key;
			txlUser.keytype = keytype;
			ud.execSql("delete  from FriendInfo where key=?",new Object[]{key});
			ud.insert(txlUser);
		}catch(Exception e){
			Log.v("wdk","x",e);
		}
		
	}
	
	public static void addUserList2Cache(List<FriendInfo> list,Context context,String curPerson,String keytype){
		if(list!=null&&list.size()>0){
			for (FriendInfo u : list) {
				
				addUserInfo2Cache(u,context,curPerson,keytype);
			}
		}
	}
	
	/**
	 * Triggers a full table load when the marker is missing. When the requested id is the
	 * logged-in user, the cached headurl is overwritten with the current one.
	 */
	public static  FriendInfo getTxlUserDetail(String userid,String curPerson,String keytype){
		if(isEmptyInTxlUser()){
			loadTxlUserFromDb2MemCache(XxtApplication.context);
		}
		FriendInfo f = txlUsers.get(XxtApplication.user.userid+"-"+userid+"-"+curPerson);
		if(f!=null&&XxtApplication.user.userid.equals(userid)){
			f.headurl=XxtApplication.user.headurl;
		}
		return f;
	}
	
	public static  FriendInfo getTxlUserDetailByEMUser(EMUser u,String curPerson,String keytype){
		if(u==null){
			return null;
		}
		return getTxlUserDetail(u.getUsername(),curPerson,keytype);
	}
	
	
	/**
	 * Example: ids ["1","2","3"] with only "2" cached returns "1,3"; null when all are cached or
	 * the list is null or empty.
	 */
	public static  String getUserIdsNotInCache(List<String> userids,String curPerson,String keytype){
		String useridstr = null;
		if(userids!=null && userids.size()>0){
			for(String userid:userids){
				FriendInfo u = getTxlUserDetail(userid,curPerson,keytype);
				if(u==null){
					if(useridstr==null){
						useridstr = userid;
					}else{
						useridstr = useridstr+","+userid;
					}
				}
			}
		}
		return useridstr;
	}
	
	public static  boolean hasTxlUserInCache(String userid,String curPerson,String keytype){		
		if(isEmptyInTxlUser()){
			loadTxlUserFromDb2MemCache(XxtApplication.context);
		}
		return txlUsers.containsKey(XxtApplication.user.userid+"-"+userid+"-"+curPerson );
	}
	
	/**
	 * Example: classname "A1" gives "(A1)", while null or blank gives an empty string.
	 */
	public static String getClassNameByUser(User friend){
		return friend.classname==null || "".equals(friend.classname.trim())?"":"("+friend.classname+")";
	}
	
	/**
	 * Walks the chat contact list, skipping the "item_new_friends" and "item_groups" entries, and
	 * collects uncached usernames. They are fetched in one request and cached.
	 */
	public static void getUserListByEMUsersOfNoInfo(Context context,String curPerson,String keytype){
		 String userids = null;
		 Map<String, EMUser> users = EMUserManager.getContactList();
		 for (Iterator<Map.Entry<String, EMUser>> it = users.entrySet().iterator(); it.hasNext();) {
			 Map.Entry<String, EMUser> entry = it.next();
			 if (!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups")) {
				 EMUser u = entry.getValue();
				 boolean b = hasTxlUserInCache(u.getUsername(),curPerson,keytype);
				 if(!b){
					 if(userids==null){
						 userids = u.getUsername();
					 }else{
						 userids = userids+","+u.getUsername();
					 }
				 }
			}
		 }
		 Log.d(TAG,"getUserListByEMUsersOfNoInfo userids="+userids);
		 if(userids!=null && !"".equals(userids)){
			GetFriendListByUseridsRet r = ServiceInterface.getFriendsNicknameBatch(context, userids,keytype,curPerson);
			if(r!=null){
				CacheUtil.addUserList2Cache(r.friendnicknames,context,curPerson,keytype);
			}
		 }
	}
	
	/**
	 * Unless isForceLoad is set, cached ids are dropped first: "1,2,3" with "2" cached requests
	 * "1,3". Returns the fetched list after caching it, and null when the input is empty, nothing
	 * is left to fetch, or the request returns null.
	 */
	public static List<FriendInfo> getUserListByUserIds(Context context,String useridsTmp,boolean isForceLoad,String curPerson,String keytype){
		 String userids = null;
		 if(useridsTmp!=null&&!"".equals(useridsTmp)){
			 if(!isForceLoad){
				 String[] s = useridsTmp.split(",");
				 for(String ss:s){
					 FriendInfo u = getTxlUserDetail(ss,curPerson,keytype);
					 if(u==null){
						 if(userids==null){
							 userids = ss ;
						 }else{
							 userids = userids+","+ss;
						 }
					 }
				 }
			 }else{
				 userids = useridsTmp;
			 }
			 
			 if(userids!=null&&!"".equals(userids)){
				 GetFriendListByUseridsRet r = ServiceInterface.getFriendsNicknameBatch(context, userids,keytype,curPerson);
				 if(r!=null){
					 CacheUtil.addUserList2Cache(r.friendnicknames,context,curPerson,keytype);
					 if(r.friendnicknames!=null && r.friendnicknames.size()>=0){
						 return r.friendnicknames;
					 }
				 }
			 }
		 }
		 return null;
	}
	
	
	/**
	 * True whenever the "0" marker from loadTxlUserFromDb2MemCache is absent, even if other
	 * entries are present.
	 */
	public static boolean isEmptyInTxlUser(){
		if(!txlUsers.containsKey("0")){
			return true;
		}else{
			return txlUsers.isEmpty();
		}
	}
	
	/**
	 * Rows are keyed by their stored key. The marker is added even when the table is empty, so an
	 * empty table does not cause a reload on every lookup.
	 */
	public static void loadTxlUserFromDb2MemCache(Context ctx){
		UserFriendDaoImpl ud = new UserFriendDaoImpl(ctx);
		
		List<FriendInfo> l = ud.find();
		if(l!=null){
			for(FriendInfo u:l){
				txlUsers.put(u.key, u);
			}
		}
		txlUsers.put("0", new FriendInfo());
		Log.v("wdk","loadTxlUserFromDb2MemCache!!!!!");
	}
	
	/**
	 * Clears memory, deletes the group-type rows, then re-fetches profiles for every stored
	 * person-type row. Ids are sent in batches, and results are cached under the given curPerson
	 * and keytype.
	 */
	public static void updateTxlUserFromJy(Context ctx,String curPerson,String keytype){
		UserFriendDaoImpl ud = new UserFriendDaoImpl(ctx);
		CacheUtil.clearMem();
		ud.execSql("delete  from FriendInfo where keytype=?",new Object[]{Contants.PERSON_TYPE_GROUP});
		List<FriendInfo> l = ud.find(null, "keytype=?", new String[]{Contants.PERSON_TYPE_PERSON}, null, null, null, null);
		Log.v("wdk","updateTxlUserFromJy size is :"+(l!=null?l.size():0));
		String userids = null;
		List<String> batches = new ArrayList<String>();
		if(l!=null){
			int idsInBatch = 0;
			for(FriendInfo u:l){
				// The logged-in user's own id is never requested.
				if(!XxtApplication.user.userid.equals(u.frienduserid)){
					if(userids==null){
						userids = u.frienduserid;
					}else{
						userids = userids+","+u.frienduserid;
					}
					idsInBatch++;
					// request nicknames in batches of 50 user ids
					if(idsInBatch>=50){
						batches.add(userids);
						idsInBatch = 0;
						userids = null;
					}
				}
					
			}
			// Flushes the partial last batch: 120 ids become batches of 50, 50 and 20.
			if(userids!=null){
				batches.add(userids);
			}
		}
		
		for(String batch:batches){
			GetFriendListByUseridsRet r = ServiceInterface.getFriendsNicknameBatch(ctx,batch,keytype,curPerson);
			if(r!=null){
				CacheUtil.addUserList2Cache(r.friendnicknames,ctx,curPerson,keytype);
			}
		}
	}
	
	public static void clearMem(){
		txlUsers.clear();
	}
	
	
	public static FriendInfo getFriendInfoFromUser(User u){
		FriendInfo f = new FriendInfo();
		f.frienduserid=u.userid;
		f.setNickName(u.name);
		f.headurl=u.headurl;
		f.spaceimage=u.spaceimage;
		return f;
	}
	
	/**
	 * Removes cookies, then the three WebView database files, then the app_webview directory under
	 * the app's data folder. Database errors are printed and do not stop the directory deletion.
	 */
	public static void clearWebViewCache(Context ctx){
        Log.d(TAG, "clearWebViewCache");
        removeCookie(ctx);
        try {
            ctx.deleteDatabase("webview.db");
            ctx.deleteDatabase("webviewCache.db");
            ctx.deleteDatabase("webviewCookiesChromium.db");
            Log.d(TAG, "clearWebViewCache1");
        } catch (Exception e) {
        	Log.d(TAG, "clearWebViewCache2");
            e.printStackTrace();
            
        }
        File webviewCacheDir = new File("/data/data/"+ctx.getPackageName()+"/app_webview");
        Log.e(TAG, "appCacheDir path="+webviewCacheDir.getAbsolutePath());
        Log.e(TAG, "appCacheDir exists="+webviewCacheDir.exists());
        if(webviewCacheDir.exists()){
        	deleteFile(webviewCacheDir);
        }
        
    }
	
	/**
	 * Logs each path recursively without changing anything.
	 */
	public static void listFiles(File f){
		if(f.exists()){
	    	if(f.isFile()){
	    		Log.e(TAG, "listFiles exists="+f.getAbsolutePath());
	    	}else if(f.isDirectory()){
	    		File[] files = f.listFiles();
	    		for(int i=0;i<files.length;i++){
	        		Log.e(TAG, "listFiles exists="+f.getAbsolutePath());
	        		listFiles(files[i]);
	        	}
	        }
	    }else{
	    	Log.e(TAG, "listFiles file no exists "+f.getAbsolutePath());
	    }
	}
	
	/**
	 * Deletes depth-first, children before their directory, because File.delete only removes a
	 * directory once it is empty.
	 */
	public static void deleteFile(File f){
    	Log.i(TAG,"delete file path="+f.getAbsolutePath());
    	if(f.exists()){
	    	if(f.isFile()){
	    		Log.e(TAG, "deleteFile exists="+f.getAbsolutePath());
	    		f.delete();
	    	}else if(f.isDirectory()){
	    		File[] files = f.listFiles();
	    		for(int i=0;i<files.length;i++){
	        		Log.e(TAG, "deleteFile exists="+f.getAbsolutePath());
	        		deleteFile(files[i]);
	        	}
	        }
	    	f.delete();
	    }else{
	    	Log.e(TAG, "delete file no exists "+f.getAbsolutePath());
	    }
    }
	
	 public static void removeCookie(Context cxt){  
	        CookieSyncManager.createInstance(cxt);  
	        CookieManager cookieManager = CookieManager.getInstance();   
	        cookieManager.removeSessionCookie();  
	        cookieManager.removeAllCookie();  
	    }  
	
	/**
	 * Inserts the whole list through MsgInfoReadDaoImpl.insertList.
	 */
	public static void addMsgWhenOffline(Context ctx,List<MsgInfoRead> readMsgs){
		MsgInfoReadDaoImpl msgInfoReadDaoImpl=new MsgInfoReadDaoImpl(ctx);
		msgInfoReadDaoImpl.insertList(readMsgs);
	}
}
