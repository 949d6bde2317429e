/*
 * A single no-argument callback, onImageTouched.
 */
package net.belterio.jy.jyjy.util;

public interface OnImageTouchedListener {
    void onImageTouched();
}
