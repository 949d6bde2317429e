package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one named SharedPreferences file. Borrowed minimal copy (account part): only the
 * member the main shell calls; the start part owns this class.
 */
public class DataSave {
    private final SharedPreferences preferences;

    public DataSave(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
