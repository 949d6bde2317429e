/*
 * String helpers for a character check and for truncation.
 */
package net.belterio.jy.jyjy.util;

public class TextUtil {

    /**
     * Returns true as soon as any character of src occurs in checkStr; a null argument gives
     * false.
     */
    public static boolean containsSpecialChar(String src, String checkStr) {
        if (src == null || checkStr == null) {
            return false;
        }
        for (int i = 0; i < src.length(); i++) {
            String temp = "" + src.charAt(i);
            if (checkStr.contains(temp)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Cuts src to length characters and appends "..." (abcdef with 4 becomes abcd...); null
     * becomes empty.
     */
    public static String getfixedLengthStr(String src, int length) {
        if (src == null) {
            src = "";
        } else if (src.length() > length) {
            src = src.subSequence(0, length) + "...";
        }
        return src;
    }
}
