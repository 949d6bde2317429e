/*
 * Supplies image pages for a pager of ad pictures and can repeat them endlessly by reporting
 * Integer.MAX_VALUE pages, mapping each page back into the list with a modulo. Each page is an
 * ImageView that loads its picture through AsyncImageLoader and turns it grey when
 * Contants.isindexgray is set. A tap opens the ad's picurl in HomeEduActivity when the network is
 * available. The cached size is read at construction and must be refreshed with refreshSize after
 * the list changes.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.model.AdPic;
import net.belterio.jy.jyjy.util.BitmapCache;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.ListUtils;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

public class ImagePagerAdapter extends RecyclingPagerAdapter {
	private static final String TAG = ImagePagerAdapter.class.getSimpleName();
	/**
	 * Volley queue shared by every instance, created lazily from the application context in
	 * getRequestQueue.
	 */
	private static RequestQueue sRequestQueue;
	private Context context;
	private List<AdPic> dataList;
	private boolean isInfiniteLoop;
	/**
	 * Item count cached for getPosition; unlike getCount it is not re-read on each call.
	 */
	private int size;
	private ImageLoader imageLoader;
	private AsyncImageLoader mAsyncImageLoader;
	private int picWidth;

	public ImagePagerAdapter(Context context, List<AdPic> dataList) {
		this.context = context;
		this.dataList = dataList;
		size = ListUtils.getSize(dataList);
		isInfiniteLoop = false;
		// The Volley ImageLoader uses the shared queue and BitmapCache, while pages load through
		// mAsyncImageLoader.
		imageLoader=new ImageLoader(getRequestQueue(context), BitmapCache.getInstance());
		mAsyncImageLoader=AsyncImageLoader.getInstance();
		picWidth = getWidth();
	}

	@Override
	public int getCount() {
		// Infinite loop
		Log.d(TAG, "test getCount->isInfiniteLoop="+isInfiniteLoop);
		// Loop mode gives the pager a practically endless page count; otherwise the live list size
		// is returned.
		return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(dataList);
	}

	/**
	 * get really position
	 * 
	 * @param position
	 * @return
	 */
	private int getPosition(int position) {
		// Maps a pager position to a list index: with one item it is always 0; in loop mode it is
		// position modulo size, so page 7 with 3 items gives index 1; otherwise the position is
		// unchanged.
		return size == 1 ? 0 : isInfiniteLoop ? position % size : position;
	}

	/**
	 * Synchronized so that concurrent first calls create a single queue; the application context
	 * keeps the queue from holding an activity.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sRequestQueue;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final AdPic pic = dataList.get(getPosition(position));
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The handler re-reads the item through getPosition at tap time. Without network only a
		// toast appears, and a null or empty picurl does nothing. The URL gets a user id part from
		// CommonUtil before it is passed on.
		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("TAG", "position "+position+"");
				if (!NetUtil.checkNet(context)) {
					showCenterToast(R.string.net_error);
				}else if(dataList.get(getPosition(position)).picurl!=null && 
						!"".equals(dataList.get(getPosition(position)).picurl)){
					AdPic ad=dataList.get(getPosition(position));
					if (ad!=null) {
						String url = ad.picurl;
						String title="详情";
						Log.d(TAG, "url="+url+", title="+title);
						Intent newsIntent=new Intent(context, HomeEduActivity.class);
						newsIntent.putExtra("webview_url", CommonUtil.getFinalUrl(url+CommonUtil.getUserIdForUrl(url)));
						newsIntent.putExtra("webview_title", title);
						context.startActivity(newsIntent);
					}
					
				}
			}
		});
		final ViewHolder holder1=holder;
		// Stored so the async callback can check, by reference, that this recycled view still
		// shows the same ad before it sets the bitmap.
		holder.pic = pic;
		Bitmap bitmap =mAsyncImageLoader.loadDrawable(picWidth, pic.picpath, new ImageCallback() {
			
			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				Log.d(TAG, "imageDrawable="+imageDrawable+"; imageUrl="+imageUrl);
				if (holder1.pic != pic) {
					return;
				}
				if(Contants.isindexgray){  
					 holder1.imageView.setImageBitmap(ImageUtil.grey(imageDrawable));
				 }else{
					 holder1.imageView.setImageBitmap(imageDrawable);   
				 }
			}
		});
		Log.d(TAG, "bitmap="+bitmap);
		if (bitmap != null) {// 先从内存中拿数据，拿不到去下载
			if(Contants.isindexgray){  
				 holder.imageView.setImageBitmap(ImageUtil.grey(bitmap));
			 }else{
				 holder.imageView.setImageBitmap(bitmap);   
			 }
		}
		
		return view;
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
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public void refreshSize() {
		size = ListUtils.getSize(dataList);
	}

	private static class ViewHolder {
		ImageView imageView;
		AdPic pic;
	}
	
	
	
	
	/**
	 * Casts the context to Activity, so the adapter must be built with an Activity; the width is
	 * read once in the constructor.
	 */
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		return metric.widthPixels;
	}
	
	
	// 中间显示
	public void showCenterToast(String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Same centred long toast, taking a string resource id, as used for the network error.
	 */
	public void showCenterToast(int msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
