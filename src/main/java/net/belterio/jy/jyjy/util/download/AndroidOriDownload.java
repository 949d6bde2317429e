/*
 * Hands a file download to Android's DownloadManager service. downloadFile builds a request for
 * the URL and saves it under fileName in the public Downloads directory, shown in the Downloads UI
 * and a running notification. It enqueues the request and returns true at once, without waiting
 * for or tracking the transfer.
 */
package net.belterio.jy.jyjy.util.download;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class AndroidOriDownload implements DownloadStrage {
	private long downloadSize;
	private long fileSize;
	private boolean isFinished;
	private Context context;

	public AndroidOriDownload(Context context) {
		this.context = context;
	}

	/**
	 * The suppression covers setShowRunningNotification, which the platform marks deprecated.
	 */
	@SuppressWarnings("deprecation")
	public boolean downloadFile(String url, String fileName) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Request request = new Request(Uri.parse(url));

		request.setTitle("xxt\ufffd\ufffd\ufffd\ufffd");
		request.setDescription(fileName);
		
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		request.setVisibleInDownloadsUi(true);
		request.setShowRunningNotification(true);

		dm.enqueue(request);

		return true;
	}

	public long getFileSize() {
		
		return 1;
	}

	public long getDownloadSize() {
		return 0;
	}


	public void stop() {
	}

}
