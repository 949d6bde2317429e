/*
 * Lets the user set the course of one timetable cell, either by tapping a course in a grid or by
 * typing a name and confirming. Each path compares the choice with the current course's name. Only
 * when the two differ, or when there is no current course, it calls its own listener, passing the
 * current course and the cell position back unchanged. The dialog then cancels itself, and a blank
 * typed name is the one case that keeps it open.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.ScheduleCourseSelAdapter;
import net.belterio.jy.jyjy.model.ClassCourseSimpleInfo;
import net.belterio.jy.jyjy.model.TimetableInfo;

public class ScheduleCourseSelDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

	private GridView						mContentGv;
	private Button							mEnsureBtn;
	private EditText						mCourseEt;

	private Context							mContext;
	private ItemSelListener					mItemSelListener;
	private ContentEditListener				mContentEditListener;
	private ScheduleCourseSelAdapter		mCourseSelAdapter;

	private List<ClassCourseSimpleInfo>		mClassCourseList;
	/**
	 * May be null for an empty cell, and null makes any choice count as a change.
	 */
	private TimetableInfo					mCurCourse;
	/**
	 * Used here only to be handed back to the listeners, so the caller can tell which cell was
	 * clicked.
	 */
	private int								mClickedPos;

	public ScheduleCourseSelDialog(Context context, ItemSelListener itemSelListener,
			ContentEditListener contentEditListener, List<ClassCourseSimpleInfo> classCourseList, TimetableInfo curCourse,
			int clickedPos) {
		super(context);
		mContext = context;
		mItemSelListener = itemSelListener;
		mContentEditListener = contentEditListener;
		mClassCourseList = classCourseList;
		mCurCourse = curCourse;
		mClickedPos = clickedPos;
	}

	public ScheduleCourseSelDialog(Context context, int theme, ItemSelListener itemSelListener,
			ContentEditListener contentEditListener, List<ClassCourseSimpleInfo> classCourseList, TimetableInfo curCourse,
			int clickedPos) {
		super(context, theme);
		mContext = context;
		mItemSelListener = itemSelListener;
		mContentEditListener = contentEditListener;
		mClassCourseList = classCourseList;
		mCurCourse = curCourse;
		mClickedPos = clickedPos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sel_schedule_course);

		initViews();
		initDatas();
		setListeners();
	}

	private void initViews() {
		mCourseEt = (EditText) findViewById(R.id.custom_et);
		mEnsureBtn = (Button) findViewById(R.id.ok_btn);
		mContentGv = (GridView) findViewById(R.id.course_gv);
	}

	private void initDatas() {
		mCourseSelAdapter = new ScheduleCourseSelAdapter(mContext, mClassCourseList);
		mContentGv.setAdapter(mCourseSelAdapter);
	}

	private void setListeners() {
		// 取消按钮事件
		findViewById(R.id.cancel).setOnClickListener(this);
		mEnsureBtn.setOnClickListener(this);
		mContentGv.setOnItemClickListener(this);
	}

	public interface ItemSelListener {

		void onItemSelListener(int pos, TimetableInfo curCourse, int clickedPos);
	}

	public interface ContentEditListener {

		void onContentEditListener(String content, TimetableInfo curCourse, int clickedPos);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mClassCourseList, which is the same list given to the adapter. Tapping
		// a course with the current name (say both are Math) skips the callback and only closes
		// the dialog.
		if (mCurCourse == null || !mClassCourseList.get(position).name.equals(mCurCourse.coursename)) {
			mItemSelListener.onItemSelListener(position, mCurCourse, mClickedPos);
		}
		cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			cancel();
			break;
		case R.id.ok_btn:
			String msg = mCourseEt.getText().toString();
			// Blank or whitespace-only input shows a toast and returns without closing. The cast
			// requires the dialog's context to be a BaseActivity.
			if (msg == null || "".equals(msg.trim())) {
				((BaseActivity) mContext).customWidgets.showCustomToast("请输入课程名称！");
				return;
			}
			// The text is compared and passed on untrimmed, so "Art " differs from a current "Art"
			// and is reported.
			if (mCurCourse == null || !msg.equals(mCurCourse.coursename)) {
				mContentEditListener.onContentEditListener(msg, mCurCourse, mClickedPos);
			}
			cancel();
			break;
		}
	}
}
