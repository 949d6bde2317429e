package net.belterio.jy.jyjy.util;

public class TimeUtil {

    /** Current time in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
