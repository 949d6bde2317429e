package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key-value cache of the older screens (the last server replies, the ad pictures). Text is kept as
 * it is; other values (lists of Serializable beans) are kept serialized.
 */
public class SPUtils {
    private static final String TAG = SPUtils.class.getSimpleName();
    private static final String FILE_NAME = "share_data";
    /** Marks a value that holds a serialized object rather than plain text. */
    private static final String OBJECT_PREFIX = "obj:";

    private final SharedPreferences sp;

    public SPUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                editor.putString(key, OBJECT_PREFIX + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                Log.e(TAG, "put " + key, e);
                return;
            }
        }
        editor.apply();
    }

    /** The value kept under key, or defaultValue when there is none. */
    public Object get(String key, Object defaultValue) {
        String value = sp.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        if (!value.startsWith(OBJECT_PREFIX)) {
            return value;
        }
        try {
            byte[] bytes = Base64.decode(value.substring(OBJECT_PREFIX.length()), Base64.NO_WRAP);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return defaultValue;
        }
    }
}
