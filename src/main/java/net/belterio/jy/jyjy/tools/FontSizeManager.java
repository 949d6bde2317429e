/*
 * Keeps the app-wide font mode as an int in a private SharedPreferences file. Access goes through
 * a lazily created singleton built on the application context, so no Activity is held.
 */
package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局字体调整管理器
 * 使用方法：
 * FontSizeManager.getInstance(context).getFontMode();
 */
public class FontSizeManager {
    private static final String PREF_NAME = "app_font_prefs";
    private static final String KEY_FONT_MODE = "font_mode";

    public static final int MODE_SYSTEM = 0;    // 跟随系统
    public static final int MODE_LARGE = 1;     // 特大
    public static final int MODE_XLARGE = 2;    // 超大

    private SharedPreferences prefs;

    // 单例
    private static FontSizeManager instance;

    private FontSizeManager(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static FontSizeManager getInstance(Context context) {
        // Only the Context passed on the first call is used; later calls ignore their argument.
        if (instance == null) {
            instance = new FontSizeManager(context);
        }
        return instance;
    }

    // 保存字体模式
    public void setFontMode(int mode) {
        // apply() updates the in-memory values at once, so getFontMode sees the new mode right
        // away, and writes to disk asynchronously. No check is made that mode is one of the three
        // constants.
        prefs.edit().putInt(KEY_FONT_MODE, mode).apply();
    }

    // 获取字体模式
    public int getFontMode() {
        // Returns MODE_SYSTEM when no mode has been saved yet.
        return prefs.getInt(KEY_FONT_MODE, MODE_SYSTEM);
    }
}
