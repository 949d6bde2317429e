/*
 * Binds the five compose menus and opens the chosen send screen, but only for menus the user's
 * loaded permission flags allow. The constructor starts GetDataTask; a tap before the flags arrive
 * starts another load instead of acting. viewIds, titles and smsfunction share one index, so
 * position i in each refers to the same menu.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.SelectClassActivity;
import net.belterio.jy.jyjy.activity.SelectSendToActivity;
import net.belterio.jy.jyjy.activity.XxtActivity;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetSmsFunctionRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * The compose menu of the message tab (XxtFragment1): the five send menus of xxt_main_layout,
 * as XxtActivity shows them as a screen of its own. getData() loads which menus the user may use.
 */
public class xxtViewHelper implements View.OnClickListener {
	private final BaseActivity context;
	/**
	 * The running load; getData starts a new one only after TaskUtil reports this one finished.
	 */
	private AsyncTask<?, ?, ?> task;
	/** Permission flags in menu order ("1" = allowed); null until loaded. */
	private List<String> smsfunction;
	/**
	 * Indexed like viewIds; the chosen entry is passed as the next screen's title.
	 */
	private String[] titles = new String[]{"班级短信", "群发家长短信", "全体教师短信", "教师分组短信", "本班教师短信"};
	private int[] viewIds = new int[]{R.id.xxt_menu1, R.id.xxt_menu2,
			R.id.xxt_menu3, R.id.xxt_menu4, R.id.xxt_menu5};

	public xxtViewHelper(BaseActivity context, View view) {
		this.context = context;
		for (int i = 0; i < viewIds.length; i++)
			view.findViewById(viewIds[i]).setOnClickListener(this);
		// The tab has its own header; the screen's back button is not used here.
		View back = view.findViewById(R.id.back);
		if (back != null)
			back.setVisibility(View.GONE);
		getData();
	}

	public void getData() {
		if (TaskUtil.isTaskFinished(task)) {
			task = new GetDataTask().execute();
			// The task is registered with the activity's taskManager as well as being kept here.
			context.taskManager.addTask(task, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// Until the flags arrive, any tap shows a wait message and asks for them again rather than
		// opening a screen.
		if (smsfunction == null) {
			AlertUtil.show(context, "正在获取权限...");
			getData();
			return;
		}
		// The menu's index is its position in viewIds; a view not in the array leaves -1 and
		// nothing happens.
		int menu = -1;
		for (int i = 0; i < viewIds.length; i++)
			if (v.getId() == viewIds[i])
				menu = i;
		if (menu == -1)
			return;
		// Only the exact flag "1" allows a menu; any other flag, or a null one, is refused.
		if (!"1".equals(smsfunction.get(menu))) {
			AlertUtil.show(context, "您没有权限");
			return;
		}
		// The index is matched against XxtActivity's send-type constants, so those must equal the
		// positions in viewIds for the right screen to open.
		switch (menu) {
		case XxtActivity.SEND_TYPE_CLASS_MSG:
			context.startActivity(new Intent(context, SelectSendToActivity.class).putExtra("start_type", 5)
					.putExtra("title", titles[menu]).putExtra("muti_selectable", false));
			break;
		case XxtActivity.SEND_TYPE_PARENT_MASS:
			context.startActivity(new Intent(context, SelectClassActivity.class));
			break;
		case XxtActivity.SEND_TYPE_WHOLE_TEACHER:
			context.startActivity(new Intent(context, SelectSendToActivity.class).putExtra("start_type", 0)
					.putExtra("title", titles[menu]));
			break;
		case XxtActivity.SEND_TYPE_TEACHER_GROUPING:
			context.startActivity(new Intent(context, SelectSendToActivity.class).putExtra("start_type", 1)
					.putExtra("title", titles[menu]).putExtra("muti_selectable", false));
			break;
		case XxtActivity.SEND_TYPE_MY_CLASS_TEACHER:
			context.startActivity(new Intent(context, SelectSendToActivity.class).putExtra("start_type", 3)
					.putExtra("title", titles[menu]).putExtra("muti_selectable", false));
			break;
		}
	}

	private class GetDataTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// Once the flags are loaded, a later call succeeds at once without asking the server
			// again.
			if (smsfunction != null)
				return true;
			try {
				GetSmsFunctionRet ret = ServiceInterface.getSmsFunction(context, XxtApplication.user.userid);
				if (Result.checkResult(context, ret, true)) {
					smsfunction = ret.smsfunction;
					return true;
				}
			} catch (Exception e) {
			}
			// Reached on an exception or a failed check; in both cases smsfunction stays null.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Any false result, including a failed check, shows the network-error alert.
			if (result == null || !result)
				AlertUtil.show(context, R.string.net_connect_error);
		}
	}
}
