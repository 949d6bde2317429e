/*
 * Callback invoked with a loaded Bitmap and the URL it came from.
 */
package net.belterio.jy.jyjy.common;

import android.graphics.Bitmap;

public interface ImageCallback {
	public void imageLoaded(Bitmap bitmap, String imageUrl);
}
