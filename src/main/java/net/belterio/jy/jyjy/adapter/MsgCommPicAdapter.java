package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.model.MsgPicsListInfo;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

public class MsgCommPicAdapter extends BaseAdapter {
    private static final String TAG = VoteCommPicAdapter.class.getSimpleName();

    private BaseActivity mContext;
    private List<MsgPicsListInfo> mDataList;
    private ViewClickListener viewClickListener;
    /**
     * Controls two things at once: whether the delete icon is visible, and whether the larger
     * four-picture cell size may be used.
     */
    private boolean needDel = false;
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Holds the screen width minus the 50-unit margin, computed once in the constructor and
     * written to the log; getView recomputes the same width inline for local decoding.
     */
    private int picWidth;

    public MsgCommPicAdapter(BaseActivity context, List<MsgPicsListInfo> dataList, boolean needDel, ViewClickListener viewClickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.needDel = needDel;
        this.viewClickListener = viewClickListener;
        this.mAsyncImageLoader = AsyncImageLoader.getInstance();
        // getWidth reads the display through mContext, so this line depends on mContext being
        // assigned above it.
        picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
        Log.d(TAG, "picWidth=" + picWidth);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never asked for a position.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Cells are addressed only by position: this adapter hands out no item object and no
        // stable id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // View-holder pattern: the child lookups run once per inflated view, and recycled views
        // reuse the holder kept in their tag.
        if (null == convertView) {
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.vote_comm_pic_gv_item, null);
            holder = new ViewHolder();
            holder.logoRl = (RelativeLayout) convertView.findViewById(R.id.vote_comm_pic_gv_item_logo_bg_rl);
            holder.logoIv = (ImageView) convertView.findViewById(R.id.vote_comm_pic_gv_item_logo_iv);
            holder.delIv = (ImageView) convertView.findViewById(R.id.vote_comm_pic_gv_item_del_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both casts assume the image and its background container sit inside RelativeLayouts in
        // vote_comm_pic_gv_item; any other parent type throws ClassCastException here.
        LayoutParams picLp = (LayoutParams) holder.logoIv.getLayoutParams();
        LayoutParams picParentLp = (LayoutParams) holder.logoRl.getLayoutParams();
        // Example: a read-only list of exactly 4 pictures gets 114-unit cells, while 3 or 5
        // pictures, or any deletable list, get 75. The size is set on every bind because a
        // recycled view may carry the other size.
        if (!needDel && mDataList.size() == 4) {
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
        holder.logoRl.setLayoutParams(picParentLp);
        holder.logoIv.setLayoutParams(picLp);

        String imgUrl = mDataList.get(position).commpicurl;
        // The tag is the key the async callback checks. When a recycled view is rebound, its tag
        // changes, so a late result for the previous URL is ignored rather than painted into the
        // wrong cell.
        holder.logoIv.setTag(imgUrl != null ? imgUrl.trim() : "");
        // The scheme test is case-sensitive and runs on the untrimmed string.
        if (imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
            holder.logoIv.setImageResource(R.drawable.loading);
            holder.logoIv.clearAnimation();
            holder.logoIv.startAnimation(AnimUtil.getRotateAnim());
            // CENTER draws the loading drawable at its own size until setImageView swaps in the
            // bitmap with CENTER_CROP.
            holder.logoIv.setScaleType(ScaleType.CENTER);
            setImageView(holder.logoIv, imgUrl);
        } else {
            // If local decoding throws, the error is logged and the image view is cleared.
            holder.logoIv.clearAnimation();
            try {
                // Local images are scaled to the same width as picWidth: screen width minus the
                // 50-unit margin.
                Bitmap bmp = ImageUtil.zoomByWidth(imgUrl, getWidth() - DisplayUtil.dip2px(mContext, CommApi.getPx(mContext, 50)));
                holder.logoIv.setScaleType(ScaleType.CENTER_CROP);
                holder.logoIv.setImageBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
                holder.logoIv.setImageDrawable(null);
            }
        }

        Log.d(TAG, "getView->needDel=" + needDel);
        // A new listener is attached on every bind so that it captures this bind's position; a
        // recycled view keeping an old listener would report the wrong row.
        if (needDel) {
            holder.delIv.setVisibility(View.VISIBLE);
            holder.delIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onDelListener(v, position);
                    }
                }
            });
        } else {
            holder.delIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * An empty or blank URL stops the spinner and returns with no image set. Otherwise the loader
     * may return a bitmap at once, or deliver it later through the callback; both paths end in
     * CENTER_CROP with the spinner cleared.
     */
    private void setImageView(final ImageView imageView, String url) {
        try {
            if (url == null || "".equals(url.trim())) {
                imageView.clearAnimation();
                imageView.setScaleType(ScaleType.CENTER_CROP);
                return;
            }
            Bitmap bitmap = mAsyncImageLoader.loadDrawable(-1, url, new ImageCallback() {
                public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                    Log.d(TAG, "imageUrl=" + imageUrl + ", tag=" + imageView.getTag());
                    // The tag was set from this view's URL in getView. The bitmap is applied only
                    // while the tag still equals the URL the loader reports, and an empty tag
                    // never matches.
                    if (imageUrl != null && !"".equals(imageView.getTag()) && imageView.getTag().equals(imageUrl)) {
                        imageView.clearAnimation();
                        imageView.setScaleType(ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(imageDrawable);
                    }
                }
            });
            // A non-null return is shown immediately; a null return leaves the placeholder
            // spinning until the callback, if it fires, replaces it.
            if (bitmap != null) {
                imageView.clearAnimation();
                imageView.setScaleType(ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the current display width in pixels, read through the activity's window manager;
     * this is why the context field is typed as BaseActivity.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * The position passed to onDelListener is the adapter position the cell was bound with.
     */
    public interface ViewClickListener {
        public void onDelListener(View v, int position);
    }

    private static class ViewHolder {
        RelativeLayout logoRl;
        ImageView logoIv;
        ImageView delIv;
    }

}
