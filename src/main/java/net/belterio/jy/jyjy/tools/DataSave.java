package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Borrowed minimal version (the start part owns this class): values kept in the
 * SharedPreferences file of the given name; lists are stored as JSON.
 */
public class DataSave {
    private final SharedPreferences preferences;

    public DataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    public <T> List<T> getDataList(String tag, Class<T> type) {
        List<T> dataList = new ArrayList<>();
        String json = preferences.getString(tag, null);
        if (json == null) {
            return dataList;
        }
        Gson gson = new Gson();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            dataList.add(gson.fromJson(element, type));
        }
        return dataList;
    }

    public void clearSave() {
        preferences.edit().clear().apply();
    }
}
