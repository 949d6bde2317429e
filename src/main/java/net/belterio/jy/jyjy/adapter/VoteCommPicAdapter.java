/*
 * Shows vote pictures as square grid tiles, each from either a remote http(s) URL or a local file
 * path, with an optional delete badge per tile. Remote images show a spinning loading drawable
 * until AsyncImageLoader supplies a bitmap. Each ImageView is tagged with its URL so that a late
 * callback paints only if the recycled view still shows that URL. Local paths are decoded
 * synchronously through Bimp. Delete taps are reported by position through ViewClickListener.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.Bimp;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

public class VoteCommPicAdapter extends BaseAdapter{

	private static final String TAG = VoteCommPicAdapter.class.getSimpleName();
	private List<VotesPicsListInfo> mDataList;
	private BaseActivity mContext;
	private ViewClickListener viewClickListener;
	private int picWidth;
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * When true, every tile shows the delete badge and uses the small tile size.
	 */
	private boolean needDel = false;

	public VoteCommPicAdapter(BaseActivity context, List<VotesPicsListInfo> dataList, boolean needDel, ViewClickListener viewClickListener) {
		this.mContext = context;
		this.mDataList = dataList;
		this.needDel = needDel;
		this.viewClickListener = viewClickListener;
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		Log.d(TAG, "picWidth="+picWidth);
	}
	
	@Override
	public int getCount() {
		return mDataList == null? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return no real data, so callers must index the backing list
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.vote_comm_pic_gv_item, null);
			holder = new ViewHolder();
			holder.logoRl = (RelativeLayout) convertView.findViewById(R.id.vote_comm_pic_gv_item_logo_bg_rl);
			holder.logoIv = (ImageView) convertView.findViewById(R.id.vote_comm_pic_gv_item_logo_iv);
			holder.delIv = (ImageView) convertView.findViewById(R.id.vote_comm_pic_gv_item_del_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams picLp = (RelativeLayout.LayoutParams) holder.logoIv.getLayoutParams();
		RelativeLayout.LayoutParams picParentLp = (RelativeLayout.LayoutParams) holder.logoRl.getLayoutParams();
		// The large size is used only in view mode with exactly four pictures; for example 3 or 5
		// pictures, or any count with needDel, get the smaller 75 size.
		if(!needDel && mDataList.size() == 4) {
			picLp.width = CommApi.getPx(mContext, 114);
			picLp.height = CommApi.getPx(mContext, 114);
			picParentLp.width = CommApi.getPx(mContext, 114);
			picParentLp.height = CommApi.getPx(mContext, 114);
		} else {
			picLp.width = CommApi.getPx(mContext, 75);
			picLp.height = CommApi.getPx(mContext, 75);
			picParentLp.width = CommApi.getPx(mContext, 75);
			picParentLp.height = CommApi.getPx(mContext, 75);
		}
		// Both the image and its container are resized on every bind, because a recycled view may
		// carry the other size.
		holder.logoRl.setLayoutParams(picParentLp);
		holder.logoIv.setLayoutParams(picLp);
		String imgUrl = mDataList.get(position).filepath;
		// This tag is what the load callback compares against; a null URL gets an empty tag, which
		// the callback never accepts.
		holder.logoIv.setTag(imgUrl != null? imgUrl.trim(): "");
		if(imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
			holder.logoIv.setImageResource(R.drawable.loading);
			// Any animation left from earlier use is cleared before a new spinner starts, so a
			// recycled view does not keep a stale animation.
			holder.logoIv.clearAnimation();
			holder.logoIv.startAnimation(getBufferAnim());
			holder.logoIv.setScaleType(ImageView.ScaleType.CENTER);
			setImageView(holder.logoIv, imgUrl); // 网络地址
		} else {
			// Stops a spinner the view may still have from showing a remote image earlier.
			holder.logoIv.clearAnimation();
			try {
				Bitmap bmp = Bimp.revitionImageSize(imgUrl);
				holder.logoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.logoIv.setImageBitmap(bmp);
			} catch (Exception e) {
				e.printStackTrace();
				holder.logoIv.setImageDrawable(null);
			}
		}
		Log.d(TAG, "getView->needDel="+needDel);
		if(needDel) {
			holder.delIv.setVisibility(View.VISIBLE);
			// Set again on each bind so that the listener captures this tile's current position.
			holder.delIv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(viewClickListener != null) {
						viewClickListener.onDelListener(arg0, position);
					}
				}
			});
		} else {
			holder.delIv.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	private static class ViewHolder {
		ImageView logoIv;
		RelativeLayout logoRl;
		ImageView delIv;
	}
	
	public interface ViewClickListener {
		
		public void onDelListener(View v, int position);
		
	}
	
	/**
	 * A bitmap returned immediately is shown at once; otherwise the callback shows it later, if
	 * the tag still matches. For a blank URL the spinner is simply stopped.
	 */
	private void setImageView(final ImageView imageView, String url) {
		try {
			if(url != null && !"".equals(url.trim())) {
				Bitmap bitmap = mAsyncImageLoader.loadDrawable(-1, url, new ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						Log.d(TAG, "imageUrl="+imageUrl+", tag="+imageView.getTag());
						// For example, if a view bound to URL A is recycled for URL B before A
						// arrives, the tag is B and A's callback is ignored.
						if(imageUrl != null && !"".equals(imageView.getTag()) && imageView.getTag().equals(imageUrl)) {
							imageView.clearAnimation();
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							imageView.setImageBitmap(imageDrawable);
						}
					}
				});
				if(bitmap != null) {
					imageView.clearAnimation();
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageBitmap(bitmap);
				} 
			} else {
				imageView.clearAnimation();
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels; // 屏幕宽度（像素）

	}
	
	/**
	 * Rotates one full turn every 1000 ms about the view's centre, at constant speed and repeating
	 * forever; a new instance is built for each call.
	 */
	private RotateAnimation getBufferAnim() {
		RotateAnimation rotAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotAnim.setRepeatCount(Animation.INFINITE);
		rotAnim.setDuration(1000);
		rotAnim.setInterpolator(new LinearInterpolator());
		return rotAnim;
		
	}

}
