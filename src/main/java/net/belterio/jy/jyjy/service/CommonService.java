/*
 * Runs background jobs chosen by the "service_type" int extra, and IntentService handles each
 * intent in turn on one worker thread. For the start-picture job it reads a serialized list of
 * CoverImgInfo under the "url" key. For each entry it creates the target directory and file from
 * the picture URL, then downloads into that file through SaveStartPic.saveStartPic.
 */
package net.belterio.jy.jyjy.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.model.CoverImgInfo;
import net.belterio.jy.jyjy.util.ImageCacheUtils;

public class CommonService extends IntentService {

	private static final String name = "commonservice";

	public CommonService() {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing extra yields -1, which matches no case, so the default branch logs it.
		int type = intent.getIntExtra("service_type", -1);
		switch (type) {
		case Contants.COMMON_SERVICE_SAVE_START_PIC:
			@SuppressWarnings("unchecked")
			List<CoverImgInfo> coverImgList = (List<CoverImgInfo>) intent
					.getSerializableExtra("url");
			int count = coverImgList.size();
			for (int i = 0; i < count; i++) {
				CoverImgInfo info = coverImgList.get(i);
				// Index 0 is used as the directory and index 1 as the file name inside it.
				String[] urlInfos = ImageCacheUtils
						.getDirAndFileName(info.picurl);
				File dir = new File(urlInfos[0]);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				final File f = new File(urlInfos[0], urlInfos[1]);
				try {
					f.createNewFile();
					SaveStartPic.saveStartPic(getApplicationContext(), info.picurl,
							f.getAbsolutePath());
				} catch (IOException e) {
					// An IO failure for one picture is only printed, and the loop goes on with the
					// next entry.
					e.printStackTrace();
				}
			}
			break;
		case Contants.COMMON_SERVICE_SAVE_MESSAGE:
			break;
		case Contants.COMMON_SERVICE_SAVE_START_PIC_URL:
			break;
		default:
			Log.v("onHandleIntent", "unknowService");
			break;
		}
	}
}
