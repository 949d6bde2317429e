/*
 * Shows one class's timetable as a six-column GridView and saves the user's edits back to the
 * server. On each resume it loads the timetable cells, then the period times; if the server has no
 * periods yet, it first creates the placeholder periods and loads them again. After a lock check,
 * edit mode records pending changes in separate lists: new and changed periods, and new and
 * changed cells. The Complete button then saves them as one chain of AsyncTasks (add periods, then
 * edit periods, then write cells), and each task starts the next step only when it succeeds.
 * mOriginalTimeList supplies the period ids that every cell needs, so periods are always saved
 * before cells.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.TimetableAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.logic.Logic;
import net.belterio.jy.jyjy.model.ClassCourseSimpleInfo;
import net.belterio.jy.jyjy.model.CourseTimeInfo;
import net.belterio.jy.jyjy.model.GetClassCourseByClassIdRet;
import net.belterio.jy.jyjy.model.GetCourseTableLockRet;
import net.belterio.jy.jyjy.model.GetCourseTimeByClassIdRet;
import net.belterio.jy.jyjy.model.GetTimetableByClassIdRet;
import net.belterio.jy.jyjy.model.GetTimetableEditUserRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.TimetableInfo;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;
import net.belterio.jy.jyjy.widget.ScheduleCourseSelDialog;

/**
 * 班级课程表
 *
 */
