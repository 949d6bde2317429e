package net.belterio.jy.jyjy.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests sent to the old server: passwords travel as MD5 hex.
 */
public class DecodingAndEncoding {

    /** Lower-case hex MD5 of the UTF-8 bytes of the text; "" for null. */
    public static String Md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
