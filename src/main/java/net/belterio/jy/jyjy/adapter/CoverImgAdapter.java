/*
 * Builds the pages of a banner carousel from BannerEntity items, and can optionally loop through
 * them. getView reuses a recycled page view through its ViewHolder and loads the picture in one of
 * two ways: from a local resource id, or through ImageLoaderUtil. It then sets up the countdown
 * and the enter button. With exactly one item and canGoNextActiviy true, updateTime starts a
 * Timer. The Timer posts a message to the handler every second, and the handler counts down the
 * shared mCurTime field and calls onTimeEndListener when it reaches zero. With several items, only
 * the last page can show the enter button.
 */
package net.belterio.jy.jyjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.BannerEntity;
import net.belterio.jy.jyjy.tools.ImageLoaderUtil;

public class CoverImgAdapter extends RecyclingPagerAdapter {
   private Context context;
    private List<BannerEntity.DataDTO> dataList;//数据源
    private boolean isLocal;
    private boolean isInfiniteLoop;//是否无限滚动
    /**
     * Taken from dataList once, in the constructor, and used as the modulo in getPosition. Later
     * changes to the list do not update it.
     */
    private int size;
    private final static String TAG = CoverImgAdapter.class.getSimpleName();
    private ViewClickListener mViewClickListener;

    /**
     * The countdown value in seconds. It is shared by every page and every bind, and after
     * construction only the handler changes it.
     */
    private int mCurTime = 3;
    /**
     * Holds the single running countdown Timer. updateTime and the close click cancel it before it
     * can tick again.
     */
    private Timer timer;
    private boolean canGoNextActiviy = false;

    public CoverImgAdapter(Context context, List<BannerEntity.DataDTO> dataList, boolean isLocal
            , ViewClickListener mViewClickListener,boolean canGoNextActiviy) {
        this.context = context;
        this.dataList = dataList;
        this.isLocal = isLocal;
        this.mViewClickListener = mViewClickListener;
        this.canGoNextActiviy = canGoNextActiviy;
        size = dataList == null ? 0 : dataList.size();
        // Looping is off by default. setInfiniteLoop turns it on and returns the adapter so calls
        // can be chained.
        isInfiniteLoop = false;
    }

    /**
     * With looping on, Integer.MAX_VALUE pages let the pager scroll forward almost without end,
     * and getPosition folds each page index back into the list. For example, with 4 items, page 9
     * shows item 1.
     */
    @Override
    public int getCount() {
        // Infinite loop
        Log.d(TAG,"test getCount->isInfiniteLoop="+isInfiniteLoop);
        /**
         * 为什么在这里返回数值
         * 你可以这么理解  getCount返回的是总共需要展示多少个轮播项。也就是几张图
         */
        return isInfiniteLoop ? Integer.MAX_VALUE : (dataList == null ? 0 : dataList.size());

    }

