/*
 * Builds a login token. The constructor sets a twenty-minute expiry and copies the user id and app
 * version from XxtApplication's static state. getToken joins the access token, the current time, a
 * random number, the user id, the device type and the version with commas, then Base64-encodes the
 * UTF-8 bytes. The getters that take a Token return a default when the argument is null.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.util.Base64;
import net.belterio.jy.jyjy.util.DateUtil;

public class Token implements Serializable {

	/**
	 * 登录令牌
	 */
	private static final long serialVersionUID = 1L;

	private static Random random = new Random(System.currentTimeMillis());

	/** 最新有效令牌 */
	public String access_token;

	/** 过期时间 */
	public long expireTime;

	/** 用户ID */
	public String userId;

	/** 设备类型 ANDROID */
	public String deviceType;

	/** 版本名 */
	public String versionName;

	public Token(String at) {
		access_token = at;
		// 默认过期时长:20分钟
		expireTime = System.currentTimeMillis() + 20 * 60 * 1000;
		if (XxtApplication.user != null) {
			userId = XxtApplication.user.userid;
		} else {
			userId = "";
		}
		deviceType = "ANDROID";
		if (XxtApplication.context != null) {
			versionName = CommApi.getVersion(XxtApplication.context);
		} else {
			versionName = "";
		}
	}

	/**
	 * A null token yields 0, which is earlier than any current epoch time.
	 */
	public static long getExpireTime(Token token) {
		if (token != null) {
			return token.expireTime;
		} else {
			return 0;
		}
	}

	public void setExpireTime(long et) {
		expireTime = et;
	}

	public String getUserId(Token token) {
		if (token != null)
			return token.userId;
		else
			return "";
	}

	public void setUserId(String u) {
		userId = u;
	}

	/**
	 * The null fallback "Android" differs in case from the "ANDROID" the constructor stores.
	 */
	public String getDeviceType(Token token) {
		if (token != null)
			return token.deviceType;
		else
			return "Android";
	}

	public void setDeviceType(String d) {
		deviceType = d;
	}

	public String getVersionName(Token token) {
		if (token != null)
			return token.versionName;
		else
			return "";
	}

	public void setVersionName(String v) {
		versionName = v;
	}

	/**
	 * 生成令牌字串，用Base64编码
	 * 
	 * @return
	 */
	public String getToken() {
		// A null access token becomes empty, so the string does not begin with "null".
		if (access_token == null)
			access_token = "";

		String userid = "";
		if (XxtApplication.user != null) {
			userid = XxtApplication.user.userid;
		}
		// Math.random() lies in [0,1), so (r*9+1)*100000 truncates to 100000..999999; for example,
		// r=0.5 gives 550000. The user id is read from XxtApplication.user at call time, not from
		// the userId field.
		String sval = access_token + "," + DateUtil.getCurTime("yyyyMMddHHmmsss") + ","
				+ (int) ((Math.random() * 9 + 1) * 100000) + "," + userid + "," + "ANDROID" + ","
				+ CommApi.getVersion(XxtApplication.context);
		String retval = "";
		// If UTF-8 were unsupported, the trace is printed and an empty string is returned.
		try {
			retval = Base64.encodeBytes(sval.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return retval;
	}

}
