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
 * SharedPreferences wrapper: one preferences file per name given to the constructor. Lists are
 * kept as JSON text under a key, plain strings as they are.
 */
public class DataSave {
    private final SharedPreferences preferences;

    public DataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /** Stores the list as JSON; null or empty lists are not stored. */
    public <T> void setDataList(String tag, List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    /** The stored list, each element read as the given class; an empty list when none is stored. */
    public <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        String json = preferences.getString(tag, null);
        if (json == null) {
            return dataList;
        }
        Gson gson = new Gson();
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            dataList.add(gson.fromJson(element, cls));
        }
        return dataList;
    }

    public void putString(Context context, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** Removes everything stored under this name. */
    public void clearSave() {
        preferences.edit().clear().apply();
    }
}
