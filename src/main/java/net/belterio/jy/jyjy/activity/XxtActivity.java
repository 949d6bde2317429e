/*
 * Shows the five SMS menu entries of the school messaging home screen and opens the matching send
 * screen when the user may use it. getData starts GetDataTask, which fetches the user's per-entry
 * permission flags and caches them in smsfunction. onClick refuses every menu tap until that list
 * is loaded, then checks the flag at the entry's index before starting the next activity.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetSmsFunctionRet;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * 校讯通首页面
 */
public class XxtActivity extends BaseActivity {
	/**
	 * These constants index titles, so their order must follow the title array.
	 */
	public static final int SEND_TYPE_CLASS_MSG = 0;
	public static final int SEND_TYPE_PARENT_MASS = 1;
	public static final int SEND_TYPE_WHOLE_TEACHER = 2;
	public static final int SEND_TYPE_TEACHER_GROUPING = 3;
	public static final int SEND_TYPE_MY_CLASS_TEACHER = 4;
	private AsyncTask<?, ?, ?> task;
	/**
	 * Permission flags from the server, one string per menu entry in menu order, where "1" enables
	 * an entry. The list stays null until GetDataTask succeeds and is assigned from the task's
	 * background thread.
	 */
	private List<String> smsfunction;
	private String[] titles = new String[]{"班级短信", "群发家长短信", "全体教师短信", "教师分组短信", "本班教师短信"};
	/**
	 * viewIds[n] is the menu entry whose permission is smsfunction.get(n).
	 */
	private int[] viewIds = new int[]{R.id.xxt_menu1, R.id.xxt_menu2,
			R.id.xxt_menu3, R.id.xxt_menu4, R.id.xxt_menu5};

	@Override
	protected void initParams() {
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.xxt_main_layout);
	}

	@Override
	protected void setView() {
		for (int i = 0; i < viewIds.length; i++)
			findViewById(viewIds[i]).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back branch does not return, but the switch below has no case for back, so only
		// finish() runs.
		if (v.getId() == R.id.back)
			finish();
		else if (smsfunction == null) {
			AlertUtil.show(context, "正在获取权限...");
			return;
		}
		switch (v.getId()) {
			case R.id.xxt_menu1:
				// Any value other than "1" denies the entry. get(n) throws
				// IndexOutOfBoundsException if the server sent fewer flags than the entry's index
				// needs.
				if (!smsfunction.get(0).equals("1")) {
					AlertUtil.show(context, "您没有权限");
					return;
				}
				startActivity(new Intent(context, SelectSendToActivity.class)
						.putExtra("start_type", 5)
						.putExtra("title", titles[SEND_TYPE_CLASS_MSG]).putExtra(
						"muti_selectable", false));
				break;
			case R.id.xxt_menu2:
				if (!smsfunction.get(1).equals("1")) {
					AlertUtil.show(context, "您没有权限");
					return;
				}
				startActivity(new Intent(context, SelectClassActivity.class));
				break;
			case R.id.xxt_menu3:
				if (!smsfunction.get(2).equals("1")) {
					AlertUtil.show(context, "您没有权限");
					return;
				}
				startActivity(new Intent(context, SelectSendToActivity.class)
						.putExtra("start_type", 0)
						.putExtra("title", titles[SEND_TYPE_WHOLE_TEACHER]));
				break;
			case R.id.xxt_menu4:
				if (!smsfunction.get(3).equals("1")) {
					AlertUtil.show(context, "您没有权限");
					return;
				}
				startActivity(new Intent(context, SelectSendToActivity.class)
						.putExtra("start_type", 1)
						.putExtra("title", titles[SEND_TYPE_TEACHER_GROUPING])
						.putExtra("muti_selectable", false));
				break;
			case R.id.xxt_menu5:
				if (!smsfunction.get(4).equals("1")) {
					AlertUtil.show(context, "您没有权限");
					return;
				}
				startActivity(new Intent(context, SelectSendToActivity.class)
						.putExtra("start_type", 3)
						.putExtra("title", titles[SEND_TYPE_MY_CLASS_TEACHER])
						.putExtra("muti_selectable", false));
				break;
		}
	}

	@Override
	protected void getData() {
		// A new load starts only when TaskUtil.isTaskFinished reports the previous task done, and
		// the task is registered with taskManager.
		if (TaskUtil.isTaskFinished(task)) {
			task = new GetDataTask().execute();
			taskManager.addTask(task, 0);
		}
	}

	private class GetDataTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected Object doInBackground(Void... params) {
			// Once smsfunction is cached, the task reports success without calling the service
			// again. A failed checkResult or any exception leaves b false.
			boolean b = false;
			if (smsfunction != null) {
				b = true;
			} else {
				try {
					GetSmsFunctionRet ret = ServiceInterface.getSmsFunction(
							context, XxtApplication.user.userid);
					if (net.belterio.jy.jyjy.model.Result.checkResult(context, ret, true)) {
						smsfunction = ret.smsfunction;
						b = true;
					}
				} catch (Exception e) {
				}
			}
			return b;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// result is the Boolean from doInBackground. A rejected response and an exception both
			// yield false and show the network error alert.
			if (result == null || !(Boolean) result)
				AlertUtil.show(context, R.string.net_connect_error);
		}

	}
}
