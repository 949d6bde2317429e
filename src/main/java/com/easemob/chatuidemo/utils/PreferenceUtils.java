/*
 * Keeps three boolean switches in a private preferences file behind one lazily made shared
 * instance, so every caller reads and writes the same SharedPreferences.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat notification settings: notify at all, with sound, with vibration. Each is on until
 * turned off.
 */
public class PreferenceUtils {
	private static final String PREFERENCE_NAME = "saveInfo";
	private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
	private static final String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
	private static final String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";

	private static PreferenceUtils instance;
	private final SharedPreferences preferences;

	private PreferenceUtils(Context context) {
		// The application context is kept, so the singleton holds no activity alive.
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so two first calls cannot build two instances.
	 */
	public static synchronized PreferenceUtils getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceUtils(context);
		}
		return instance;
	}

	public boolean getSettingMsgNotification() {
		// The default true is what a fresh install gets.
		return preferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
	}

	public boolean getSettingMsgSound() {
		return preferences.getBoolean(SHARED_KEY_SETTING_SOUND, true);
	}

	public boolean getSettingMsgVibrate() {
		return preferences.getBoolean(SHARED_KEY_SETTING_VIBRATE, true);
	}

	public void setSettingMsgNotification(boolean on) {
		// apply() changes the value in memory at once and writes the file in the background, so a
		// getter called next already sees the new value.
		preferences.edit().putBoolean(SHARED_KEY_SETTING_NOTIFICATION, on).apply();
	}

	public void setSettingMsgSound(boolean on) {
		preferences.edit().putBoolean(SHARED_KEY_SETTING_SOUND, on).apply();
	}

	public void setSettingMsgVibrate(boolean on) {
		preferences.edit().putBoolean(SHARED_KEY_SETTING_VIBRATE, on).apply();
	}
}
