/*
 * Two-level image cache for Volley: an in-memory LruCache bounded by bitmap bytes, backed by JPEG
 * files in the head-image directory that are named after the last URL segment. Volley's
 * ImageLoader calls getBitmap and putBitmap, and putBitmap writes to both levels.
 * setImagegetBitmapByUrl checks memory first, then disk, and otherwise lets the NetworkImageView
 * load the image over the network.
 */
package net.belterio.jy.jyjy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.collection.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.belterio.jy.jyjy.common.Contants;

public class BitmapCache implements ImageLoader.ImageCache {

	/**
	 * Lazily created single instance shared by all callers.
	 */
	private static BitmapCache bitmapCache;

	private LruCache<String, Bitmap> mCache;

	public static BitmapCache getInstance() {

		if (bitmapCache == null) {
			bitmapCache = new BitmapCache();
		}
		return bitmapCache;
	}

	private BitmapCache() {
		// Budget of 10 MiB, measured in bytes by sizeOf.
		int maxSize = 10 * 1024 * 1024;
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counts the bytes each bitmap occupies; for example, a 100×100 ARGB_8888 image
				// has 400 bytes per row and uses 40,000 of the budget.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}

		};
	}

	public static void setImagegetBitmapByUrl(String url,
			NetworkImageView avatar, ImageLoader imageLoader, int imgId) {

		// -1 leaves the view's default image as it is.
		if (-1 != imgId) {
			avatar.setDefaultImageResId(imgId);
		}

		if (url == null || "".equals(url.trim())) {
			return;
		}
		// The memory key is the URL with a "#W0#H0" prefix, and a disk hit is stored back under
		// that same key, so the next call finds it in memory.
		Bitmap b = BitmapCache.getInstance().getBitmap("#W0#H0" + url);
		if (b == null) {
			Bitmap bf = BitmapCache.getInstance().readFile(url);
			if (bf == null) {
				avatar.setImageUrl(url, imageLoader);
			} else {
				Log.v("wdk", "从磁盘里读到了图片，ok了。" + url);
				avatar.setImageBitmap(bf);
				BitmapCache.getInstance().putBitmapToC("#W0#H0" + url, bf);
			}
		} else {
			avatar.setImageBitmap(b); // 加载应用内缓存图片
		}
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	/**
	 * Memory only, so a bitmap just read from disk is not written to disk again.
	 */
	private void putBitmapToC(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		// Writes to disk first, then to memory; the file is named from the part of the key after
		// its last '/'.
		saveFile(bitmap, url);
		mCache.put(url, bitmap);
	}

	/**
	 * 保存到磁盘
	 * 
	 * @param bm
	 * @param url
	 */
	public void saveFile(Bitmap bm, String url) {

		if (null == url || null == bm) {
			return;
		}
		
		String fileName = url.substring(url.lastIndexOf('/'), url.length());
		Log.v("wdk", "fileName=" + fileName + ",url=" + url);
		BufferedOutputStream bos = null;
		try {
			File dirFile = new File(Contants.BASE_HEAD_IMAGE_DIR);
			if (!dirFile.exists()) {
				// mkdir creates only the last directory level, so the parent must already exist.
				dirFile.mkdir();
			}
			File myCaptureFile = new File(Contants.BASE_HEAD_IMAGE_DIR
					+ fileName);
			bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			// Always stored as JPEG at quality 80, whatever the source format.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} catch (Exception e) {
			Log.v("wdk", "x", e);
		} finally {
			if (null != bos) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从文件中读取图片
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap readFile(String url) {
		String fileName = url
				.substring(url.lastIndexOf('/'), url.length());
		File mFile = new File(Contants.BASE_HEAD_IMAGE_DIR + fileName);
		Bitmap bitmap = null;
		// 若该文件存在
		if (mFile.exists()) {
			bitmap = BitmapFactory.decodeFile(Contants.BASE_HEAD_IMAGE_DIR
					+ fileName);
		}

		return bitmap;
	}
}
