/*
 * A static lookup table of the MSGTYPE values that AliMessageReceiver treats as ordinary message
 * notifications. The static initializer fills it once when the class loads, mapping each type to
 * its own small attribute map. The receiver reads each entry's redtype to choose the tab index,
 * then stores it in the PushData row and the broadcast.
 */
package net.belterio.jy.jyjy.receiver;

import java.util.HashMap;

public class PushDataManage{
	/**
	 * Keys are MSGTYPE strings, and a type absent from this map produces no notification. Every
	 * entry set below has redtype "1".
	 */
	public static HashMap<String,HashMap<String,String>> PUSH_DATA = new HashMap<String,HashMap<String,String>>();
	static {
		// tmp points to a fresh map before each put, so no two types share an inner map, and
		// changing one type's attributes leaves the others untouched.
		HashMap<String,String> tmp = null;
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");		
		PUSH_DATA.put("CLASSES_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");		
		PUSH_DATA.put("GROUPS_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");		
		PUSH_DATA.put("SCORES_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("SCHOOLS_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("GRADES_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("JYJ_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("REPLY_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("SYSTEM_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("SCHOOL_SINGLE", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");		
		// This entry and the next two are the only ones that also carry a menuid string alongside
		// redtype.
		tmp.put("menuid", "2130837893");//2130837893HOMEWORK
		PUSH_DATA.put("HOMEWORK_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");	
		tmp.put("menuid", "2130837892");//2130837892REGISTER
		PUSH_DATA.put("REGISTER_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");	
		tmp.put("menuid", "2130837884");//2130837884STUDENTLEAVE
		PUSH_DATA.put("STUDENTLEAVE_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");	
		PUSH_DATA.put("PARENT_GROUP_MSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");		
		PUSH_DATA.put("CLASSES_TEACHER", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("CONTACT_TEACHER", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("STUDENTGROUP_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("CUSTOMER_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("VOTES_SCHOOLS_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("VOTES_GROUPS_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("VOTES_GRADES_PUSHMSG", tmp);
		
		tmp = new HashMap<String,String>();
		tmp.put("redtype", "1");
		PUSH_DATA.put("AOUTH_PUSHMSG", tmp);
		
	}
	
}
