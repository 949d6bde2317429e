package com.easemob.applib.controller;

import android.content.Context;
import android.preference.PreferenceManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * Holds the chat login (id and password, kept in the default preferences) and the chat
 * notification. The one instance is the last one made; the application makes it.
 */
public abstract class HXSDKHelper {
	private static final String PREF_HX_ID = "hx_id";
	private static final String PREF_HX_PASSWORD = "hx_password";

	private static HXSDKHelper me;

	protected Context appContext;
	private HXNotifier notifier;
	private String hxId;
	private String password;

	protected HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized boolean onInit(Context context) {
		appContext = context.getApplicationContext();
		notifier = new HXNotifier(appContext);
		return true;
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public String getHXId() {
		if (hxId == null && appContext != null) {
			hxId = PreferenceManager.getDefaultSharedPreferences(appContext).getString(PREF_HX_ID, null);
		}
		return hxId;
	}

	public void setHXId(String hxId) {
		if (appContext != null) {
			PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(PREF_HX_ID, hxId).commit();
		}
		this.hxId = hxId;
	}

	public String getPassword() {
		if (password == null && appContext != null) {
			password = PreferenceManager.getDefaultSharedPreferences(appContext).getString(PREF_HX_PASSWORD, null);
		}
		return password;
	}

	public void setPassword(String password) {
		if (appContext != null) {
			PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(PREF_HX_PASSWORD, password).commit();
		}
		this.password = password;
	}

	/** Logged in once both the chat id and its password are kept. */
	public boolean isLogined() {
		return getHXId() != null && getPassword() != null;
	}

	/**
	 * Logs out of chat and forgets the password; the id stays for the next login.
	 * unbindDeviceToken: whether push to this device stops too; this logout does not use it.
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		setPassword(null);
		if (notifier != null) {
			notifier.reset();
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
