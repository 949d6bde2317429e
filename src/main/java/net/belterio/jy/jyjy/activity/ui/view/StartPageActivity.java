/*
 * Runs the splash screen: on the first launch it shows a consent dialog that cannot be dismissed,
 * and only after the user accepts does it initialise the analytics, push, crash and IWXAPI SDKs
 * and build the splash view; declining exits the app. initView loads the banner list cached from
 * the previous launch into a ViewPager with page dots, refreshes that cache from the server for
 * next time, then starts a countdown on the main-thread handler. When the countdown reaches zero,
 * or the user taps the skip area, or an adapter callback fires, the class named in nextActivity is
 * started by reflection and this activity finishes.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.adapter.CoverImgAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.StartUpDialog;
import net.belterio.jy.jyjy.databinding.ActivityStartpageBinding;
import net.belterio.jy.jyjy.entity.BannerEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 根据是否为第一次启动，展示启动引导页
 */
public class StartPageActivity extends BaseActivity {

    private ActivityStartpageBinding binding;
    /**
     * Filled by setImages from the MMKV cache and read by initViewPager and the page listener;
     * setImages must create it before initViewPager runs.
     */
    private List<BannerEntity.DataDTO> mCoverImgList;

    private CoverImgAdapter mAdapter;
    private Gson mGson;
    /**
     * Fully qualified class name resolved with Class.forName for every navigation; it is null
     * until startNextActivity sets it to MainHomeActivity.
     */
    private String nextActivity;
    private boolean isFirst;

    private static final String TAG = "StartPageActivity";
    private Runnable runnable;

    private static final int MSG_UPDATE_TIME = 0x01;
    private static final int MSG_SHOW_ENTER_VIEW = 0x02;
    /**
     * Created once by updateTime and cancelled on zero, on skip and in onStop; because the field
     * is never reset, a later updateTime call schedules nothing.
     */
    TimerTask updateTimeTimer;
    Timer timer = new Timer();

    /**
     * 是否可以进入下一个页面
     */
    private boolean canGoNextActiviy = false;
    /**
     * Seconds shown on the skip area; initViewPager sets it to 3 when cached banners exist and to
     * 1 otherwise.
     */
    private int mCurTime = 1;
    private int mCurPager = 0;


