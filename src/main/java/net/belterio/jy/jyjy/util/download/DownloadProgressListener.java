/*
 * Callback that receives a downloaded size as an int.
 */
package net.belterio.jy.jyjy.util.download;

public interface DownloadProgressListener {

	public void onDownloadSize(int size);
}
