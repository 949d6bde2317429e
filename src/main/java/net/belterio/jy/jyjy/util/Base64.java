package net.belterio.jy.jyjy.util;

/**
 * Base64 (standard alphabet, padded, one line) for the token sent to the old server.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