    /**
     * All three adapter callbacks do the same thing: open nextActivity and finish this screen,
     * only logging a ClassNotFoundException instead of navigating.
     */
    private CoverImgAdapter.ViewClickListener mViewClickListener = new CoverImgAdapter.ViewClickListener() {

        @Override
        public void onTimeEndListener() {
            try {
                Class<?> nextClass = Class.forName(nextActivity);
                startActivity(new Intent(StartPageActivity.this, nextClass));
                StartPageActivity.this.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEnterListener() {
            try {
                Class<?> nextClass = Class.forName(nextActivity);
                startActivity(new Intent(StartPageActivity.this, nextClass));
                StartPageActivity.this.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCloseListener() {
            try {
                Class<?> nextClass = Class.forName(nextActivity);
                startActivity(new Intent(StartPageActivity.this, nextClass));
                StartPageActivity.this.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Built with the no-argument constructor during construction on the main thread, so messages
     * sent from the Timer and worker threads are handled on the UI thread, where the binding may
     * be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    // Each tick decrements first: with mCurTime 3 the first two ticks show 2秒 and
                    // 1秒, and the third reaches 0, cancels the task and navigates, about three
                    // seconds after the skip area appeared.
                    mCurTime--;
                    if (mCurTime > 0) {
                        binding.splashTimeTv.setText(mCurTime + "秒");
                    } else {
                        try {
                            updateTimeTimer.cancel();
                            Class<?> nextClass = Class.forName(nextActivity);
                            startActivity(new Intent(StartPageActivity.this, nextClass));
                            StartPageActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Sent once by startNextActivity; shows the skip area with the starting seconds
                // and begins the one-second ticks.
                case MSG_SHOW_ENTER_VIEW:
                    binding.splashTimeLl.setVisibility(View.VISIBLE);
                    binding.splashTimeTv.setText(mCurTime + "秒");
                    updateTime();
                    break;
            }

        }
    };

    /**
     * Schedules MSG_UPDATE_TIME every 1000 ms after a 1000 ms delay on its own Timer; the null
     * check keeps a second call from starting a parallel countdown.
     */
    public void updateTime() {
        if (updateTimeTimer == null) {
            updateTimeTimer = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_TIME;
                    handler.sendMessage(msg);
                }
            };
            new Timer().schedule(updateTimeTimer, 1000, 1000);
        }
    }

    private List<View> dotViewsList = new ArrayList<>();

    /**
     * When run, it counts recLen down on the UI thread and shows it with the run_up text; since it
     * decrements before display, a start of 4 shows 3, 2, 1 and 0, and the next run drops to -1,
     * cancels the shared timer and hides the label.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {

            runOnUiThread(() -> {
                binding.countTv.setVisibility(View.VISIBLE);
                recLen--;
                binding.countTv.setText(String.format(getString(R.string.run_up),recLen));

                if (recLen < 0) {
                    timer.cancel();
                    binding.countTv.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * 剩余秒数
     */
    private int recLen = 4;


    /**
     * Accepting stores consent and clears the first-start flag, so later launches go straight to
     * initView; on the first launch none of these SDK calls runs before the user accepts.
     */
    StartUpDialog.OnClickListener clickListener = new StartUpDialog.OnClickListener() {

        @SuppressLint({"CheckResult", "StaticFieldLeak"})
        @Override
        public void containClick() {

            MMKVTools.getInstance().setBoolean(KeyName.ym_collect_info, true);
            MMKVTools.getInstance().setBoolean(KeyName.is_first_start, false);

            /** 初始化友盟sdk */
            UMConfigure.init(getApplicationContext(), Constants.YM_AppId, "UmengU", UMConfigure.DEVICE_TYPE_PHONE, null);
            /** 初始化个推sdk */
            PushManager.getInstance().initialize(getApplicationContext());

            Bundle bundle = new Bundle();
            bundle.putBoolean("mCallNativeDefaultHandler", true);
            CrashApi.getInstance().updateCustomInfo(bundle);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            regToWx();

            initView();
        }

        @Override
        public void cancelClick() {
            // Declining keeps the first-start flag true, so the dialog appears again on the next
            // launch, and then closes the app.
            MMKVTools.getInstance().setBoolean(KeyName.is_first_start, true);
            AppUtils.exitApp();
        }
    };

    private static final String WX_APPID = Constants.WX_APPID;
    public static IWXAPI api;

    /**
     * Stores the created IWXAPI in the public static api field, where other classes can reach it,
     * and registers the app id again whenever the refresh broadcast arrives.
     */
    private void regToWx() {
        String APP_ID = WX_APPID;
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(Constants.WX_APPID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 改变状态栏颜色
            getWindow().setStatusBarColor(Color.WHITE);
            // 设置状态栏颜色的模式
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_startpage);

        mGson = new Gson();

        // Defaults to true, so a fresh install with no stored value shows the dialog.
        isFirst = MMKVTools.getInstance().getBoolean(KeyName.is_first_start, true);
        if (isFirst) {
            new XPopup.Builder(this)
                    // 点击非弹窗区域是否关闭弹窗
                    .dismissOnTouchOutside(false)
                    // 是否关闭按返回键
                    .dismissOnBackPressed(false)
                    .asCustom(new StartUpDialog(this, clickListener))
                    .show();
            // Resets the stored privacy version whenever the dialog is shown.
            MMKVTools.getInstance().setInteger(KeyName.privacyVersion, -1);
        } else {
            initView();
        }

        // Both flags are set to true on every launch, whichever branch ran above.
        MMKVTools.getInstance().setBoolean(KeyName.onFirstRefreshVersion, true);
        MMKVTools.getInstance().setBoolean(KeyName.onFirstJoinClass, true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the white status bar with dark icons each time the screen returns to the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pager's auto-scroll and cancels the countdown task, so no navigation tick
        // fires while the screen is stopped.
        binding.splashVp.stopAutoScroll();
        try {
            if (updateTimeTimer != null) {
                updateTimeTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the adapter and one dot per item; the adapter receives canGoNextActiviy while it is
     * still false, since startNextActivity runs after this in initView.
     */
    private void initViewPager() {
        // With no cached banners a single entry with a fixed picture URL string is added and the
        // countdown is shortened to one second; with cached banners it lasts three seconds.
        if (mCoverImgList == null || mCoverImgList.size() == 0) {
            mCurTime = 1;
            BannerEntity.DataDTO mBannerEntity = new BannerEntity.DataDTO();
            mBannerEntity.setPictureUrl("2131623986");
            mCoverImgList.add(mBannerEntity);

            mAdapter = new CoverImgAdapter(this, mCoverImgList, true, mViewClickListener, canGoNextActiviy);
        } else {
            mCurTime = 3;
            mAdapter = new CoverImgAdapter(this, mCoverImgList, false, mViewClickListener, canGoNextActiviy);
        }

        binding.splashDotLl.removeAllViews();
        dotViewsList.clear();
        for (int i = 0; i < mCoverImgList.size(); i++) {
            ImageView dotImageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 4 on each side, not dp.
            lp.leftMargin = 4;
            lp.rightMargin = 4;
            binding.splashDotLl.addView(dotImageView, lp);
            dotViewsList.add(dotImageView);
        }
        for (int i = 0; i < dotViewsList.size(); i++) {
            if (i == 0) {
                (dotViewsList.get(0)).setBackgroundResource(R.mipmap.banner_check);
            } else {
                (dotViewsList.get(i)).setBackgroundResource(R.mipmap.banner_uncheck);
            }
        }
        // A single page, as in the no-cache case, hides the dot row.
        if (dotViewsList.size() <= 1) {
            binding.splashDotLl.setVisibility(View.GONE);
        } else {
            binding.splashDotLl.setVisibility(View.VISIBLE);
        }

        mAdapter.setInfiniteLoop(false);
        binding.splashVp.setAdapter(mAdapter);

        // Pages auto-advance every 3000 ms; MyOnPageChangeListener stops this on the last page and
        // moves the dot highlight.
        binding.splashVp.addOnPageChangeListener(new MyOnPageChangeListener());
        binding.splashVp.setInterval(3000);
    }


    /**
     * Order matters: setImages creates and fills the list that initViewPager needs, the network
     * refresh only updates the cache for the next launch, and startNextActivity then starts the
     * countdown.
     */
    private void initView() {
        setImages();
        initViewPager();
        requestGetCoving();
        startNextActivity();
        binding.splashTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the countdown first so a pending tick cannot start the next screen a
                // second time, then navigates.
                try {
                    if (updateTimeTimer != null){
                        updateTimeTimer.cancel();
                    }
                    Class<?> nextClass = Class.forName(nextActivity);
                    startActivity(new Intent(StartPageActivity.this, nextClass));
                    StartPageActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sets the destination on a worker thread and hands the countdown start to the main-thread
     * handler through MSG_SHOW_ENTER_VIEW.
     */
    private void startNextActivity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                canGoNextActiviy = true;
                nextActivity = MainHomeActivity.class.getName();
                handler.sendEmptyMessage(MSG_SHOW_ENTER_VIEW);
            }
        }).start();
    }

    private void setImages() {
        if (mCoverImgList == null) {
            mCoverImgList = new ArrayList<>();
        }
        mCoverImgList.clear();
        String cacheData = MMKVTools.getInstance().getString(KeyName.GET_COVERIMG_SP_KEY, "");
        // A cached value containing dataList is deleted rather than parsed, leaving the list empty
        // for this launch; an empty or absent value also leaves it empty.
        if (cacheData.contains("dataList")) {
            MMKVTools.getInstance().deleteDataWithKey(KeyName.GET_COVERIMG_SP_KEY);
        } else {
            if (!TextUtils.isEmpty(cacheData)) {
                // Only the data list of the parsed BannerEntity is kept; a null entity or null
                // data adds nothing.
                BannerEntity bannerEntity = mGson.fromJson(cacheData, BannerEntity.class);
                List<BannerEntity.DataDTO> bannerList = null;
                if (bannerEntity != null && bannerEntity.getData() != null) {
                    bannerList = bannerEntity.getData();
                }
                if (bannerList != null) {
                    mCoverImgList.addAll(bannerList);
                }
            }
        }

    }

    /**
     * Fetches the APP_SPLASHSCREEN banners asynchronously; a successful body is cached as JSON for
     * setImages on the next launch, and the pager already shown is left unchanged.
     */
    private void requestGetCoving() {
        ApiService.create(Api.class).getBannerList( "APP_SPLASHSCREEN").enqueue(new Callback<BannerEntity>() {
            @Override
            public void onResponse(Call<BannerEntity> call, Response<BannerEntity> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        if (response.body().getData() != null) {
                            MMKVTools.getInstance().setString(KeyName.GET_COVERIMG_SP_KEY, mGson.toJson(response.body()));
                            for (BannerEntity.DataDTO bannerData : response.body().getData()) {
                                // Glide.with must not be given a destroyed activity, so liveness
                                // is checked before each request is built; each URL gets a Referer
                                // header from Constants.feferer.
                                if (ActivityUtils.isActivityAlive(StartPageActivity.this)) {
                                    String imgUrl = bannerData.getPictureUrl();
                                    GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                                            .addHeader("Referer", Constants.feferer)
                                            .build());
                                    Glide.with(StartPageActivity.this)
                                            .load(glideUrl);
                                    Glide.with(StartPageActivity.this)
                                            .load(bannerData.getPictureUrl());
                                }
                            }
                        }
                    }
                }
            }

            // A failed request is ignored, and the existing cache stays for the next launch.
            @Override
            public void onFailure(Call<BannerEntity> call, Throwable t) {
            }
        });
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mCurPager = position;
            // Reaching the last page stops auto-scroll; with 3 banners, selecting position 2 stops
            // it and highlights only dot 2.
            if (position == mCoverImgList.size() - 1) {
                Log.d(TAG, "onPageSelected->stopAutoScroll");
                binding.splashVp.stopAutoScroll();
            }
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == position) {
                    (dotViewsList.get(position)).setBackgroundResource(R.mipmap.banner_check);
                } else {
                    (dotViewsList.get(i)).setBackgroundResource(R.mipmap.banner_uncheck);
                }
            }
            Log.d(TAG, "onPageSelected->position=" + position + ", size=" + mCoverImgList.size());
        }
    }

}
