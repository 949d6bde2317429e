/*
 * Downloads the file at a URL with DownloadFile and reports whether it succeeded; an empty URL
 * returns false without any download.
 */
package net.belterio.jy.jyjy.service;

import android.content.Context;
import android.text.TextUtils;

import net.belterio.jy.jyjy.util.download.DownloadFile;

public class SaveStartPic {

	public static boolean saveStartPic(Context context, String fileurl,
			String path) {
		boolean success = false;
		if (!(TextUtils.isEmpty(fileurl))) {
			String saveDir = path;
			// A null or blank path falls back to the start_pic folder under the app's files
			// directory.
			if ((path == null) || ("".equals(path.trim()))) {
				saveDir = context.getFilesDir() + "/start_pic";
			}
			DownloadFile down = new DownloadFile(fileurl, saveDir);
			success = down.downloadFile();
		}
		return success;
	}
}
