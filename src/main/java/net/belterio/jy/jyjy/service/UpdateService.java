/*
 * Downloads an update APK while showing its progress in an ongoing notification, then offers it
 * for install if its signatures match the installed app. onStartCommand starts a DownLoadThread
 * for the "url" extra. That thread blocks on DownloadFile while a second poller thread samples
 * progress every 800 ms into the static fields and posts messages to the handler, which redraws
 * the notification on the main thread. When the download finishes, the thread sends
 * MSG_STOP_SEVICE; stopSelf then triggers onDestroy, and the stopDownload call there ends the
 * poller loop.
 */
package net.belterio.jy.jyjy.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.content.FileProvider;
import android.widget.RemoteViews;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.UpdateActivity;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.download.DownloadFile;

public class UpdateService extends Service {
	private static final String TAG = "UpdateService";

	private NotificationManager nm;
	private Notification notification;
	private RemoteViews rv;
	private final int MSG_UPDATE_PROGRESS = 0;
	protected int MSG_STOP_SEVICE = 2;
	private DownLoadThread downloadThread;

	/**
	 * Static, so other code can ask through hasStop() whether a service instance is live; it is
	 * true until onCreate and again from onDestroy on.
	 */
	private static boolean hasStop = true;
	/**
	 * Percent written by the poller thread and read by the handler; reset on each start command.
	 */
	private static int progress = 0;
	/**
	 * Shared byte counts, refreshed by the poller and exposed through getDownLoadInfo().
	 */
	private static DownLoadInfo downLoadInfo = new DownLoadInfo(0, 0);

	@Override
	public void onCreate() {
		hasStop = false;
		super.onCreate();
		createNotification();
	}

