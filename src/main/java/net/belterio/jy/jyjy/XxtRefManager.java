/*
 * Keeps static references to three fragments and two id lists shared across screens. clear drops
 * only the fragment references; the lists keep their ids, and nothing here empties them.
 */
package net.belterio.jy.jyjy;

import com.easemob.chatuidemo.activity.ChatHistoryFragment;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.fragment.TxlFragment;
import net.belterio.jy.jyjy.fragment.XxtFragment1;

public class XxtRefManager {
	public static XxtFragment1 xxtFragmentRef;
	public static TxlFragment txlFragmentRef;
	public static ChatHistoryFragment chatHistoryFragment;
	public static List<String> hasJieSanGroupids = new ArrayList<String>();//包含解散群聊了的群组id
	public static List<String> hasDeleteContact = new ArrayList<String>();//包含被删除的联系人
	public static void clear(){
		xxtFragmentRef = null;
		txlFragmentRef = null;
		chatHistoryFragment = null;
	}
}
