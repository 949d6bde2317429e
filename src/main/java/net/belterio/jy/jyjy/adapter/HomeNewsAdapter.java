/*
 * Feeds a RecyclerView of news rows with at most one ad carousel row inserted among them.
 * getItemCount adds one row when there is at least one ad, and getItemViewType decides which
 * position holds it. onBindViewHolder maps the other positions back to newsList indexes,
 * subtracting one for rows after the ad. Row taps are reported through
 * OnItemClickListener.onNewsClick. The most recently bound carousel is kept so that startTimer and
 * stopTimer can control its auto-scroll.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.model.AdvertisementListBean;
import net.belterio.jy.jyjy.model.NewsSynthesisListBean;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.widget.HomeNewsAdView;

/**首页新闻列表
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {
    
	private List<NewsSynthesisListBean> newsList;
    private List<AdvertisementListBean> adList;
    /**
     * The last carousel view bound; null until an ad row has been bound.
     */
    private HomeNewsAdView middleAdView;
    private Context context;
    private static final int ITEM_TYPE_NEWS = 0;
    private static final int ITEM_TYPE_AD = 1;
	private OnItemClickListener onItemClickListener;
    
    public HomeNewsAdapter(Context context, List<NewsSynthesisListBean> newsList, List<AdvertisementListBean> adList, OnItemClickListener onItemClickListener) {
    	this.context = context;
        this.newsList = newsList;
        this.adList = adList;
        // The lists are stored as given, not copied, and counts and positions are recomputed from
        // them on every call.
        this.onItemClickListener = onItemClickListener;
    }
    
    @Override
    public HomeNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	View view;
    	if (ITEM_TYPE_AD == viewType) {
    		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_ad, parent, false);
    	} else {
    		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news, parent, false);
    	}
        // The view type is passed along so the holder looks up only the views its layout contains.
        return new HomeNewsAdapter.ViewHolder(view, viewType);
    }
    
    @Override
    public void onBindViewHolder(final HomeNewsAdapter.ViewHolder holder, int position){
        if (ITEM_TYPE_AD == getItemViewType(position)) {
    		// The carousel gets the whole ad list; no ad index is derived from the position.
    		holder.adIv.initViewPager(adList);
    		middleAdView = holder.adIv;
    	} else {
    		// 新闻列表
    		final NewsSynthesisListBean bean;
    		boolean isContainAD = false;
    		// Scanning earlier positions tells whether the ad row comes before this one, which
    		// shifts news indexes by one.
    		for (int i = 0; i < position; i ++) {
    			if (ITEM_TYPE_AD == getItemViewType(i)) {
    				isContainAD = true;
    				break;
    			}
    		}
    		if (isContainAD) {
    			// For example, with 10 news items and some ads, the ad sits at position 5, so
    			// position 7 reads newsList.get(6).
    			bean = newsList.get(position - 1);
    		} else {
    			bean = newsList.get(position);
    		}
    		
    		holder.newsTitleTv.setText(bean.getTitle());
    		holder.newsTimeTv.setText(bean.getAdddate());
			// The bitmap is set on this holder when Glide delivers it, if this is still the
			// holder's latest request, grayed when Contants.isindexgray is set.
			final Object loadToken = new Object();
			holder.newsLogoIv.setTag(loadToken);
			Glide.with(context).asBitmap().load(bean.getImgpath()).into(new SimpleTarget<Bitmap>(){
				@Override
				public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
					// Compared by identity, so only the token set by this exact bind passes.
					if (holder.newsLogoIv.getTag() != loadToken) {
						return;
					}
					if(Contants.isindexgray){
						holder.newsLogoIv.setImageBitmap(ImageUtil.grey(bitmap));
					}else{
						holder.newsLogoIv.setImageBitmap(bitmap);
					}
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != onItemClickListener) {
						onItemClickListener.onNewsClick(bean);
					}
				}
			});
    	}
    	
    }
    
    @Override
    public int getItemCount(){
        // No news means no rows even if there are ads; otherwise a non-empty ad list adds one
        // carousel row, so 8 news items and 2 ads give 9 rows.
        return (null ==newsList || 0 == newsList.size()) ? 0 : (newsList.size() + (null != adList && 0 < adList.size() ? 1 : 0));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
    	HomeNewsAdView adIv;
    	ImageView newsLogoIv;
    	TextView newsTitleTv;
    	TextView newsTimeTv;

    	public ViewHolder(View itemView, int itemType) {
    		super(itemView);
    		if (ITEM_TYPE_AD == itemType) {
    			adIv = (HomeNewsAdView) itemView.findViewById(R.id.news_ad_view);
    		} else {
    			newsLogoIv = (ImageView) itemView.findViewById(R.id.news_logo_iv);
    			newsTitleTv = (TextView) itemView.findViewById(R.id.news_title_tv);
    			newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
    		}
    	}
    }
    
    public interface OnItemClickListener {
    	void onNewsClick(NewsSynthesisListBean news);
    	void onAdClick(AdvertisementListBean ad);
    }
    
    
	@Override
	public int getItemViewType(int position) {
		int pos = 0;
		// 广告放在第6项，新闻不足时放在最后
		if(null != adList && adList.size() > 0) {
			// With 5 or fewer rows the ad takes the last position; for example, 3 news items plus
			// the ad make 4 rows, and the ad is at position 3.
			if(getItemCount() <= 5) {
		    	pos = getItemCount() -1;
	
	    		return pos == position ? ITEM_TYPE_AD : ITEM_TYPE_NEWS;
		    } else {
		    	// Longer lists always put the ad at position 5, the sixth row.
		    	pos = 5;
		    	return pos == position ? ITEM_TYPE_AD : ITEM_TYPE_NEWS;
		    }
		} else {
		
			// Without ads every row is news, and positions match newsList indexes directly.
			return ITEM_TYPE_NEWS;
		}
	    
	}

    /**
     * Does nothing until an ad row has been bound.
     */
    public void stopTimer() {
    	if (null != middleAdView) {
    		middleAdView.stopTimer();
    	}
    }
    
    public void startTimer() {
    	if (null !=middleAdView) {
    		middleAdView.startTimer();
    	}
    }
}