public class ClassScheduleActivity extends BaseActivity implements View.OnTouchListener,
		AdapterView.OnItemClickListener {
	private static final String TAG = ClassScheduleActivity.class.getSimpleName();

	/**
	 * Title-bar button that switches between edit and complete. Each save step disables it while
	 * its request runs, so a second tap cannot start a parallel request.
	 */
	private Button mEditBtn;
	private String mClassId, mClassName, mGradeId, mGradeName, mSchoolName, mSchoolId;
	private TextView mSchoolTv, mClassNameTv;
	private GridView mTimetableGv;
	private TextView mUpdateInfoTv;
	/**
	 * mRowHeight is set once in getData. mEditTimeIndex is the row whose time cell was tapped
	 * last, and the time picker listener reads it; it stays -1 until a time cell is tapped.
	 */
	private int mRowHeight, mEditTimeIndex = -1;
	private TimetableAdapter mAdapter;

	/**
	 * Copy of the application-wide agreement flag, taken in onResume. It is consumed at most once,
	 * at the end of the next period-time fetch.
	 */
	private boolean agreementCheck;
	/**
	 * Set once periods are added in a save. Their ids exist only on the server, so the save
	 * fetches the times again before it sends the table.
	 */
	private boolean mTimesAdded;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_timetable);
	}

	/**
	 * The touch listener on the grid only blocks dragging. Back and edit clicks both go through
	 * onClick.
	 */
	@Override
	protected void initView() {
		mEditBtn = (Button) findViewById(R.id.titlebar_edit);
		mSchoolTv = (TextView) findViewById(R.id.school_name_tv);
		mClassNameTv = (TextView) findViewById(R.id.class_name_tv);
		mTimetableGv = (GridView) findViewById(R.id.timetable_gv);
		mUpdateInfoTv = (TextView) findViewById(R.id.timetable_update_info_tv);

		findViewById(R.id.back).setOnClickListener(this);
		mEditBtn.setOnClickListener(this);
		mTimetableGv.setOnTouchListener(this);
	}

	@Override
	protected void setView() {
	}

	/**
	 * Reads the class, grade and school from the launching Intent, builds the placeholder periods,
	 * sizes the rows to fit the fixed timetable height, and attaches the adapter. It must run
	 * after initView, because it writes into the views found there.
	 */
	@Override
	protected void getData() {
		Intent intent = getIntent();
		mClassId = intent.getStringExtra("classId");
		mClassName = intent.getStringExtra("className");
		mGradeId = intent.getStringExtra("gradeId");
		mGradeName = intent.getStringExtra("gradeName");
		mSchoolId = intent.getStringExtra("schoolId");
		mSchoolName = intent.getStringExtra("schoolName");

		Log.d(TAG, "mGradeId=" + mGradeId);
		mSchoolTv.setText(mSchoolName);
		mClassNameTv.setText(mGradeName + mClassName);

		initTimeList();
		// The spacing is taken (rows + 2) times before the rest is shared out. For example, with a
		// height of 800 px, a spacing of 2 px and 8 periods: 800 - 2 * 10 = 780, and 780 / 8 = 97
		// px per row (integer division).
		int gridviewHeight = getResources().getDimensionPixelOffset(R.dimen.timetable_height)
				- getResources().getDimensionPixelOffset(R.dimen.timetable_spacing) * (mTimeList.size() + 2);
		mRowHeight = gridviewHeight / mTimeList.size();
		Log.d(TAG, "gridviewHeight=" + gridviewHeight + "; mRowHeight=" + mRowHeight);
		mAdapter = new TimetableAdapter(context, false, mRowHeight, mTimeList, mTimetableList);
		mTimetableGv.setAdapter(mAdapter);
		mTimetableGv.setOnItemClickListener(this);
	}

	/**
	 * Runs on every return to the screen, so the timetable and the last-editor line are fetched
	 * again each time.
	 */
	@Override
	protected void onResume() {
		// The flag is read and then reset before any other work, so only this resume acts on it.
		// GetCourseTimeByClassId later runs the check if the flag was set.
		agreementCheck = XxtApplication.needAgreementChek;
		XxtApplication.needAgreementChek = false;
		super.onResume();
		getTimetableByClassId();

		// A new last-editor request starts only if the previous one has finished.
		if (TaskUtil.isTaskFinished(getTimetableEditUserTask)) {
			getTimetableEditUserTask = new GetTimetableEditUserTask().execute();
			taskManager.addTask(getTimetableEditUserTask, 0);
		}
	}

	/**
	 * A tap on the edit button in edit mode either saves or leaves edit mode. Outside edit mode,
	 * it first asks the server whether the table is locked.
	 */
	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.titlebar_edit:
				if (mAdapter.isEdit()) {
					// With nothing pending in any of the five lists, no request is sent and the
					// grid just leaves edit mode.
					if (mEditTimeList.size() == 0 && mSetTimeList.size() == 0 && mSetTableList.size() == 0
							&& mEditTableList.size() == 0 && mSetEditTableList.size() == 0) {
						mEditBtn.setText(R.string.edit);
						mAdapter.setIsEdit(false);
						mAdapter.notifyDataSetChanged();
					} else {
						addTimeListToServer();
					}
				} else {
					// Edit mode is entered only from GetCourseTableLockTask, after the server
					// reports the table as not locked.
					if (TaskUtil.isTaskFinished(getCourseTableLockTask)) {
						getCourseTableLockTask = new GetCourseTableLockTask().execute();
						taskManager.addTask(getCourseTableLockTask, 0);
					}
				}
				break;
		}
	}

	/**
	 * 1. 数据库中没有课程时间，则添加课程时间<br/>
	 * 串联顺序：添加单个-->批量添加-->编辑时间-->编辑表
	 */
	private void addTimeListToServer() {
		// Step one of the save. One new period uses the single-add call and several use the batch
		// call. Each add task moves on to editTimeListToServer when it succeeds. If the task is
		// still running, the tap is ignored.
		if (mSetTimeList.size() == 1) {
			if (TaskUtil.isTaskFinished(addCourseTimeTask)) {
				addCourseTimeTask = new AddCourseTimeTask().execute();
				taskManager.addTask(addCourseTimeTask, 0);
			}
		} else if (mSetTimeList.size() > 1) {
			if (TaskUtil.isTaskFinished(addBatchCourseTimeTask)) {
				addBatchCourseTimeTask = new AddBatchCourseTimeTask(false).execute();
				taskManager.addTask(addBatchCourseTimeTask, 0);
			}
		} else {
			editTimeListToServer();
		}
	}

	/**
	 * 2. 数据库中有课程时间，批量编辑课程时间<br/>
	 * 串联顺序：编辑单个-->批量编辑-->编辑表
	 */
	private void editTimeListToServer() {
		// Step two is built the same way. Each edit task calls addEditCourseTableToServer when it
		// succeeds, and with no edited periods the chain goes straight to the cells.
		if (mEditTimeList.size() == 1) {
			if (TaskUtil.isTaskFinished(editCourseTimeTask)) {
				editCourseTimeTask = new EditCourseTimeTask().execute();
				taskManager.addTask(editCourseTimeTask, 0);
			}
		} else if (mEditTimeList.size() > 1) {
			if (TaskUtil.isTaskFinished(editBatchCourseTimeTask)) {
				editBatchCourseTimeTask = new EditBatchCourseTimeTask().execute();
				taskManager.addTask(editBatchCourseTimeTask, 0);
			}
		} else {
			addEditCourseTableToServer();
		}
	}

	/**
	 * 3. 批量编辑课程<br/>
	 * 串联顺序：编辑单个-->批量编辑-->结束
	 */
	private void addEditCourseTableToServer() {
		// The merged list is rebuilt from the two cell lists on every call, so a retry after a
		// failed save does not send a cell twice.
		mSetEditTableList.clear();
		mSetEditTableList.addAll(mSetTableList);
		mSetEditTableList.addAll(mEditTableList);
		if (mTimesAdded) {
			// GetCourseTimeByClassId takes the save on from here once the new ids are in.
			if (TaskUtil.isTaskFinished(getCourseTimeTask)) {
				getCourseTimeTask = new GetCourseTimeByClassId().execute();
				taskManager.addTask(getCourseTimeTask, 0);
			}
			// The refetch clears mTimesAdded and calls this method again, so the second pass goes
			// on to the branches below.
			return;
		}
		if (mSetEditTableList.size() == 1) {
			if (TaskUtil.isTaskFinished(addEditCourseTableTask)) {
				addEditCourseTableTask = new AddEditCourseTableTask().execute();
				taskManager.addTask(addEditCourseTableTask, 0);
			}
		} else if (mSetEditTableList.size() > 1) {
			if (TaskUtil.isTaskFinished(addBatchEditCourseTableTask)) {
				addBatchEditCourseTableTask = new AddEditBatchCourseTableTask().execute();
				taskManager.addTask(addBatchEditCourseTableTask, 0);
			}
		} else {
			// Nothing left to send: edit mode ends and the adapter takes the current cells as its
			// baseline.
			mEditBtn.setText(R.string.edit);
			mAdapter.setIsEdit(false);
			mAdapter.setOriginalMap();
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds placeholder periods with "00:00" times and no id. Every grade gets six. A grade id
	 * starting with "H" gets four more (ten in all); one starting with "L" gets none more (six); a
	 * null id or any other prefix gets two more (eight).
	 */
	private void initTimeList() {
		mTimeList.clear();
		CourseTimeInfo timeInfo = new CourseTimeInfo();
		timeInfo.timename = "第一节课";
		timeInfo.starttime = "00:00";
		timeInfo.endtime = "00:00";
		mTimeList.add(timeInfo);

		timeInfo = new CourseTimeInfo();
		timeInfo.timename = "第二节课";
		timeInfo.starttime = "00:00";
		timeInfo.endtime = "00:00";
		mTimeList.add(timeInfo);

		timeInfo = new CourseTimeInfo();
		timeInfo.timename = "第三节课";
		timeInfo.starttime = "00:00";
		timeInfo.endtime = "00:00";
		mTimeList.add(timeInfo);

		timeInfo = new CourseTimeInfo();
		timeInfo.timename = "第四节课";
		timeInfo.starttime = "00:00";
		timeInfo.endtime = "00:00";
		mTimeList.add(timeInfo);

		timeInfo = new CourseTimeInfo();
		timeInfo.timename = "第五节课";
		timeInfo.starttime = "00:00";
		timeInfo.endtime = "00:00";
		mTimeList.add(timeInfo);

		timeInfo = new CourseTimeInfo();
		timeInfo.timename = "第六节课";
		timeInfo.starttime = "00:00";
		timeInfo.endtime = "00:00";
		mTimeList.add(timeInfo);
		if (mGradeId != null && (mGradeId.startsWith("L") || mGradeId.startsWith("H"))) {
			if (mGradeId.startsWith("H")) {
				timeInfo = new CourseTimeInfo();
				timeInfo.timename = "第七节课";
				timeInfo.starttime = "00:00";
				timeInfo.endtime = "00:00";
				mTimeList.add(timeInfo);

				timeInfo = new CourseTimeInfo();
				timeInfo.timename = "第八节课";
				timeInfo.starttime = "00:00";
				timeInfo.endtime = "00:00";
				mTimeList.add(timeInfo);

				timeInfo = new CourseTimeInfo();
				timeInfo.timename = "第九节课";
				timeInfo.starttime = "00:00";
				timeInfo.endtime = "00:00";
				mTimeList.add(timeInfo);

				timeInfo = new CourseTimeInfo();
				timeInfo.timename = "第十节课";
				timeInfo.starttime = "00:00";
				timeInfo.endtime = "00:00";
				mTimeList.add(timeInfo);
			}
		} else {
			timeInfo = new CourseTimeInfo();
			timeInfo.timename = "第七节课";
			timeInfo.starttime = "00:00";
			timeInfo.endtime = "00:00";
			mTimeList.add(timeInfo);

			timeInfo = new CourseTimeInfo();
			timeInfo.timename = "第八节课";
			timeInfo.starttime = "00:00";
			timeInfo.endtime = "00:00";
			mTimeList.add(timeInfo);
		}

		// mOriginalTimeList holds the same CourseTimeInfo objects as mTimeList, not copies, so
		// changing a field through one list shows through the other.
		mOriginalTimeList.clear();
		mOriginalTimeList.addAll(mTimeList);
	}

	/**
	 * 获取班级课程表，之后获取课程时间
	 */
	private void getTimetableByClassId() {
		// The dialog stays up until either callback runs. Both callbacks then load the period
		// times, so the periods are refreshed even when the timetable request fails.
		customWidgets.showProgressDialog("正在努力获取课程表信息，请稍候");
		Logic.get().getTimetableByClassId(XxtApplication.user.userid, mClassId,
				new Logic.OngGtTimetableByClassIdResult() {
					@Override
					public void onResDataResult(GetTimetableByClassIdRet result) {
						customWidgets.hideProgressDialog();
						// On success the cell list is replaced, not merged, so cells deleted on
						// the server disappear here.
						if (Result.checkResult(context, result, true)) {
							mTimetableList.clear();
							Log.d(TAG, "timetablelist=" + result.timetablelist);
							if (result.timetablelist != null) {
								Log.d(TAG, "timetablelist.size()=" + result.timetablelist.size());
								mTimetableList.addAll(result.timetablelist);
							}
							mAdapter.refreshCourseDatas(mTimetableList);
						}
						if (TaskUtil.isTaskFinished(getCourseTimeTask)) {
							getCourseTimeTask = new GetCourseTimeByClassId().execute();
							taskManager.addTask(getCourseTimeTask, 0);
						}
					}

					@Override
					public void onFailed() {
						customWidgets.hideProgressDialog();
						if (TaskUtil.isTaskFinished(getCourseTimeTask)) {
							getCourseTimeTask = new GetCourseTimeByClassId().execute();
							taskManager.addTask(getCourseTimeTask, 0);
						}
					}
				});
	}

	/**
	 * Periods as last confirmed with the server. Cells take their coursetimeid from here by row
	 * index.
	 */
	private List<CourseTimeInfo> mOriginalTimeList = new ArrayList<CourseTimeInfo>();
	/**
	 * Rows the adapter draws, one per period, in display order.
	 */
	private List<CourseTimeInfo> mTimeList = new ArrayList<CourseTimeInfo>();
	private List<TimetableInfo> mTimetableList = new ArrayList<TimetableInfo>();
	/**
	 * Periods that have no server id yet and wait to be added.
	 */
	private List<CourseTimeInfo> mSetTimeList = new ArrayList<CourseTimeInfo>();
	/**
	 * Periods that have a server id and wait for new times.
	 */
	private List<CourseTimeInfo> mEditTimeList = new ArrayList<CourseTimeInfo>();
	/**
	 * Cells that have no id yet and wait to be added.
	 */
	private List<TimetableInfo> mSetTableList = new ArrayList<TimetableInfo>();
	/**
	 * Cells that have an id and wait for a new course name.
	 */
	private List<TimetableInfo> mEditTableList = new ArrayList<TimetableInfo>();
	/**
	 * Working merge of the two cell lists, rebuilt in addEditCourseTableToServer and read by the
	 * cell-saving tasks.
	 */
	private List<TimetableInfo> mSetEditTableList = new ArrayList<TimetableInfo>();

	/**
	 * Handles of the running tasks. Passing them to TaskUtil.isTaskFinished keeps a second copy of
	 * the same request from starting.
	 */
	private AsyncTask<?, ?, ?> getTimetableTask;
	private AsyncTask<?, ?, ?> getCourseTimeTask;
	private AsyncTask<?, ?, ?> getTimetableEditUserTask;
	private AsyncTask<?, ?, ?> addCourseTimeTask;
	private AsyncTask<?, ?, ?> addBatchCourseTimeTask;
	private AsyncTask<?, ?, ?> editCourseTimeTask;
	private AsyncTask<?, ?, ?> editBatchCourseTimeTask;
	private AsyncTask<?, ?, ?> addEditCourseTableTask;
	private AsyncTask<?, ?, ?> addBatchEditCourseTableTask;
	private AsyncTask<?, ?, ?> getCourseTableLockTask;
	private AsyncTask<?, ?, ?> getClassCourseByClassIdTask;

	/**
	 * 获取班级课程表
	 */
	private class GetTimetableByClassIdTask extends AsyncTask<Void, Void, GetTimetableByClassIdRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取课程表信息，请稍候");
		}

		@Override
		protected GetTimetableByClassIdRet doInBackground(Void... params) {
			// Any exception leaves ret as null, and Result.checkResult then decides what the user
			// sees.
			GetTimetableByClassIdRet ret = null;
			try {
				ret =
						ServiceInterface.getTimetableByClassId(context, XxtApplication.user.userid, mClassId);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetTimetableByClassIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				mTimetableList.clear();
				Log.d(TAG, "timetablelist=" + result.timetablelist);
				if (result.timetablelist != null) {
					Log.d(TAG, "timetablelist.size()=" + result.timetablelist.size());
					mTimetableList.addAll(result.timetablelist);
				}
				mAdapter.refreshCourseDatas(mTimetableList);
			}
			if (TaskUtil.isTaskFinished(getCourseTimeTask)) {
				getCourseTimeTask = new GetCourseTimeByClassId().execute();
				taskManager.addTask(getCourseTimeTask, 0);
			}
		}
	}

	/**
	 * 获取课程表编辑者
	 */
	private class GetTimetableEditUserTask extends AsyncTask<Void, Void, GetTimetableEditUserRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetTimetableEditUserRet doInBackground(Void... params) {
			GetTimetableEditUserRet ret = null;
			try {
				ret =
						ServiceInterface.getTimetableEditUser(context, XxtApplication.user.userid, mClassId);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetTimetableEditUserRet result) {
			super.onPostExecute(result);
			if (Result.checkResult(context, result, true)) {
				if (result.editname != null && result.editdate != null) {
					// The name and date are joined with no separator into the lately_edit text. If
					// either one is missing, the line is left as it was.
					mUpdateInfoTv.setText(getString(R.string.lately_edit, result.editname + result.editdate));
				}
			}
		}
	}

	/**
	 * 判断课程时间是否已存在
	 * 
	 */
	private class GetCourseTimeByClassId extends AsyncTask<Void, Void, GetCourseTimeByClassIdRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取课程表课时，请稍候");
		}

		@Override
		protected GetCourseTimeByClassIdRet doInBackground(Void... params) {
			GetCourseTimeByClassIdRet ret = null;
			try {
				ret =
						ServiceInterface.getCourseTimeByClassId(context, XxtApplication.user.userid, mClassId);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetCourseTimeByClassIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// The server counts as having periods only when its first entry carries a
				// non-empty id.
				if (result.coursetimelist != null && result.coursetimelist.size() != 0
						&& result.coursetimelist.get(0) != null && result.coursetimelist.get(0).id != null
						&& !"".equals(result.coursetimelist.get(0).id)) {
					int serverCount = result.coursetimelist.size();
					int timeCount = mTimeList.size();
					// Each server period replaces the placeholder row with the same timename, in
					// place, so the row order and count of mTimeList stay the same. Placeholder
					// rows whose name the server does not return keep "00:00" and no id.
					for (int i = 0; i < serverCount; i++) {
						for (int j = 0; j < timeCount; j++) {
							if (result.coursetimelist.get(i).timename.equals(mTimeList.get(j).timename)) {
								mTimeList.remove(j);
								mTimeList.add(j, result.coursetimelist.get(i));
							}
						}
					}
					// Refreshing the baseline here is what gives later cell picks a real period
					// id.
					mOriginalTimeList.clear();
					mOriginalTimeList.addAll(mTimeList);
					mAdapter.notifyDataSetChanged();
					if (mTimesAdded) {
						// A save that added periods goes on here. Cells picked before the add
						// hold the empty id of the placeholder row, so each pending cell takes
						// the id of the period it sits in.
						mTimesAdded = false;
						// Pending cells are matched to periods by their timehead and the period's
						// timename.
						for (TimetableInfo cell : mSetEditTableList) {
							for (CourseTimeInfo time : mOriginalTimeList) {
								if (time.timename.equals(cell.timehead)) {
									cell.coursetimeid = time.id;
								}
							}
						}
						addEditCourseTableToServer();
					}
				} else {
					// No periods on the server yet: every placeholder row is sent as one batch.
					// With isInit true, that task fetches the periods again instead of continuing
					// a save.
					mSetTimeList.clear();
					mSetTimeList.addAll(mTimeList);
					if (TaskUtil.isTaskFinished(addBatchCourseTimeTask)) {
						addBatchCourseTimeTask = new AddBatchCourseTimeTask(true).execute();
						taskManager.addTask(addBatchCourseTimeTask, 0);
					}
				}
			}
			// Runs whether or not the fetch succeeded, and only once per flagged resume.
			if (agreementCheck) {
				agreementCheck = false;
				agreementChekBase();
			}
		}
	}

	/**
	 * 添加课时
	 * 
	 */
	private class AddCourseTimeTask extends AsyncTask<Void, Void, Result> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在添加课程表课时...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// Only called when exactly one period is pending, so index 0 is that period.
				CourseTimeInfo timeInfo = mSetTimeList.get(0);
				result =
						ServiceInterface.addCourseTime(context, XxtApplication.user.userid, mClassId, mSchoolId,
								timeInfo.starttime, timeInfo.endtime, timeInfo.timename);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// On success, the added period takes its own name's slot in mOriginalTimeList.
			// mTimesAdded makes step three fetch the new ids before it writes any cell. On failure
			// the pending lists are kept, so the next tap on Complete retries from this step.
			if (Result.checkResult(context, result, true)) {
				int setCount = mSetTimeList.size();
				int timeCount = mOriginalTimeList.size();
				for (int i = 0; i < setCount; i++) {
					for (int j = 0; j < timeCount; j++) {
						if (mSetTimeList.get(i).timename.equals(mOriginalTimeList.get(j).timename)) {
							mOriginalTimeList.remove(j);
							mOriginalTimeList.add(j, mSetTimeList.get(i));
						}
					}
				}
				mSetTimeList.clear();
				mTimesAdded = true;
				editTimeListToServer();
			}
			mEditBtn.setEnabled(true);
		}
	}

	/**
	 * 批量添加课时
	 * 
	 */
	private class AddBatchCourseTimeTask extends AsyncTask<Void, Void, Result> {
		/**
		 * True when the batch holds the default periods for a class that has none, false when it
		 * is part of a user save.
		 */
		private boolean isInit;

		public AddBatchCourseTimeTask(boolean isInit) {
			this.isInit = isInit;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在添加课程表课时...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// Array positions 4, 2 and 3 are the names, start times and end times joined by
				// commas, as built in getCourseTimeInfoParams.
				String[] setParams = getCourseTimeInfoParams(mSetTimeList);
				result =
						ServiceInterface.addBatchCourseTime(context, XxtApplication.user.userid, mClassId,
								mSchoolId, setParams[4], setParams[2], setParams[3]);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// An initial batch only fetches the periods again to get their ids. A save batch
				// goes on to step two, like AddCourseTimeTask.
				if (isInit) {
					mSetTimeList.clear();
					if (TaskUtil.isTaskFinished(getCourseTimeTask)) {
						getCourseTimeTask = new GetCourseTimeByClassId().execute();
						taskManager.addTask(getCourseTimeTask, 0);
					}
				} else {
					int setCount = mSetTimeList.size();
					int timeCount = mOriginalTimeList.size();
					for (int i = 0; i < setCount; i++) {
						for (int j = 0; j < timeCount; j++) {
							if (mSetTimeList.get(i).timename.equals(mOriginalTimeList.get(j).timename)) {
								mOriginalTimeList.remove(j);
								mOriginalTimeList.add(j, mSetTimeList.get(i));
							}
						}
					}
					mSetTimeList.clear();
					mTimesAdded = true;
					editTimeListToServer();
				}
			}
			mEditBtn.setEnabled(true);
		}
	}

	/**
	 * 编辑课时
	 * 
	 */
	private class EditCourseTimeTask extends AsyncTask<Void, Void, Result> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在编辑课程表课时...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// Only called when exactly one edited period is pending. It is sent with its
				// server id.
				CourseTimeInfo timeInfo = mEditTimeList.get(0);
				result =
						ServiceInterface.editCourseTime(context, XxtApplication.user.userid, mClassId,
								timeInfo.id, timeInfo.starttime, timeInfo.endtime, timeInfo.timename);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// The edited objects already live in mTimeList, so copying it refreshes the baseline
			// before step three reads it.
			if (Result.checkResult(context, result, true)) {
				mEditTimeList.clear();

				mOriginalTimeList.clear();
				mOriginalTimeList.addAll(mTimeList);
				addEditCourseTableToServer();
			}
			mEditBtn.setEnabled(true);
		}
	}

	/**
	 * 批量编辑课时
	 * 
	 */
	private class EditBatchCourseTimeTask extends AsyncTask<Void, Void, Result> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在编辑课程表课时...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// Sends the joined ids (position 0) with the names, start times and end times.
				String[] editParams = getCourseTimeInfoParams(mEditTimeList);
				result =
						ServiceInterface.editBatchCourseTime(context, XxtApplication.user.userid, mClassId,
								editParams[0], editParams[4], editParams[2], editParams[3]);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				mEditTimeList.clear();

				mOriginalTimeList.clear();
				mOriginalTimeList.addAll(mTimeList);
				addEditCourseTableToServer();
			}
			mEditBtn.setEnabled(true);
		}
	}

	/**
	 * 添加编辑课程表
	 * 
	 */
	private class AddEditCourseTableTask extends AsyncTask<Void, Void, Result> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在编辑课程表...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// The single pending cell is sent by period id, weekday and course name.
				TimetableInfo timeInfo = mSetEditTableList.get(0);
				result =
						ServiceInterface.addEditCourseTable(context, XxtApplication.user.userid, mClassId,
								timeInfo.coursetimeid, timeInfo.weekday, timeInfo.coursename);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// Success ends the whole save: all three cell lists are emptied and edit mode ends.
			if (Result.checkResult(context, result, true)) {
				mSetEditTableList.clear();
				mSetTableList.clear();
				mEditTableList.clear();
				mEditBtn.setText(R.string.edit);
				mAdapter.setIsEdit(false);
				mAdapter.setOriginalMap();
				mAdapter.notifyDataSetChanged();
			}
			mEditBtn.setEnabled(true);
		}
	}

	/**
	 * 批量添加编辑课程表
	 * 
	 */
	private class AddEditBatchCourseTableTask extends AsyncTask<Void, Void, Result> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在编辑课程表...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// Positions 7, 5 and 6 are the joined period ids, weekdays and course names, as
				// built in getTimetableInfoParams.
				String[] addEditParams = getTimetableInfoParams(mSetEditTableList);
				result =
						ServiceInterface.addEditBatchCourseTable(context, XxtApplication.user.userid, mClassId,
								addEditParams[7], addEditParams[5], addEditParams[6]);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				mSetEditTableList.clear();
				mSetTableList.clear();
				mEditTableList.clear();
				mEditBtn.setText(R.string.edit);
				mAdapter.setIsEdit(false);
				mAdapter.setOriginalMap();
				mAdapter.notifyDataSetChanged();
			}
			mEditBtn.setEnabled(true);
		}
	}

	/**
	 * 获取课程表锁定状态
	 * 
	 */
	private class GetCourseTableLockTask extends AsyncTask<Void, Void, GetCourseTableLockRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mEditBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在获取课程表锁定状态...");
		}

		@Override
		protected GetCourseTableLockRet doInBackground(Void... params) {
			GetCourseTableLockRet ret = null;
			try {
				ret = ServiceInterface.getCourseTableLock(context, XxtApplication.user.userid, mClassId);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetCourseTableLockRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// Only the text "YES", after trimming, counts as locked. Any other value, or null,
				// lets editing start. A failed request leaves the screen out of edit mode.
				if (result.locked != null && "YES".equals(result.locked.trim())) {
					customWidgets.showCustomToast("课程表已被班主任锁定，无法修改");
				} else {
					mEditBtn.setText(R.string.complete);
					mAdapter.setIsEdit(true);
					mAdapter.notifyDataSetChanged();
				}
			}
			mEditBtn.setEnabled(true);
		}
	}

	private ScheduleCourseSelDialog mCourseSelDialog;
	/** 班级课程列表 */
	private List<ClassCourseSimpleInfo> mClassCourseList;

	/**
	 * 获取班级课程
	 * 
	 */
	private class GetCourseByGradeIdTask extends AsyncTask<Void, Void, GetClassCourseByClassIdRet> {
		/**
		 * The cell as it stood before editing, and its grid position. Both are passed to the
		 * dialog, which returns them to the listeners.
		 */
		private TimetableInfo curSelCourse;
		private int clickedPos;

		public GetCourseByGradeIdTask(TimetableInfo curSelCourse, int clickedPos) {
			this.curSelCourse = curSelCourse;
			this.clickedPos = clickedPos;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The grid is disabled while the course list loads, so a second tap cannot open a
			// second dialog.
			mTimetableGv.setEnabled(false);
			customWidgets.showProgressDialog("正在获取班级课程信息...");
		}

		@Override
		protected GetClassCourseByClassIdRet doInBackground(Void... params) {
			GetClassCourseByClassIdRet ret = null;
			try {
				// Courses are looked up by grade id, not class id.
				ret = ServiceInterface.getCourseByGradeId(context, XxtApplication.user.userid, mGradeId);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetClassCourseByClassIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// Kept so that mCourseSelListener can turn the dialog's list position back into a
				// course.
				mClassCourseList = result.classcourselist;
				mCourseSelDialog =
						new ScheduleCourseSelDialog(context, R.style.CustomDialog, mCourseSelListener,
								mCourseEditListener, result.classcourselist, curSelCourse, clickedPos);
				mCourseSelDialog.show();
			}
			mTimetableGv.setEnabled(true);
		}
	}

	/**
	 * Handles a course picked from the list for one cell. Cells without an id go to mSetTableList
	 * and cells with one go to mEditTableList.
	 */
	private ScheduleCourseSelDialog.ItemSelListener mCourseSelListener = new ScheduleCourseSelDialog.ItemSelListener() {
		@Override
		public void onItemSelListener(int position, TimetableInfo originalCourse, int originalPos) {
			ClassCourseSimpleInfo selCourseSimpleInfo = mClassCourseList.get(position);
			if (originalCourse.id == null || "".equals(originalCourse.id)) {
				int setCount = mSetTableList.size();
				// An earlier pending entry for the same weekday and timehead is removed first, so
				// tapping a cell again leaves at most one entry for it.
				for (int i = 0; i < setCount; i++) {
					if (mSetTableList.get(i).weekday.equals(originalCourse.weekday)
							&& mSetTableList.get(i).timehead.equals(originalCourse.timehead)) {
						mSetTableList.remove(i);
						break;
					}
				}
				// The cell is queued only when the picked name differs from its current name.
				// Picking the same name leaves the cell with no pending entry.
				if (originalCourse == null
						|| !mClassCourseList.get(position).name.equals(originalCourse.coursename)) {
					originalCourse.coursename = selCourseSimpleInfo.name;
					// The period id comes from the saved list at row originalPos / 6. For example,
					// position 14 uses row 2. This is why times are saved before the table in the
					// chain. A period not yet on the server has no id here, and the save fills it
					// in after adding the period.
					originalCourse.coursetimeid = mOriginalTimeList.get(originalPos / 6).id;
					mSetTableList.add(originalCourse);
				}
			} else {
				int editCount = mEditTableList.size();
				for (int i = 0; i < editCount; i++) {
					if (mEditTableList.get(i).weekday.equals(originalCourse.weekday)
							&& mEditTableList.get(i).timehead.equals(originalCourse.timehead)) {
						mEditTableList.remove(i);
						break;
					}
				}
				if (originalCourse == null || !mClassCourseList.get(position).name.equals(originalCourse.coursename)) {
					originalCourse.coursename = selCourseSimpleInfo.name;
					// Row originalPos / 6 of mOriginalTimeList gives the period id, as for a new
					// cell.
					originalCourse.coursetimeid = mOriginalTimeList.get(originalPos / 6).id;
					mEditTableList.add(originalCourse);
				}
			}
			// The adapter shows the changed cell straight away, whether or not it was queued.
			mAdapter.setTimetableMap(originalPos, originalCourse);
		}
	};

	/**
	 * Handles a course name typed by hand. Unlike a pick from the list, it is always queued, even
	 * if the name has not changed.
	 */
	private ScheduleCourseSelDialog.ContentEditListener mCourseEditListener = new ScheduleCourseSelDialog.ContentEditListener() {
		@Override
		public void onContentEditListener(String courseName, TimetableInfo originalCourse, int originalPos) {
			if (originalCourse.id == null || "".equals(originalCourse.id)) {
				int setCount = mSetTableList.size();
				for (int i = 0; i < setCount; i++) {
					if (mSetTableList.get(i).weekday.equals(originalCourse.weekday)
							&& mSetTableList.get(i).timehead.equals(originalCourse.timehead)) {
						mSetTableList.remove(i);
						break;
					}
				}
				originalCourse.coursename = courseName;
				originalCourse.coursetimeid = mOriginalTimeList.get(originalPos / 6).id;
				mSetTableList.add(originalCourse);
			} else {
				int editCount = mEditTableList.size();
				for (int i = 0; i < editCount; i++) {
					if (mEditTableList.get(i).weekday.equals(originalCourse.weekday)
							&& mEditTableList.get(i).timehead.equals(originalCourse.timehead)) {
						mEditTableList.remove(i);
						break;
					}
				}
				originalCourse.coursename = courseName;
				originalCourse.coursetimeid = mOriginalTimeList.get(originalPos / 6).id;
				mEditTableList.add(originalCourse);
			}
			mAdapter.setTimetableMap(originalPos, originalCourse);
		}
	};

	/**
	 * Runs when the user confirms the two time pickers for row mEditTimeIndex.
	 */
	private DateTimePickerDialog.onSetButtonClickListener mTimeEditListener = new DateTimePickerDialog.onSetButtonClickListener() {
		@Override
		public void onSetButtonClick() {
			String startTime = customWidgets.getStartTimeFromDatePickerDialog();
			String endTime = customWidgets.getEndTimeFromDatePickerDialog();

			// The period is taken from the confirmed list. The same object is then changed in
			// place and put back into mTimeList.
			CourseTimeInfo originalInfo = mOriginalTimeList.get(mEditTimeIndex);
			// The order checks are skipped when the start and end times match the stored ones.
			if (!(originalInfo.starttime != null && originalInfo.endtime != null
					&& startTime.equals(originalInfo.starttime) && endTime.equals(originalInfo.endtime))) {
				int mTimeListCount;
				// Walks back to the nearest earlier row with a real end time, skipping empty and
				// "00:00" values. The new start must be later than that end. For example, with an
				// earlier end of 08:45, a start of 08:45 is rejected and 08:50 is accepted. A
				// rejection shows a toast and changes nothing.
				for (int i = mEditTimeIndex - 1; i >= 0; i--) {
					CourseTimeInfo timeInfo = mTimeList.get(i);
					if (timeInfo.endtime == null || "".equals(timeInfo.endtime) || "00:00".equals(timeInfo.endtime)) {
						continue;
					}
					if (compareTime(startTime, timeInfo.endtime) > 0) {
						break;
					} else {
						customWidgets.showCustomToast("选择的时间必须大于之前课程的时间！");
						return;
					}
				}
				mTimeListCount = mTimeList.size();
				// The same check going forward: the nearest later real start must be later than
				// the new end.
				for (int i = mEditTimeIndex + 1; i < mTimeListCount; i++) {
					CourseTimeInfo timeInfo = mTimeList.get(i);
					if (timeInfo.starttime == null || "".equals(timeInfo.starttime) || "00:00".equals(timeInfo.starttime)) {
						continue;
					}
					if (compareTime(timeInfo.starttime, endTime) > 0) {
						break;
					} else {
						customWidgets.showCustomToast("选择的时间必须小于之后课程的时间！");
						return;
					}
				}
			}

			// A period with a classid and a non-empty id is treated as already on the server and
			// is queued as an edit. Any other period is queued as an add. In both cases an earlier
			// entry with the same timename is replaced.
			if (originalInfo.classid != null && !"".equals(originalInfo.id)) {
				int editCount = mEditTimeList.size();
				for (int i = 0; i < editCount; i++) {
					if (mEditTimeList.get(i).timename.equals(originalInfo.timename)) {
						mEditTimeList.remove(i);
						break;
					}
				}
				originalInfo.starttime = startTime;
				originalInfo.endtime = endTime;
				mEditTimeList.add(originalInfo);
			} else {
				int setCount = mSetTimeList.size();
				for (int i = 0; i < setCount; i++) {
					if (mSetTimeList.get(i).timename.equals(originalInfo.timename)) {
						mSetTimeList.remove(i);
						break;
					}
				}
				originalInfo.starttime = startTime;
				originalInfo.endtime = endTime;
				mSetTimeList.add(originalInfo);
			}
			// Putting the row back at its index keeps the grid order and count the same.
			mTimeList.remove(mEditTimeIndex);
			mTimeList.add(mEditTimeIndex, originalInfo);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onCancelButtonClick() {
		}

		// Parses "HH:mm" text into the hour and minute of two Calendar instances and returns their
		// compareTo result. It is positive when time1 is at least a minute later than time2. Text
		// without a colon or with non-numeric parts throws.
		private int compareTime(String time1, String time2) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time1.split(":")[0]));
			calendar1.set(Calendar.MINUTE, Integer.valueOf(time1.split(":")[1]));
			calendar1.set(Calendar.MILLISECOND, 0);
			Calendar calendar2 = Calendar.getInstance();
			calendar2.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time2.split(":")[0]));
			calendar2.set(Calendar.MINUTE, Integer.valueOf(time2.split(":")[1]));
			calendar2.set(Calendar.MILLISECOND, 0);
			return calendar1.compareTo(calendar2);
		}
	};

	/**
	 * Only ACTION_MOVE on the grid is consumed, which keeps it from scrolling. Taps pass through
	 * and still reach onItemClick.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.timetable_gv) { // 禁止GridView拖动
			if (MotionEvent.ACTION_MOVE == event.getAction()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Active only in edit mode. Column 0 of each six-cell row is the period time cell, and the
	 * other columns are course cells of the same period.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "isEdit=" + mAdapter.isEdit() + "; arg2=" + position);
		if (mAdapter.isEdit()) {
			// For example, position 12 is row 2, column 0, so it opens the time picker for the
			// third period. Position 13 is a course cell in that same row.
			if (position % 6 == 0) {
				mEditTimeIndex = position / 6;
				customWidgets.showTwoTimePickerDialog(mTimeEditListener, mTimeList.get(position / 6).starttime,
						mTimeList.get(position / 6).endtime);
			} else {
				CourseTimeInfo info = mTimeList.get(position / 6);
				// A course-list request still running from an earlier tap is cancelled, so only
				// the latest cell opens a dialog.
				TaskUtil.cancelTask(getClassCourseByClassIdTask);
				getClassCourseByClassIdTask =
						new GetCourseByGradeIdTask(mAdapter.getOriginalCourse(position), position).execute();
			}
		}
	}

	/**
	 * Joins each field of the periods into one comma-separated string, in the order ids, classids,
	 * start times, end times, names. For example, start times 08:00 and 09:00 give "08:00,09:00".
	 * Returns null for a null or empty list. The batch callers only use it with more than one
	 * entry.
	 */
	private String[] getCourseTimeInfoParams(List<CourseTimeInfo> courseTimeList) {
		String[] ss = null;
		String ids = "";
		String classids = "";
		String starttimes = "";
		String endtimes = "";
		String timenames = "";
		if (courseTimeList != null && courseTimeList.size() > 0) {
			int count = courseTimeList.size();
			for (int i = 0; i < count; i++) {
				CourseTimeInfo courseTimeInfo = courseTimeList.get(i);
				ids += courseTimeInfo.id + ",";
				classids += courseTimeInfo.classid + ",";
				starttimes += courseTimeInfo.starttime + ",";
				endtimes += courseTimeInfo.endtime + ",";
				timenames += courseTimeInfo.timename + ",";
			}
			// Each string ends with a comma from the loop, and substring drops that last comma.
			ss =
					new String[] { ids.substring(0, ids.length() - 1), classids.substring(0, classids.length() - 1),
							starttimes.substring(0, starttimes.length() - 1),
							endtimes.substring(0, endtimes.length() - 1),
							timenames.substring(0, timenames.length() - 1) };
		}
		return ss;
	}

	/**
	 * Same joining for cells. The positions are ids, classids, start times, end times, timeheads,
	 * weekdays, course names, period ids (0 to 7). Returns null when the list is null or empty.
	 */
	private String[] getTimetableInfoParams(List<TimetableInfo> timetableList) {
		String[] ss = null;
		String ids = "";
		String classids = "";
		String starttimes = "";
		String endtimes = "";
		String timeheads = "";
		String weekdays = "";
		String coursenames = "";
		String coursetimeids = "";
		if (timetableList != null && timetableList.size() > 0) {
			int count = timetableList.size();
			for (int i = 0; i < count; i++) {
				TimetableInfo timetableInfo = timetableList.get(i);
				ids += timetableInfo.id + ",";
				classids += timetableInfo.classid + ",";
				starttimes += timetableInfo.starttime + ",";
				endtimes += timetableInfo.endtime + ",";
				timeheads += timetableInfo.timehead + ",";
				weekdays += timetableInfo.weekday + ",";
				coursenames += timetableInfo.coursename + ",";
				coursetimeids += timetableInfo.coursetimeid + ",";
			}
			// The cells keep the same order in every string, so the nth value of each field
			// belongs to the same cell.
			ss =
					new String[] { ids.substring(0, ids.length() - 1), classids.substring(0, classids.length() - 1),
							starttimes.substring(0, starttimes.length() - 1),
							endtimes.substring(0, endtimes.length() - 1),
							timeheads.substring(0, timeheads.length() - 1),
							weekdays.substring(0, weekdays.length() - 1),
							coursenames.substring(0, coursenames.length() - 1),
							coursetimeids.substring(0, coursetimeids.length() - 1) };
		}
		return ss;
	}
}
