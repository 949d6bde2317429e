/*
 * Shows a pull-to-refresh list built in code inside fl_container and hands it, together with this
 * activity, to SchoolheadlineHelper. The public show and hide methods let any object holding this
 * activity toggle the loading spinner and the network feedback. They null-check the views, so a
 * call made before initView does nothing to them.
 */
package net.belterio.jy.jyjy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.viewhepler.SchoolheadlineHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class SchoolHeadlineActivity extends BaseActivity {

	private ImageButton mBackIb;
	
	// 显示区域
	private FrameLayout flContainer;
	
	// 网络提示
	private RelativeLayout mNetWarningRl;

	// 数据加载中
	private ImageView mDataLoadingIv;


	private PullToRefreshListView receiveListView;
	
	private SchoolheadlineHelper schoolheadlineHelper;
	
	

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_school_headline);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		flContainer = (FrameLayout) findViewById(R.id.fl_container);
		mNetWarningRl = (RelativeLayout) findViewById(R.id.net_warning_rl);
		mDataLoadingIv = (ImageView) findViewById(R.id.loading_data_iv);
		
		
		// The list is built here rather than found by id, then added to fl_container before it is
		// handed to the helper.
		receiveListView = new PullToRefreshListView(this.context);
		flContainer.addView(receiveListView);
		
		schoolheadlineHelper = new SchoolheadlineHelper(this,receiveListView,null,this);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	public void showNetWarningView(){
		// This shows an alert instead of making mNetWarningRl visible; only hideNetWarningView
		// touches that layout.
		AlertUtil.show(context, R.string.net_connect_error);
	}
	
	public void hideNetWarningView(){
		if(mNetWarningRl != null){
			mNetWarningRl.setVisibility(View.GONE);
		}
	}

	public void showDataLoadingView(){
		// The visibility check keeps repeated calls from restarting the rotation from its
		// beginning.
		if(mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE){
			mDataLoadingIv.setVisibility(View.VISIBLE);
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
		}
	}
	
	public void hideDataLoadingView(){
		if(mDataLoadingIv != null){
			// Clearing stops the rotation started in showDataLoadingView.
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.setVisibility(View.GONE);
		}
	}


	
}
