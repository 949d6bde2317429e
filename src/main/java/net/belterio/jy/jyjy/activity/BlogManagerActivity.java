/*
 * Hosts a blog management screen whose list, edit mode and per-item actions are run by a
 * BlogManagerHelper built in initView over a pull-to-refresh list placed in a frame container.
 * Clicks switch between a normal state, where the edit button shows, and an edit state, where an
 * operation bar of delete, report and cancel shows instead. The edit button's visibility is the
 * only record of which state is active, and the back key reads it. A connectivity receiver
 * registered in initView and unregistered in onDestroy shows or hides the network warning as
 * connectivity changes, and public methods show or hide a rotating loading image.
 */
package net.belterio.jy.jyjy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.viewhepler.BlogManagerHelper;
import net.belterio.jy.jyjy.widget.KeyboardLayout;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class BlogManagerActivity extends BaseActivity {
    private static final String TAG = BlogManagerActivity.class.getSimpleName();
    private ImageView mDataLoadingIv;
    private RelativeLayout mNetWarningRl;
    private PullToRefreshListView mClassBlogLv;
    private FrameLayout mContainerFl;
    private KeyboardLayout mRootRl;
    private BlogManagerHelper mBlogManagerHelper;
    
    /**
     * These action buttons sit in mOperationLl; each click branch that changes the bar's
     * visibility sets mEditBtn to the opposite one.
     */
    private Button mEditBtn, mDelBtn, mReportBtn, mCancelBtn;
    private LinearLayout mOperationLl;
    
    /*网络监听*/
    private ConnectivityManager mConnectivityManager;
    /**
     * Active network last read by the receiver; it is stored as a field but only used inside
     * onReceive.
     */
    private NetworkInfo netInfo;
    
    private static final int REQUEST_CODE_ADD_BLOG = 1;
    
    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_blog_manager);
    }

    @Override
    protected void initView() {
        mRootRl = (KeyboardLayout) findViewById(R.id.blog_manager_root_rl);
        mContainerFl = (FrameLayout) findViewById(R.id.blog_manager_fl_container);
        mEditBtn = (Button) findViewById(R.id.blog_manager_edit_btn);
        mOperationLl = (LinearLayout) findViewById(R.id.blog_manager_operation_ll);
        mDelBtn = (Button) findViewById(R.id.blog_manager_del_btn);
        mReportBtn = (Button) findViewById(R.id.blog_manager_report_btn);
        mCancelBtn = (Button) findViewById(R.id.blog_manager_cancel_btn);
        mNetWarningRl = (RelativeLayout) findViewById(R.id.net_warning_rl);
        mDataLoadingIv = (ImageView) findViewById(R.id.loading_data_iv);
        
        // Runs after mContainerFl and mRootRl are found, because getDataSpecial adds the list to
        // that container and hands the root layout to the helper.
        getDataSpecial();
        
        View view = findViewById(R.id.blog_manager_root_ll);
        // One call makes this activity the click listener for the back button, the edit, delete,
        // report and cancel buttons, and the network warning bar, all looked up under the root
        // layout.
        CommApi.setViewsOnclick(view, new int[] {R.id.back, R.id.blog_manager_edit_btn, R.id.blog_manager_del_btn,
            R.id.blog_manager_report_btn, R.id.blog_manager_cancel_btn, R.id.net_warning_rl}, this);
        
        
        mFilter=new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity broadcasts are received for the activity's lifetime; the matching
        // unregister is in onDestroy.
        registerReceiver(myNetReceiver, mFilter);
        
    }

    @Override
    protected void setView() {
        
    }

    @Override
    protected void getData() {
        
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception, such as the one thrown for a receiver
        // that is not registered, is printed rather than thrown out of onDestroy.
        try {
            unregisterReceiver(myNetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        // Enters edit mode: the helper switches its list to edit status, and the edit button is
        // swapped for the operation bar.
        case R.id.blog_manager_edit_btn:
            if(null != mBlogManagerHelper) {
                mBlogManagerHelper.chageEditStatus(true);
                mEditBtn.setVisibility(View.GONE);
                mOperationLl.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.net_warning_rl:
            // Tapping the warning bar opens the system settings screen.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            break;
        case R.id.blog_manager_del_btn:
            // Edit mode is left only when delSelBlogs returns true; on false the activity stays in
            // edit mode with the operation bar shown.
            if(null != mBlogManagerHelper && mBlogManagerHelper.delSelBlogs()) {
                mBlogManagerHelper.chageEditStatus(false);
                mEditBtn.setVisibility(View.VISIBLE);
                mOperationLl.setVisibility(View.GONE);
            }
            break;
        case R.id.blog_manager_report_btn:
            // Same rule as delete: edit mode ends only if reportSelBlogs returns true.
            if(null != mBlogManagerHelper && mBlogManagerHelper.reportSelBlogs()) {
                mBlogManagerHelper.chageEditStatus(false);
                mEditBtn.setVisibility(View.VISIBLE);
                mOperationLl.setVisibility(View.GONE);
            }
            break;
        case R.id.blog_manager_cancel_btn:
            if(null != mBlogManagerHelper ) {
                // The selection is cleared before edit status is turned off, and cancel leaves
                // edit mode whatever was selected.
                mBlogManagerHelper.resetSelStatus();
                mBlogManagerHelper.chageEditStatus(false);
                mEditBtn.setVisibility(View.VISIBLE);
                mOperationLl.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;        
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A hidden edit button means edit mode is active, so back acts as cancel, clearing
                // the selection and leaving edit mode, and returns true so the activity stays
                // open. Only in normal mode does back reach the default handling.
                if(mEditBtn.getVisibility() != View.VISIBLE) {
                    mCancelBtn.performClick();
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        
        return ret;
    }
    
    /**
     * The list is created in code and added to the container; the helper receives this activity,
     * the list and the keyboard-aware root layout.
     */
    private void getDataSpecial() {
        mClassBlogLv = new PullToRefreshListView(this);
        mContainerFl.addView(mClassBlogLv);
        mBlogManagerHelper = new BlogManagerHelper(this, mClassBlogLv, mRootRl);
    }

    public void showNetWarningView() {
        // A lost connection is reported through AlertUtil with the net_connect_error string.
        AlertUtil.show(context, R.string.net_connect_error);
    }

    public void hideNetWarningView() {
        if (mNetWarningRl != null) {
            mNetWarningRl.setVisibility(View.GONE);
        }
    }

    public void showDataLoadingView() {
        // The visibility check keeps repeated calls from restarting the spin; any old animation is
        // cleared before a fresh rotation from AnimUtil starts.
        if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
            mDataLoadingIv.setVisibility(View.VISIBLE);
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
        }
    }
    
    public void hideDataLoadingView() {
        if (mDataLoadingIv != null) {
            // clearAnimation stops the rotation started in showDataLoadingView before the image is
            // hidden.
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.setVisibility(View.GONE);
        }
    }
    
    private BroadcastReceiver myNetReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Only connectivity changes are acted on, matching the filter built in initView.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取当前活动的网络信息
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                // A non-null, available active network hides the warning; no active network, or
                // one that is not available, shows it.
                if (netInfo != null && netInfo.isAvailable()) {
                    hideNetWarningView();
                    netInfo.getTypeName();
                    if (netInfo.getType()==ConnectivityManager.TYPE_WIFI) {
                        //WiFi网络
                    }else if(netInfo.getType()==ConnectivityManager.TYPE_ETHERNET) {
                        //有线网络
                    
                    }else if (netInfo.getType()==ConnectivityManager.TYPE_MOBILE) {
                        //移动网络
                        
                    }
                } else {
                    showNetWarningView();
                }
            }
        }
    };
    /**
     * Filter holding only CONNECTIVITY_ACTION, built and used for registration in initView.
     */
    IntentFilter mFilter;
}
