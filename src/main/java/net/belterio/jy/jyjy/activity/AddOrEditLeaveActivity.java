/*
 * Lets the user add a new leave request for the current child or edit an existing one, depending
 * on whether the "leave_info" intent extra is present. getData reads that extra, setData turns it
 * (or defaults) into the mLeave* string fields, and refreshView copies those fields into the
 * widgets; after that, radio, date-dialog and picker callbacks update the fields directly. In add
 * mode the user must pick a class, which clears any chosen teacher, and then a teacher whose list
 * is fetched on first tap. Submit validates the fields and runs AddLeaveTask or EditLeaveTask in
 * the background; on success the screen sets RESULT_OK and finishes.
 */
package net.belterio.jy.jyjy.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdInfo;
import net.belterio.jy.jyjy.model.GetTeacherListByClassidRet;
import net.belterio.jy.jyjy.model.MemberInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog.onSetButtonClickListener;
import net.belterio.jy.jyjy.widget.SchoolSelDialog;
import net.belterio.jy.jyjy.widget.SchoolSelDialog.SchoolSeItemSelListener;
import net.belterio.jy.jyjy.widget.TeacherSelDialog;
import net.belterio.jy.jyjy.widget.TeacherSelDialog.TeacherItemSelListener;

/**
 * 请假添加修改页面
 */

