/*
 * Holds a user profile that ahibernate stores in the user table through the @Column fields, plus
 * unmapped runtime fields for the school list and access token. The static getHeader finds the
 * section letter that groups a contact in a list. It looks up the cached FriendInfo for that
 * contact under the current XxtApplication.user. For non-special entries it derives an uppercase
 * pinyin initial once, stores it on that FriendInfo and reuses it.
 */
package net.belterio.jy.jyjy.database.model;

import com.easemob.chatuidemo.domain.EMUser;
import com.easemob.util.HanziToPinyin;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.model.FriendInfo;

/**
 * 
 * 用户实体类
 */
@Table(name = "user")
public class User implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "userid")
	public String userid;
	@Column(name = "schoolid")
	public String schoolid;
	@Column(name = "schoolname")
	public String schoolname;
	@Column(name = "roleid")
	public String roleid;
	@Column(name = "classid")
	public String classid;
	@Column(name = "classname")
	public String classname;
	@Column(name = "status")
	public String status;
	@Column(name = "nickname")
	public String nickname;
	@Column(name = "headurl")
	public String headurl;
	@Column(name = "mobile")
	public String mobile;
	@Column(name = "name")
	public String name;
	@Column(name = "usercode")
	public String usercode;
	@Column(name = "description")
	public String description;
	@Column(name = "spaceimage")
	public String spaceimage;
	@Column(name = "idcard")
	public String idcard;
	@Column(name = "issafe")
	public String issafe;
	@Column(name = "email")
	public String email;
	@Column(name = "username")
	public String username;

	public List<SchoolInfoForUser> schoolinfolist;
	public String access_token;
	private String header;

	/**
	 * Returns the index letter for a contact: "" for the new friends, groups, chat room and robot
	 * entries, "常用组" for the common chat group, otherwise the cached friend's header, or "#"
	 * when no friend is cached.
	 */
	public static String getHeader(EMUser emUser) {

		// XxtApplication.user must be set because its userid is read, and this lookup runs before
		// the special-entry checks below.
		FriendInfo friendInfo = CacheUtil.getTxlUserDetail(emUser.getUsername(),
				XxtApplication.user.userid,
				Contants.PERSON_TYPE_PERSON);
		
		// 开头插入好友大类
		if (emUser != null) {
			if ("item_new_friends".equals(emUser.getUsername())
					|| "item_groups".equals(emUser.getUsername())
					|| "item_chatroom".equals(emUser.getUsername())
					|| "item_robots".equals(emUser.getUsername())) {
				return "";
			}
			if (emUser.getUsername().equals(Contants.JY_CHAT_GROUP)) {
				return "常用组";
			}

		}

		if (friendInfo != null) {
			// Computed once and kept on the cached FriendInfo, so later calls for that friend
			// return it directly; the name must be non-empty since its first character is read.
			if (friendInfo.header == null) {
				if (Character.isDigit(friendInfo.getName().charAt(0))) {
					friendInfo.header = "#";
				} else {
					// Uppercases the first letter of the pinyin of the name's first character; for
					// example, a name starting with 张 gives "Z".
					friendInfo.header = HanziToPinyin.getInstance()
							.get(friendInfo.getName().substring(0, 1))
							.get(0).target.substring(0, 1).toUpperCase();
					char header = friendInfo.header.toLowerCase().charAt(0);
					// Any result outside a to z after lowercasing falls back to "#".
					if (header < 'a' || header > 'z') {
						friendInfo.header = "#";
					}
				}
			}
			return friendInfo.header;
		} else {
			return "#";
		}
	}
}
