package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A named SharedPreferences file: plain strings (the push device id), and lists kept as JSON
 * (the home banners, the pictures of a message being written).
 */
public class DataSave {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public DataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public <T> void setDataList(String key, List<T> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /** The stored list, or an empty one when nothing is stored under the key. */
    public <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json == null) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public void clearSave() {
        preferences.edit().clear().apply();
    }
}