public class AddOrEditLeaveActivity extends BaseActivity implements
        OnCheckedChangeListener {
    private static final String TAG = AddOrEditLeaveActivity.class
            .getSimpleName();
    /**
     * Leave being edited, taken from the intent; null means add mode, and that choice controls
     * validation, visibility and which task is submitted.
     */
    private GetLeaveListByStudentIdInfo mLeaveInfo;
    /**
     * Class chosen in the class dialog; its classid, gradeid and schoolid are sent when adding,
     * and it is needed before teachers can be loaded.
     */
    private SchoolInfoForUser mSchoolInfo;
    /**
     * Teacher chosen from mClassTeacherList; reset to null whenever the class changes, so a
     * teacher always belongs to the current class.
     */
    private MemberInfo mTeacherinfo;
    /**
     * Teachers of mSchoolInfo's class, loaded once per class; null or empty makes the teacher
     * button fetch it again.
     */
    List<MemberInfo> mClassTeacherList;

    /**
     * Leave type code sent to the server: "2" when the sick radio is checked, otherwise "1".
     */
    private String mLeaveType = "1";
    private String mDayNum = "0"; // 请假天数
    private String mComm = ""; // 请假理由
    /**
     * Start and end are full "yyyy-MM-dd HH:mm:ss" strings; the date dialogs cut the last 9
     * characters (" HH:mm:ss") to get the date back.
     */
    private String mLeaveStart = ""; // 请假开始时间
    private String mLeaveEnd = ""; // 请假结束时间

    private SchoolSelDialog mSchoolSelDialog;
    private TeacherSelDialog mTeacherSelDialog;

    private RadioGroup mLeaveTypeRg;
    private RadioButton mCasualRb; // 事假
    private RadioButton mSickRb; // 病假

    private LinearLayout mClassLl;
    private Button mClassBtn; // 班级选择选择按钮
    private LinearLayout mTeacherLl;
    private Button mTeacherBtn; // 老师选择按钮
    private EditText mLeaveNumEt; // 请假天数
    private EditText mCommEt; // 请假理由
    private Button mStartTimeBtn; // 请假开始时间
    private Button mEndTimeBtn; // 请假结束时间
    private Button mSubmitBtn; // 提交按钮
    private ScrollView mContentSv;

    /**
     * Kept so a repeated tap can cancel the previous run via TaskUtil.cancelTask before a new one
     * starts.
     */
    private AsyncTask<?, ?, ?> getTeacherListByClassidTask;
    private AsyncTask<?, ?, ?> addLeaveTask;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_add_or_edit_leave);
    }

    @Override
    protected void initView() {
        mLeaveTypeRg = (RadioGroup) findViewById(R.id.leave_edit_type_rg);
        mCasualRb = (RadioButton) findViewById(R.id.leave_edit_casual_type_rb);
        mSickRb = (RadioButton) findViewById(R.id.leave_edit_sick_type_rb);
        mClassLl = (LinearLayout) findViewById(R.id.leave_edit_class_ll);
        mClassBtn = (Button) findViewById(R.id.leave_edit_class_btn);
        mTeacherLl = (LinearLayout) findViewById(R.id.leave_edit_teacher_ll);
        mTeacherBtn = (Button) findViewById(R.id.leave_edit_teacher_btn);
        mLeaveNumEt = (EditText) findViewById(R.id.leave_edit_leave_num_et);
        mCommEt = (EditText) findViewById(R.id.leave_edit_input_et);
        mStartTimeBtn = (Button) findViewById(R.id.leave_edit_start_time_btn);
        mEndTimeBtn = (Button) findViewById(R.id.leave_edit_end_time_btn);
        mSubmitBtn = (Button) findViewById(R.id.leave_edit_submit_btn);
        mContentSv = (ScrollView) findViewById(R.id.leave_edit_content_sv);
    }

    @Override
    protected void setView() {
        // The activity itself handles the leave type radio changes and, through setViewsOnclick,
        // the clicks on the back, picker, time and submit buttons.
        mLeaveTypeRg.setOnCheckedChangeListener(this);
        // 设置输入框滚动监听
        mCommEt.setOnTouchListener(new ScrollForEditListen());
        View rootView = findViewById(R.id.leave_eddit_root_ll);
        CommApi.setViewsOnclick(rootView, new int[] { R.id.back,
                R.id.leave_edit_class_btn, R.id.leave_edit_teacher_btn,
                R.id.leave_edit_start_time_btn, R.id.leave_edit_end_time_btn,
                R.id.leave_edit_submit_btn }, this);
    }

    @Override
    protected void getData() {
        // Must run before setData and refreshView, because both branch on whether this is null.
        mLeaveInfo = (GetLeaveListByStudentIdInfo) getIntent()
                .getSerializableExtra("leave_info");
        setData();
        refreshView();
    }

    /** 设置数据 */
    private void setData() {
        // Add mode: casual leave, 0 days, empty reason, and a whole-day range on today's date.
        if (mLeaveInfo == null) {
            // 准备一些空的初始数据
            mLeaveType = "1";
            mDayNum = "0";
            mComm = "";
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA);
            // Start gets 00:00:00 and end gets 23:59:59, the same times the pickers use for a
            // morning start and an afternoon end.
            mLeaveStart = sd.format(new Date()) + " 00:00:00";
            mLeaveEnd = sd.format(new Date()) + " 23:59:59";
        } else {
            // 准备修改的数据
            if (mLeaveInfo.leavetype == null || "".equals(mLeaveInfo.leavetype)) {
                // A missing or empty type on the stored leave falls back to "1", so the radio
                // group always has a valid selection.
                mLeaveType = "1";
            } else {
                mLeaveType = mLeaveInfo.leavetype;
            }
            // Edit mode copies the stored values unchanged; none of these are checked for null
            // here.
            mDayNum = mLeaveInfo.daynum;
            mComm = mLeaveInfo.leavecomm;
            mLeaveStart = mLeaveInfo.leavestart;
            mLeaveEnd = mLeaveInfo.leaveend;
        }
    }

    /** 更新显示 */
    private void refreshView() {
        // 设置请假类型
        if (mLeaveType != null && "2".equals(mLeaveType)) {
            // Both buttons are set explicitly; checking them fires onCheckedChanged, which
            // rewrites mLeaveType to the same value.
            mCasualRb.setChecked(false);
            mSickRb.setChecked(true);
        } else {
            mCasualRb.setChecked(true);
            mSickRb.setChecked(false);
        }
        // 设置班级选项
        if (mLeaveInfo == null) {
            // 当为添加的时候，班级和老师的选择是可以点击的
            mClassLl.setVisibility(View.VISIBLE);
            mTeacherLl.setVisibility(View.VISIBLE);
            // On first display both selections are null, so the buttons keep their layout text
            // until a choice is made.
            if (mSchoolInfo != null) {
                mClassBtn.setText(mSchoolInfo.schoolname + mSchoolInfo.gradename
                        + mSchoolInfo.classname);
            }
            if (mTeacherinfo != null) {
                mTeacherBtn.setText(mTeacherinfo.name);
            }
        } else {
            // 当为修改的时候，班级和老师的选择是不需要显示的
            mClassLl.setVisibility(View.GONE);
            // When editing, class and teacher cannot change; EditLeaveTask does not send them.
            mTeacherLl.setVisibility(View.GONE);
        }
        // Concatenation with "" shows "null" instead of failing if the stored day count is null.
        mLeaveNumEt.setText("" + mDayNum);
        mCommEt.setText(mComm);
        mStartTimeBtn.setText(DateFormatUtil.getStartTime(mLeaveStart));
        mEndTimeBtn.setText(DateFormatUtil.getEndTime(mLeaveEnd));
    }

    /** 添加修改请假 */
    private void addLeave() {
        // Reads the typed values back, because the EditTexts are not bound to the fields as the
        // user types.
        mDayNum = mLeaveNumEt.getText().toString();
        mComm = mCommEt.getText().toString();
        // Class and teacher are required only in add mode; checks run in order and stop at the
        // first toast.
        if (mLeaveInfo == null && mSchoolInfo == null) {
            customWidgets.showCustomToast("请选择班级！");
            return;
        }
        if (mLeaveInfo == null && mTeacherinfo == null) {
            customWidgets.showCustomToast("请选择老师！");
            return;
        }
        // The day count must be non-blank and not "0"; any other text, including non-numeric text,
        // passes.
        if (mDayNum == null || "".equals(mDayNum.trim()) || "0".equals(mDayNum.trim())) {
            customWidgets.showCustomToast("请输入请假天数！");
            return;
        }
        if (mComm == null || "".equals(mComm.trim())) {
            customWidgets.showCustomToast("请输入请假事由！");
            return;
        }
        if (mLeaveStart == null || "".equals(mLeaveStart.trim())) {
            customWidgets.showCustomToast("请选择请假开始时间！");
            return;
        }
        if (mLeaveEnd == null || "".equals(mLeaveEnd.trim())) {
            customWidgets.showCustomToast("请选择请假结束时间！");
            return;
        }
        // Cancels any submit still running so only one request result drives the screen.
        TaskUtil.cancelTask(addLeaveTask);
        if (mLeaveInfo == null) {
            addLeaveTask = new AddLeaveTask().execute();
        } else {
            addLeaveTask = new EditLeaveTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.leave_edit_class_btn:
                // The dialog is built once over the child's school list; positions it reports
                // index that same list.
                if (mSchoolSelDialog == null) {
                    mSchoolSelDialog = new SchoolSelDialog(context,
                            R.style.CustomDialog, mSchoolItemSelListener,
                            XxtApplication.child.schoolinfolist);
                }
                mSchoolSelDialog.show();
                break;
            case R.id.leave_edit_teacher_btn:
                // Without a class there is no classid to query, so only a toast is shown.
                if (mSchoolInfo == null) {
                    // 还没选班级
                    customWidgets.showCustomToast("请选择班级！");
                    break;
                } else if (mClassTeacherList == null
                        || mClassTeacherList.size() == 0) {
                    // On the first tap for a class the list is fetched, and the task opens the
                    // dialog itself when it finishes.
                    TaskUtil.cancelTask(getTeacherListByClassidTask);
                    getTeacherListByClassidTask = new GetTeacherListByClassidTask().execute();
                } else {
                    // A cached dialog is reused; selecting a class sets it to null so the next tap
                    // builds one for the new class's list.
                    if (mTeacherSelDialog == null) {
                        mTeacherSelDialog = new TeacherSelDialog(context,
                                R.style.CustomDialog, mTeacherItemSelListener,
                                mClassTeacherList);
                    }
                    mTeacherSelDialog.show();
                }
                break;
            case R.id.leave_edit_start_time_btn:
                // The dialog gets the date part (last 9 characters removed) plus the half-day type
                // worked out from the time part.
                customWidgets.showDateForLeaveDialog(startTimeListener,
                        DateFormatUtil.parse1(mLeaveStart.substring(0,
                                mLeaveStart.length() - 9)),
                        (DateFormatUtil.getStartTimeType(mLeaveStart)));
                break;
            case R.id.leave_edit_end_time_btn:
                customWidgets.showDateForLeaveDialog(endTimeListener,
                        DateFormatUtil.parse1(mLeaveEnd.substring(0,
                                mLeaveEnd.length() - 9)),
                        (DateFormatUtil.getEndTimeType(mLeaveEnd)));
                break;
            case R.id.leave_edit_submit_btn:
                addLeave();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the sick button, including the casual one, maps to "1".
        if (checkedId == R.id.leave_edit_sick_type_rb) {
            mLeaveType = "2";
        } else {
            mLeaveType = "1";
        }
    }

    /** 开始时间确定监听 */
    private onSetButtonClickListener startTimeListener = new onSetButtonClickListener() {

        @Override
        public void onSetButtonClick() {
            // Reads the choice back from the dialog held by customWidgets, which
            // showDateForLeaveDialog opened.
            int timeType = customWidgets.getTimeTypeFromLeaveDialog();
            String selTime = customWidgets.getDateFromLeaveDialog();
            long curTime = new Date().getTime();
            // Rejects only dates before today: picking today at 15:00 compares against today
            // 23:59:59 and passes, while yesterday fails and leaves mLeaveStart unchanged.
            if (curTime > DateFormatUtil.parse2(selTime + " 23:59:59")
                    .getTime()) {
                customWidgets.showCustomToast("请不要选择今天之前的日期！");
                return;
            }
            // 2 表示下午
            if (timeType == 2) {
                // An afternoon start begins at noon; a morning start begins at midnight.
                mLeaveStart = selTime + " 12:00:00";
            } else {
                mLeaveStart = selTime + " 00:00:00";
            }
            mStartTimeBtn.setText(DateFormatUtil.getStartTime(mLeaveStart));
        }

        @Override
        public void onCancelButtonClick() {
        }
    };

    /** 结束时间确定监听 */
    private onSetButtonClickListener endTimeListener = new onSetButtonClickListener() {

        @Override
        public void onSetButtonClick() {
            int timeType = customWidgets.getTimeTypeFromLeaveDialog();
            String selTime = customWidgets.getDateFromLeaveDialog();
            long curTime = new Date().getTime();
            if (curTime > DateFormatUtil.parse2(selTime + " 23:59:59")
                    .getTime()) {
                customWidgets.showCustomToast("请不要选择今天之前的日期！");
                return;
            }
            // 2 表示下午
            if (timeType == 2) {
                // An afternoon end runs to the end of the day; a morning end stops at 11:59:59,
                // one second before an afternoon start.
                mLeaveEnd = selTime + " 23:59:59";
            } else {
                mLeaveEnd = selTime + " 11:59:59";
            }
            mEndTimeBtn.setText(DateFormatUtil.getEndTime(mLeaveEnd));
        }

        @Override
        public void onCancelButtonClick() {
        }
    };

    /** 点击选择老师条目的监听接口，点击后实现 */
    private TeacherItemSelListener mTeacherItemSelListener = new TeacherItemSelListener() {

        @Override
        public void onItemSelListener(int position) {
            // The position indexes mClassTeacherList, so the list must be the one the dialog was
            // built from.
            mTeacherinfo = mClassTeacherList.get(position);
            mTeacherBtn.setText(mTeacherinfo.name);
        }
    };

    /** 点击选择班级条目的监听接口，点击后实现 */
    private SchoolSeItemSelListener mSchoolItemSelListener = new SchoolSeItemSelListener() {

        @Override
        public void onItemSelListener(int position) {
            // Changing the class below also clears the teacher list, dialog, selection and button
            // text, so the next teacher tap reloads for the new class.
            mSchoolInfo = XxtApplication.child.schoolinfolist.get(position);
            mClassBtn.setText(mSchoolInfo.schoolname + mSchoolInfo.gradename
                    + mSchoolInfo.classname);
            // 班级改变后，老师列表和已选老师需要重新获取
            mClassTeacherList = null;
            mTeacherSelDialog = null;
            mTeacherinfo = null;
            mTeacherBtn.setText("");
        }
    };

    /**
     * On touch down the ScrollView is told not to intercept events, so drags scroll the EditText;
     * up or cancel hands scrolling back.
     */
    class ScrollForEditListen implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mContentSv.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mContentSv.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the EditText for cursor placement and its own
            // scrolling.
            return false;
        }
    }

    /** 获取班级老师列表 */
    private class GetTeacherListByClassidTask extends AsyncTask<Void, Void, GetTeacherListByClassidRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabled while loading to stop repeat taps from starting parallel fetches.
            mTeacherBtn.setEnabled(false);
            customWidgets.showProgressDialog("正在加载教师列表");
        }

        @Override
        protected GetTeacherListByClassidRet doInBackground(Void... params) {
            // Any exception leaves ret null, which checkResult then receives as the result.
            GetTeacherListByClassidRet ret = null;
            try {
                // Passes the string "NO" as the last argument.
                ret = ServiceInterface.getTeacherListByClassid(context,
                        XxtApplication.user.userid, mSchoolInfo.classid, "NO");
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetTeacherListByClassidRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // The list is stored only when the result passes checkResult and has a non-null member
            // list.
            if (Result.checkResult(context, result, true)
                    && result.memberlist != null) {
                mClassTeacherList = result.memberlist;
                // An empty list is stored but shows an error toast; since it is empty, the next
                // tap fetches again.
                if (result.memberlist != null && result.memberlist.size() > 0) {
                    if (mTeacherSelDialog == null) {
                        mTeacherSelDialog = new TeacherSelDialog(context,
                                R.style.CustomDialog, mTeacherItemSelListener,
                                result.memberlist);
                    }
                    mTeacherSelDialog.show();
                } else {
                    customWidgets.showCustomToast("获取教师信息出错");
                }
            }
            // Re-enabled on every outcome, including failure.
            mTeacherBtn.setEnabled(true);
        }
    }

    /** 添加请假 */
    private class AddLeaveTask extends AsyncTask<Void, Void, Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabled until the request returns, so one tap sends one request.
            mSubmitBtn.setEnabled(false);
            customWidgets.showProgressDialog("正在提交请假...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            // Runs only after addLeave has confirmed mSchoolInfo and mTeacherinfo are set, which
            // it requires in add mode.
            return ServiceInterface.addStudentLeave(context,
                    XxtApplication.user.userid, XxtApplication.child.id,
                    mSchoolInfo.classid, mSchoolInfo.gradeid,
                    mSchoolInfo.schoolid, mComm, mLeaveStart, mLeaveEnd, mLeaveType,
                    mTeacherinfo.id, mDayNum);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                customWidgets.showCustomToast("请假提交成功！");
                // RESULT_OK tells the calling screen that the request was saved.
                setResult(RESULT_OK);
                finish();
            }
            mSubmitBtn.setEnabled(true);
        }
    }

    /** 修改请假 */
    private class EditLeaveTask extends AsyncTask<Void, Void, Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mSubmitBtn.setEnabled(false);
            customWidgets.showProgressDialog("正在修改请假...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            // Sends only the leave id and the editable fields; class and teacher are not sent.
            return ServiceInterface.editStudentLeave(context,
                    XxtApplication.user.userid, mLeaveInfo.id, mComm, mLeaveStart,
                    mLeaveEnd, mDayNum, mLeaveType);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                customWidgets.showCustomToast("请假修改成功！");
                setResult(RESULT_OK);
                finish();
            }
            // Re-enabled even after finish, and after a failure so the user can retry.
            mSubmitBtn.setEnabled(true);
        }
    }
}
