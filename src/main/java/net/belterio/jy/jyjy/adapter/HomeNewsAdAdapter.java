/*
 * Supplies the image pages of an ad carousel, one ImageView per AdvertisementListBean. Pages map
 * back to list entries through getPosition, which wraps around when infinite looping is on and
 * getCount reports Integer.MAX_VALUE. Each page loads its picture at screen width through
 * AsyncImageLoader and grays it when Contants.isindexgray is set. A tap opens HomeEduActivity with
 * the ad's URL, but only if the network is available. The cached size must be refreshed with
 * refreshSize whenever the list changes.
 */
package net.belterio.jy.jyjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.model.AdvertisementListBean;
import net.belterio.jy.jyjy.util.BitmapCache;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.ListUtils;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

/**
 * Viewpage的循环滚动
 *
 */
public class HomeNewsAdAdapter extends RecyclingPagerAdapter {

	private static final String TAG = HomeNewsAdAdapter.class.getSimpleName();
	private Context context;
	private List<AdvertisementListBean> dataList;
	private ImageLoader imageLoader;
	/**
	 * Static, so every adapter instance shares one Volley queue built from the application
	 * context.
	 */
	private static RequestQueue sRequestQueue;
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * Cached list size used by getPosition; it changes only in refreshSize, unlike getCount, which
	 * reads the list on each call.
	 */
	private int size;
	/**
	 * 控制无限滚动
	 */
	private boolean isInfiniteLoop;
	/**
	 * Screen width in pixels, passed to the image loader as the target width.
	 */
	private int picWidth;

	public HomeNewsAdAdapter(Context context, List<AdvertisementListBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.size = ListUtils.getSize(dataList);
		isInfiniteLoop = false;
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(sRequestQueue,
				BitmapCache.getInstance());
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		// getWidth casts context to Activity, so the adapter must be built with an Activity
		// context.
		picWidth = getWidth();
	}

	@Override
	public int getCount() {
		Log.d(TAG, "test getCount->isInfiniteLoop=" + isInfiniteLoop);
		// With looping on, the pager sees a practically endless page count, and getPosition folds
		// each page index back into the list.
		return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils
				.getSize(dataList);
	}

	/**
	 * get real position
	 */
	private int getPosition(int position) {
		// A single ad always maps to index 0, whatever page the pager asks for.
		if (size == 1) {
			position = 0;
		} else {
			// For example, with 3 ads, looping page 7 becomes 7 % 3 = 1; without looping, the
			// index is used as is.
			return isInfiniteLoop ? position % size : position;
		}
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// Pages are recycled: a new ImageView is made only when the pager has none to reuse, and
		// its holder is kept in the view tag.
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final AdvertisementListBean pic = dataList.get(getPosition(position));

		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		 holder.imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Logger.d("TAG", "test-----1", "position=" + position + ", size=" + size);
					Logger.d("TAG", "test-----1", "getPosition(position)=" + getPosition(position));
					// With no network, a centered toast is shown and nothing opens.
					if (!NetUtil.checkNet(context)) {
						showCenterToast(R.string.net_error);
					} else {
						//点击广告  跳转
						String url = null;
						String title = null;
						// 图片广告
						if (dataList.get(getPosition(position)).getUrls() != null && !"".equals(dataList.get(getPosition(position)).getUrls())) {
							
							AdvertisementListBean ad = dataList.get(getPosition(position));
							if (ad != null) {
								url = ad.getUrls();
								title = "详情";
								Log.d(TAG, "url=" + url + ", title=" + title);
								Intent newsIntent = new Intent(context, HomeEduActivity.class);
								// The string from getUserIdForUrl is appended to the ad URL before
								// getFinalUrl builds the address handed to the web page.
								newsIntent.putExtra("webview_url", CommonUtil.getFinalUrl(url + CommonUtil.getUserIdForUrl(url)));
								newsIntent.putExtra("webview_title", title);
								context.startActivity(newsIntent);
							} 
							
						}
					}
				}
			});
		 
		final ViewHolder holderForCallback = holder;
		// Records which image this possibly reused view should now show, so a late callback for an
		// earlier ad can be recognised.
		holder.imageUrl = pic.getImagepath();
		// Clears the previous picture so a reused view does not show the wrong ad while loading.
		holder.imageView.setImageDrawable(null);
		Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth,
				pic.getImagepath(), new ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageDrawable,
							String imageUrl) {
						Log.d(TAG, "imageDrawable=" + imageDrawable
								+ "; imageUrl=" + imageUrl);
						// Drops the bitmap if the view has since been rebound to a different image
						// path.
						if (!TextUtils.equals(holderForCallback.imageUrl, pic.getImagepath())) {
							return;
						}
						if (Contants.isindexgray) {
							holderForCallback.imageView
									.setImageBitmap(ImageUtil.grey(imageDrawable));
						} else {
							holderForCallback.imageView
									.setImageBitmap(imageDrawable);
						}

					}
				});

		Log.d(TAG, "bitmap=" + bitmap);
		// A non-null return is drawn at once; otherwise the picture appears only through the
		// callback.
		if (bitmap != null) {
			if (Contants.isindexgray) {
				holder.imageView.setImageBitmap(ImageUtil.grey(bitmap));
			} else {
				holder.imageView.setImageBitmap(bitmap);
			}
		}
		return view;
	}

	private static class ViewHolder {

		ImageView imageView;
		String imageUrl;
	}

	/**
	 * @return the isInfiniteLoop
	 */
	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * @param isInfiniteLoop
	 *            the isInfiniteLoop to set
	 */
	public HomeNewsAdAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	/**
	 * Call after changing dataList, otherwise getPosition wraps with the old count.
	 */
	public void refreshSize() {
		size = ListUtils.getSize(dataList);
		Logger.d(TAG, "refreshSize", "size=" + size);
	}

	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		return metric.widthPixels; // 屏幕宽度（像素）
	}
	
	/**中间显示Toast
	 * @param message
	 */
	public void showCenterToast(String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public void showCenterToast(int stringId) {
		Toast toast = Toast.makeText(context, stringId, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
