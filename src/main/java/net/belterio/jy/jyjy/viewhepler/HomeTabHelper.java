/*
 * Switches between fragments from a row of tab views. Each tab view is tagged with its list index
 * and handles touches here. Touching a tab other than the current one hides the current fragment,
 * shows the target, and moves the pressed state. curTab holds the shown tab's index and starts at
 * 0.
 */
package net.belterio.jy.jyjy.viewhepler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面底部菜单的管理
 * 
 */
public class HomeTabHelper implements View.OnTouchListener {

	private int curTab = 0;// 当前的tab
	private FragmentActivity activity;
	private FragmentManager manager;
	private List<HomeTab> lists = new ArrayList<HomeTab>();

	public HomeTabHelper(FragmentActivity acitivity, List<HomeTab> list) {
		this.activity = acitivity;
		this.manager = acitivity.getSupportFragmentManager();

		if (list != null) {
			lists.addAll(list);
		}

		initView();
	}

	private void initView() {
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		for (int i = 0; i < lists.size(); i++) {

			// onTouch reads this index tag back to choose the tab.
			lists.get(i).tabView.setTag(i);
			lists.get(i).tabView.setOnTouchListener(this);
		}
		fragmentTransaction.commit();

		// Needs at least one tab: an empty or null list makes this get(0) throw.
		lists.get(0).tabView.setPressed(true);

	}

	/**
	 * 切换tab页面
	 * 
	 * @param tabId
	 */
	public void changeTab(int tabId) {
		switchContent(lists.get(curTab).fragment, lists.get(tabId).fragment);
		lists.get(curTab).tabView.setPressed(false);
		lists.get(tabId).tabView.setPressed(true);
		curTab = tabId;
	}

	/**
	 * @description fragment的切换
	 * @param from
	 * @param to
	 */
	public void switchContent(Fragment from, Fragment to) {
		FragmentTransaction transaction = manager.beginTransaction();
		// Fragments not yet added are not shown, yet changeTab still moves the pressed state and
		// curTab.
		if (to.isAdded()) { // 先判断是否被add过
			transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (curTab != ((Integer) v.getTag()).intValue()) {
			changeTab((Integer) v.getTag());
		}
		// Every touch is consumed, so the tab view's own click and press handling does not run;
		// only this class sets the pressed look.
		return true;
	}

	// 重置当前的tab
	public void resetCurTab() {
		lists.get(curTab).tabView.setPressed(true);
	}

	public static class HomeTab {
		public View tabView;
		public Fragment fragment;

		public HomeTab(View tabView, Fragment fragment) {
			this.tabView = tabView;
			this.fragment = fragment;
		}

	}
}
