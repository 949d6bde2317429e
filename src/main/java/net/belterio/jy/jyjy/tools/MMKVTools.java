/*
 * Wraps MMKV's default instance as one process-wide store. Every typed setter and getter goes
 * through kv(), so the field only has to be filled once. Each getter returns the default it is
 * given when the key holds nothing.
 */
package net.belterio.jy.jyjy.tools;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 本地键值存储（MMKV）。MyApplication.onCreate calls initMMKV before anything reads or writes.
 */
public class MMKVTools {
    private static final MMKVTools INSTANCE = new MMKVTools();

    private MMKV mmkv;

    private MMKVTools() {
    }

    public static MMKVTools getInstance() {
        return INSTANCE;
    }

    public void initMMKV(Context context) {
        // MMKV.initialize must run before defaultMMKV is asked for, which is why both calls sit
        // here in this order.
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Returns the instance that initMMKV stored; if the field is still null, it fetches the
     * default instance and keeps it for later calls.
     */
    private MMKV kv() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public void setString(String key, String value) {
        kv().encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public void setInteger(String key, int value) {
        kv().encode(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public void setLong(String key, long value) {
        kv().encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return kv().decodeLong(key, defaultValue);
    }

    public void deleteDataWithKey(String key) {
        kv().removeValueForKey(key);
    }

    public void clearAllMmkv() {
        // clearAll empties the whole default MMKV store, including keys that other code wrote to
        // it directly.
        kv().clearAll();
    }
}
