/*
 * Fills a grid of home modules, one tile per map in the list. Each map supplies a logo under
 * "module_logo" plus an optional "module_logo_url", a count under "mudule_num", and "module_title"
 * and "module_sub_title". getView turns these into the tile's image, badge visibility and texts.
 * Remote logos go through the shared AsyncImageLoader in setImageView, which uses the ImageView
 * tag to drop results meant for a view that has since been reused.
 */
package net.belterio.jy.jyjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

public class HomeMuduleAdapter extends BaseAdapter {

	private Context mContext;
	private List<HashMap<String, Object>> mMouleList;

	private AsyncImageLoader mAsyncImageLoader;
	private static final String TAG = HomeMuduleAdapter.class.getSimpleName();

	private int picWidth;

	@SuppressWarnings("deprecation")
	public HomeMuduleAdapter(Context mContext, List<HashMap<String, Object>> moduleList) {
		this.mContext = mContext;
		this.mMouleList = moduleList;
		this.mAsyncImageLoader = AsyncImageLoader.getInstance();
		// This is the screen width minus a margin from DisplayUtil and CommApi; getWidth casts the
		// context to Activity, so the adapter needs an Activity context.
		this.picWidth = this.getWidth() - DisplayUtil.dip2px(mContext, CommApi.getPx(mContext, 50));
		Log.d(this.TAG, "HomeMuduleAdapter->picWidth=" + picWidth);
	}

	@Override
	public int getCount() {
		return mMouleList == null ? 0 : mMouleList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.home_module_gv_item, null);
			holder = new ViewHolder();
			holder.logoIv = (ImageView) convertView.findViewById(R.id.home_module_item_logo_iv);
			holder.numTv = (TextView) convertView.findViewById(R.id.home_module_item_num_tv);
			holder.titleTv = (TextView) convertView.findViewById(R.id.home_module_item_tile_tv);
			holder.subTitleTv = (TextView) convertView.findViewById(R.id.home_module_item_sub_tile_tv);

			holder.topLineV = convertView.findViewById(R.id.home_module_item_line_top_v);
			holder.bottomLineV = convertView.findViewById(R.id.home_module_item_line_bottom_v);
			holder.leftLineV = convertView.findViewById(R.id.home_module_item_line_left_v);
			holder.rightLineV = convertView.findViewById(R.id.home_module_item_line_right_v);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// A missing or non-Integer "module_logo" throws here, and the outer catch shows the
			// default logo.
			int logoResId = (Integer) mMouleList.get(position).get("module_logo");
			// The values 0 and 1 mean the logo comes from "module_logo_url"; any other value is
			// used directly as a drawable resource id.
			if (logoResId == 0 || logoResId == 1) {
				String logoUrl = (String) mMouleList.get(position).get("module_logo_url");
				// The tag records which URL this view now expects and is read by the image
				// callback; an empty tag means no remote image is wanted.
				holder.logoIv.setTag(logoUrl != null ? logoUrl.trim() : "");
				if (logoUrl != null && (logoUrl.startsWith("http://") || logoUrl.startsWith("https://"))) {
					this.setImageView(holder.logoIv, logoUrl);
				} else {
					// A value that is not an http or https address is treated as a local image
					// path and scaled to the same width as picWidth; any failure falls back to the
					// default logo.
					try {
						Bitmap bmp = ImageUtil.zoomByWidth(logoUrl, this.getWidth()
								- DisplayUtil.dip2px(mContext, CommApi.getPx(mContext, 50)));
						holder.logoIv.setImageBitmap(bmp);
					} catch (Exception e) {
						holder.logoIv.setImageResource(R.drawable.wmh_default);
						e.printStackTrace();
					}
				}
			} else {
				// Clearing the tag stops a pending remote load for this recycled view from
				// overwriting the resource image.
				holder.logoIv.setTag("");
				holder.logoIv.setImageResource(logoResId);
			}
		} catch (Exception e) {
			holder.logoIv.setImageResource(R.drawable.wmh_default);
			e.printStackTrace();
		}
		// This unboxing sits outside the try, so every map must hold an Integer under
		// "mudule_num"; only a positive count makes numTv visible.
		int num = ((Integer) mMouleList.get(position).get("mudule_num")).intValue();
		if (num > 0) {
			holder.numTv.setVisibility(View.VISIBLE);
		} else {
			holder.numTv.setVisibility(View.GONE);

		}
		String subTitle = (String) mMouleList.get(position).get("module_sub_title");
		// A null or empty title hides its TextView; otherwise the view is made visible again,
		// since a recycled tile may have hidden it.
		if (subTitle == null || "".equals(subTitle)) {
			holder.subTitleTv.setVisibility(View.GONE);
		} else {
			holder.subTitleTv.setVisibility(View.VISIBLE);
			holder.subTitleTv.setText(subTitle);
		}
		String title = (String) mMouleList.get(position).get("module_title");
		if (title == null || "".equals(title)) {
			holder.titleTv.setVisibility(View.GONE);
		} else {
			holder.titleTv.setVisibility(View.VISIBLE);
			holder.titleTv.setText((String) mMouleList.get(position).get("module_title"));
		}
		// The tag is set on every bind, which also stores the holder for newly inflated views so
		// that later recycled calls can read it back.
		convertView.setTag(holder);
		return convertView;
	}

	private static class ViewHolder {
		ImageView logoIv;
		TextView numTv;
		TextView titleTv;
		TextView subTitleTv;

		View topLineV;
		View bottomLineV;
		View leftLineV;
		View rightLineV;
	}

	/**
	 * 异步加载网络图片，仅当图片地址与控件标签一致时才显示
	 * 
	 * @param imageView
	 * @param url
	 */
	private void setImageView(final ImageView imageView, final String url) {
		try {
			// A blank URL has nothing to load, so the default logo is shown.
			if (url == null || "".equals(url.trim())) {
				imageView.setImageResource(R.drawable.wmh_default);
				return;
			}
			// A bitmap returned at once is shown directly. A bitmap delivered to the callback is
			// shown only while the view's tag still equals its URL, and is dropped for a null URL
			// or an empty tag.
			Bitmap bitmap = this.mAsyncImageLoader.loadDrawable(-1, url, new ImageCallback() {
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {

					Log.d(TAG, "imageUrl=" + imageUrl + ", tag=" + imageView.getTag());

					if (imageUrl == null || "".equals(imageView.getTag())) {
						return;
					}

					if (imageView.getTag().equals(imageUrl)) {
						imageView.setImageBitmap(imageDrawable);
					}
				}
			});
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

}
