/*
 * Wraps a PullToRefreshListView so subclasses supply only the adapter and the actions. The
 * constructor adds a footer row and wires pull, click, long-click and scroll events to the
 * abstract do* methods. The scroll listener calls doOnScrollToTheEnd whenever the last row is
 * visible and reachEnd is false.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.widget.PullToRefreshBase;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * 下拉刷新列表帮助类
 * <p>
 * 头部为：下拉刷新
 * <p>
 * 以下是：列表内容
 * <p>
 * 尾部为：查看更多
 * 
 */
public abstract class PullToRefreshListHelper {
	protected BaseActivity context;
	PullToRefreshListView pullToRefreshListView;
	/** 内部ListView，主要用于添加尾部View */
	protected ListView actualListview;

	protected View footerView;
	/**
	 * Set by subclasses when the data has no more pages; it stops end-of-list loading and selects
	 * the footer text.
	 */
	protected boolean reachEnd;

	public PullToRefreshListHelper(BaseActivity context,
			PullToRefreshListView pullToRefreshListView) {
		this.context = context;
		this.pullToRefreshListView = pullToRefreshListView;
		footerView = LayoutInflater.from(context).inflate(
				R.layout.footer_view, null);
		actualListview = pullToRefreshListView.getRefreshableView();

		pullToRefreshListView.setOnRefreshListener(onRefreshListener);

		actualListview.setHeaderDividersEnabled(false);
		actualListview.setFooterDividersEnabled(false);
		actualListview.setCacheColorHint(0);
		// The footer is added before setListViewAdapter sets the adapter, which older ListView
		// versions require.
		actualListview.addFooterView(footerView);
		// Called while the subclass is still being constructed, so the subclass's own field
		// initializers have not run yet.
		setListViewAdapter();
		actualListview.setOnItemClickListener(onItemClickListener);
		actualListview.setOnItemLongClickListener(onItemLongClickListener);
		actualListview.setOnScrollListener(onScrollListener);
	}

	/**
	 * Shows "no more" in the footer once the end is reached, otherwise "see more".
	 */
	protected void setFooterText() {
		((TextView) footerView.findViewById(R.id.has_more)).setText(reachEnd ? R.string.has_no_more : R.string.see_more);
	}

	/**
	 * 设置列表适配器
	 */

	protected abstract void setListViewAdapter();

	/**
	 * 刷新数据
	 */
	protected abstract void doOnRefresh();

	/**
	 * 列表项被点击的行为
	 */
	protected abstract void doOnItemClick(View view, int position, long id);

	/**
	 * 列表项被长时间点击的行为
	 */
	protected abstract void doOnItemLongClick(View view, int position, long id);

	/**
	 * 滚动到了列表尾部
	 */
	protected abstract void doOnScrollToTheEnd();

	// 事件处理
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh() {
			doOnRefresh();
		}

	};
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			doOnItemClick(view, position, id);
		}

	};
	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			doOnItemLongClick(view, position, id);
			// Returning true consumes the long press, so no click follows it.
			return true;
		}

	};
	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// The counts include the footer: with 20 rows plus the footer, a first visible item of
			// 15 and 6 visible items give 21 >= 21 and request more. The check fires on every
			// scroll callback while the end stays visible.
			if (firstVisibleItem + visibleItemCount >= totalItemCount
					&& !reachEnd) {
				doOnScrollToTheEnd();
			}
		}
	};
}