    public void setCanGoNextActiviy(boolean canGoNextActiviy) {
        this.canGoNextActiviy = canGoNextActiviy;
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {
        // 返回真实地址,比如 position = 4   0  1  2 3   0 1 2 3   0 1 2 3
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // RecyclingPagerAdapter hands back an earlier page view when one is free. In that case the
        // holder cached in its tag is reused, and the views are not looked up again.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because the root is null, the item layout's own root layout params are not applied
            // when it is inflated.
            view = inflater.inflate(R.layout.cover_img_item, null);

            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.splash_image);
            holder.timeLl = (LinearLayout) view.findViewById(R.id.splash_time_ll);
            holder.timeTv = (TextView) view.findViewById(R.id.splash_time_tv);
            holder.enterBtn = (TextView) view.findViewById(R.id.splash_enter_btn);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        /**
         * 上面是基础绑定 <br><br>
         *
         * 下面开始加载图片,和一些侦听设置,当然一些设备一些个人喜好,可在上面自行修改
         */
        String pictureUrl = dataList.get(getPosition(position)).getPictureUrl();

        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (isLocal){
            // When isLocal is true, getPictureUrl must hold a drawable resource id written as a
            // decimal string. Any other text makes Integer.valueOf throw NumberFormatException.
            holder.imageView.setImageResource(Integer.valueOf(pictureUrl));
        }else{
            ImageLoaderUtil.showImageView(context, pictureUrl, holder.imageView, -1);
        }

        /**
         * 处理倒计时和按钮
         */
        Log.d(TAG,"test getView->canGoNextActiviy="+canGoNextActiviy);

        // This branches on how many items the list holds, not on the page being bound. A one-item
        // list gets the countdown; longer lists get the enter button on their last item.
        if (dataList.size() == 1) {
            /**
             *  <br> 单张图
             *  <br> 1. 是否展示倒计时
             *  <br> 2. 隐藏继续浏览按钮
             *  <br> 3. 侦听点击
             */
            if (canGoNextActiviy) {
                holder.timeLl.setVisibility(View.VISIBLE);
                holder.timeTv.setText(mCurTime + "");
                // mCurTime is an adapter field, so the timer of a later bind, which replaces the
                // earlier one, goes on from the same count.
                updateTime(holder.timeTv);
            } else {
                holder.timeLl.setVisibility(View.GONE);
            }
            holder.enterBtn.setVisibility(View.GONE);

            // On a close click the timer is cancelled before onCloseListener is called, so no
            // further ticks fire afterwards.
            holder.timeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (mViewClickListener != null) {
                        mViewClickListener.onCloseListener();
                    }
                }
            });
        } else {
            /**
             * 多张图
             * <br> 1. 不展示倒计时
             * <br> 2. 最后一张展示继续浏览按钮
             * <br> 3. 按钮侦听
             */
            holder.timeLl.setVisibility(View.GONE);
            //最后一张显示 进入应用
            if (getPosition(position) == dataList.size() - 1) {//最后一张 加载按钮

                // This page shows the last real item. For example, with 3 items and looping on,
                // pages 2, 5 and 8 all map to index 2 and reach this branch.
                if (canGoNextActiviy) {
                    holder.enterBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.enterBtn.setVisibility(View.GONE);
                }
                holder.enterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewClickListener != null) {
                            mViewClickListener.onEnterListener();
                        }
                    }
                });
            } else {
                // Recycled views may still show the button from an earlier last page, so it is
                // hidden here explicitly.
                holder.enterBtn.setVisibility(View.GONE);
            }
        }

        /**
         * 返回根View
         */
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public CoverImgAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * <br> 获取屏幕宽度
     * <br><br>
     *
     * @return
     */
    private int getWidth() {
        // The context must be an Activity, or the cast that follows throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * <br><br>
     * 控制ui
     */
    private static class ViewHolder {
        ImageView imageView;

        LinearLayout timeLl;
        TextView timeTv;

        TextView enterBtn;
    }

    /**
     * <br> 自定义接口、ViewClickListener<br>
     * <br>
     * 1. 倒计时事件<br>
     * 2. 进入应用事件<br>
     * 3. 关闭应用事件<br>
     */
    public interface ViewClickListener {
        void onCloseListener();

        void onEnterListener();

        void onTimeEndListener();
    }

    /**
     * Cancels any earlier timer, so only one countdown runs at a time. The first tick comes 1 s
     * after scheduling and then one every second. The ticks run on the Timer's own thread, so each
     * one only sends a message, and the handler changes the TextView.
     */
    public void updateTime(TextView timeTv) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                // Carries the TextView with the message, so the handler knows which label to
                // update.
                msg.obj = timeTv;
                handler.sendMessage(msg);
            }
        };

        timer.schedule(task, 1000, 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * adapter must be built on a thread with a Looper, usually the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Starting from 3, the ticks show 2 and then 1. On the third tick mCurTime reaches
                // 0, the timer stops and onTimeEndListener fires, about 3 s after the start.
                mCurTime--;
                if (mCurTime > 0) {
                    ((TextView) msg.obj).setText("" + mCurTime);
                } else {
                    // Cancelling here stops further ticks, so onTimeEndListener is only reached
                    // once per countdown.
                    timer.cancel();
                    if (mViewClickListener != null) {
                        mViewClickListener.onTimeEndListener();
                    }
                }
            }
        }
    };

}
