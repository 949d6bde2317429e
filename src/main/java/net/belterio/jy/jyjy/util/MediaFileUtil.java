/*
 * Finds media paths embedded between start and end marker strings in text.
 */
package net.belterio.jy.jyjy.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaFileUtil {
	private static final String TAG = MediaFileUtil.class.getSimpleName();
	public static final String IMG_START_STR = ":<imgsrc=";
	public static final String IMG_END_STR = "imgsrc/>:";
	public static final String AUDIO_START_STR = ":<auddiosrc=";
	public static final String AUDIO_END_STR = "andiosrc/>:";

	public static Matcher getFilePath(String str, String imageStr, String srcEndStr) {
		Log.d(TAG, "str=" + str);
		// The lazy group stops each match at the nearest end marker; callers loop with find() and
		// read group(1).
		String regex = imageStr + "(.*?)" + srcEndStr; // 正则替换目标
		Pattern pattern = Pattern.compile(regex); // 正则
		return pattern.matcher(str);
	}

}
