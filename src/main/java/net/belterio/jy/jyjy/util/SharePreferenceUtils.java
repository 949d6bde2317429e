/*
 * Reads and writes one string in a named private SharedPreferences file; writes use commit(),
 * which saves synchronously on the calling thread.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
	
	public static String getStringFromSharePreference(Context context, String filename, String name, String defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return sharedPreferences.getString(name, defValue);
	}

	public static void commitStringToSharePreference(Context context, String filename, String name, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(name, value);
		editor.commit();
	}
}