	private void createNotification() {
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.logo,
				"开始 下载新的版本", System.currentTimeMillis());
		// Ongoing, so the user cannot dismiss it; onDestroy removes it with cancel(0).
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		Intent intent = new Intent(this, UpdateActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		rv = new RemoteViews(getPackageName(), R.layout.update_notification_layout);
		notification.contentView = rv;
		notification.contentIntent = pi;
		// Every progress redraw and the cancel in onDestroy reuse id 0, so they all target this
		// one notification.
		nm.notify(0, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		progress = 0;
		// START_STICKY restarts may deliver a null intent. Then no download thread is started and
		// the service stops itself.
		if (intent != null) {
			downloadThread = new DownLoadThread(intent.getStringExtra("url"));
			downloadThread.start();
		} else {
			stopSelf(startId);
		}
		return START_STICKY;
	}

	public float getUpdateProgress() {
		return progress;
	}

	/**
	 * Accepts the APK only when it parses, names this same package, and has a signer set equal to
	 * the installed app's. Sets are compared, so order does not matter, and a failed lookup counts
	 * as no match.
	 */
	private boolean hasMatchingSignature(File apkFile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class DownLoadThread extends Thread {
		/**
		 * Volatile because the poller thread reads it while onDestroy sets it from the main
		 * thread.
		 */
		private volatile boolean isStop;

		private String url;
		private DownloadFile downloadFile;

		public DownLoadThread(String url) {
			this.url = url;
		}

		/**
		 * Besides ending the poller loop, it forwards the stop to the DownloadFile if one has been
		 * created.
		 */
		public void stopDownload() {
			isStop = true;
			if (downloadFile != null) {
				downloadFile.stop();
			}
		}

		@Override
		public void run() {
			// Without a URL nothing is downloaded and the service stops at once.
			if (url == null) {
				handler.sendEmptyMessage(MSG_STOP_SEVICE);
			} else {
				downloadFile = new DownloadFile(url, Contants.BASE_NORMAL_FILE_DIR + "/jyxxt.apk");
				File file = new File(Contants.BASE_NORMAL_FILE_DIR + "/jyxxt.apk");
				// An old APK at the fixed path is removed before the new download writes there.
				if (file.exists()) {
					file.delete();
				}
				// The poller samples progress every 800 ms until isStop is set, which happens only
				// through stopDownload in onDestroy.
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (!isStop) {
							Message m = Message.obtain(handler);
							m.what = MSG_UPDATE_PROGRESS;
							progress = getDownloadProgress();

							handler.sendMessage(m);

							downLoadInfo.downloadSize = getDownLoadSize();
							downLoadInfo.fileSize = getFileSize();
							Logger.d("testsdq", "DownLoadThread", "downLoadInfo.downloadSize="+downLoadInfo.downloadSize+", downLoadInfo.fileSize="+downLoadInfo.fileSize);
							try {
								Thread.sleep(800);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();

				// downloadFile() blocks this thread until it returns, and only a true result leads
				// on to the signature check and install.
				if (downloadFile.downloadFile()) {
					File apkFile = new File(Contants.BASE_NORMAL_FILE_DIR + "/jyxxt.apk");
					Logger.d(TAG, "run", "apkFile=" + apkFile.getAbsolutePath());
					// A package whose signatures or name differ from this app is deleted and never
					// offered for install.
					if (!hasMatchingSignature(apkFile)) {
						apkFile.delete();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
						Uri apkUri =
								FileProvider.getUriForFile(UpdateService.this, getString(R.string.install_apk_path), apkFile);
						//这里一定要加上 Intent.FLAG_ACTIVITY_NEW_TASK，否则app可能会闪退
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						//添加这一句表示对目标应用临时授权该Uri所代表的文件
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
						startActivity(intent);
					}else{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");// 下载好了新的apk
						startActivity(intent);
					}
				}
				// Sent whatever the result, so the service always stops after one download
				// attempt.
				handler.sendEmptyMessage(MSG_STOP_SEVICE);
			}
		}

		/**
		 * Example: 512 of 2048 bytes gives (int)(0.25 × 100) = 25.
		 */
		public int getDownloadProgress() {
			if (downloadFile != null) {
				return (int) (1.0 * downloadFile.getDownloadSize() / downloadFile
						.getFileSize() * 100.0);
			}
			return 0;
		}

		public long getFileSize() {
			if (downloadFile == null) {
				return 0;
			}

			return downloadFile.getFileSize();
		}

		public long getDownLoadSize() {
			if (downloadFile == null) {
				return 0;
			}

			return downloadFile.getDownloadSize();
		}
	}

	/**
	 * Built with the no-argument constructor while the service is constructed, so its messages are
	 * handled on the main thread rather than on either worker thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_UPDATE_PROGRESS) {
				// Skips redraws once onDestroy has run, since the notification has then been
				// cancelled.
				if (!hasStop) {
					rv.setProgressBar(R.id.pb, 100, progress, false);
					rv.setTextViewText(R.id.pb_text, "正在更新 江阴教育，已完成 " + progress+"%");
					nm.notify(0, notification);
				}
			} else if (msg.what == MSG_STOP_SEVICE) {
				stopSelf();
			}
		}
	};

	public static boolean hasStop() {
		return hasStop;
	}

	@Override
	public void onDestroy() {
		// Set first, so progress messages still queued are ignored by the handler.
		hasStop = true;

		if (downloadThread != null) {
			downloadThread.stopDownload();
		}

		nm.cancel(0);

		super.onDestroy();
	}

	/**
	 * Plain holder of byte counts; the constructor takes fileSize before downloadSize.
	 */
	public static class DownLoadInfo {
		public long downloadSize;
		public long fileSize;

		public DownLoadInfo(long fileSize, long downloadSize) {
			this.downloadSize = downloadSize;
			this.fileSize = fileSize;
		}
	}

	/**
	 * Returns the one shared instance, not a copy, and its fields change while a download runs.
	 */
	public static DownLoadInfo getDownLoadInfo() {
		return downLoadInfo;
	}
}
