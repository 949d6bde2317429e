/*
 * Base for pull-to-refresh list screens: initView gets the list from the subclass, and setView
 * wires refresh, item clicks, long clicks and scrolling to the abstract hooks. The list gets a
 * footer view and no dividers. doOnScrollToTheEnd fires whenever the last row is visible and
 * reachEnd is false.
 */
package net.belterio.jy.jyjy.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.widget.PullToRefreshBase;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public abstract class BaseListActivity extends BaseActivity {
	
	protected View footerView;

	protected PullToRefreshListView pullToRefreshListView;
	protected ListView actualListview;

	protected abstract PullToRefreshListView getPullToRefreshListView();

	protected abstract void setListViewAdapter();

	@Override
	protected void initView() {
		footerView = LayoutInflater.from(context).inflate(R.layout.footer_view, null);
		pullToRefreshListView = getPullToRefreshListView();
		actualListview = pullToRefreshListView.getRefreshableView();
	}

	@Override
	protected void setView() {
		pullToRefreshListView.setOnRefreshListener(onRefreshListener);
		actualListview.setDividerHeight(0);
		actualListview.setCacheColorHint(Color.TRANSPARENT);// 去掉点击是的黑边
		// The footer is added before setListViewAdapter because older Android versions reject
		// addFooterView once an adapter is set.
		actualListview.addFooterView(footerView);
		setListViewAdapter();
		actualListview.setOnItemClickListener(onItemClickListener);
		actualListview.setOnItemLongClickListener(onItemLongClickListener);
		actualListview.setOnScrollListener(onScrollListener);
	}
	
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh() {
			doOnRefresh();
		}
	};
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			doOnItemClick(view, position, id);
		}
	};

	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			doOnItemLongClick(view, position, id);
			// Returning true consumes the long press, so no normal item click follows it.
			return true;
		}
	};

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 判断listView已经滑动到底部
			if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
				if (!reachEnd) {
					doOnScrollToTheEnd();
				}
			}
		}
	};
	
	protected abstract void doOnRefresh(); 
	
	protected abstract void doOnItemClick(View view, int position, long id); 
	
	protected abstract void doOnItemLongClick(View view, int position, long id); 
	
	protected abstract void doOnScrollToTheEnd();
	
	protected boolean reachEnd;  //是否到达底部了
	
}
