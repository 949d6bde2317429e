package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one named SharedPreferences file. Borrowed minimal copy (personal part): only
 * the members the push service, the main shell and the Personal tab call.
 */
public class DataSave {
    private final SharedPreferences preferences;

    public DataSave(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
