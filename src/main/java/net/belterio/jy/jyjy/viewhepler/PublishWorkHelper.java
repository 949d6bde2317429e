/*
 * Runs the homework form from loading the teacher's class and course pairs to sending the form.
 * The constructor wires the three buttons, sets today's date and starts GetClassCourseTask, which
 * fills mClassCourseList for the picker dialog. mSelClassCourse, mHomeworkDate and mEditInfo are
 * the state that publish() checks and PublishTask sends. mEditInfo chooses between addHomework and
 * editHomework, and it also picks the success toast. The two task fields let a new load or send
 * start only after TaskUtil reports the previous one finished.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AddHomeworkActivity;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ClassCourse;
import net.belterio.jy.jyjy.model.GetTeacherClassCourseByUidRet;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * The homework form of AddHomeworkActivity: the teacher picks one of their class and course pairs,
 * a date and writes the homework, then publishes it (addHomework) or, for homework passed to
 * initData, saves the change (editHomework). On success the screen closes with RESULT_OK.
 */
public class PublishWorkHelper implements View.OnClickListener {

    /**
     * One pattern serves three uses: the text on the date button, the value sent as the homework
     * date, and the text showDateDialog parses back.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private AddHomeworkActivity context;
    private Button mClassBtn, mDateBtn, mPublishBtn;
    private EditText mContentEt;
    /**
     * Stays empty until a load succeeds; showClassCourseDialog checks for empty to decide whether
     * to load again.
     */
    private List<ClassCourse> mClassCourseList = new ArrayList<ClassCourse>();
    /**
     * Null until the user picks an entry or initData fills it; publish() refuses to send while it
     * is null.
     */
    private ClassCourse mSelClassCourse;
    private String mHomeworkDate;
    /**
     * Non-null only after initData; it switches sending to editHomework with its id and changes
     * the success toast.
     */
    private PublishedHomeworkInfo mEditInfo;
    private AsyncTask<?, ?, ?> mClassCourseTask, mPublishTask;

    public PublishWorkHelper(AddHomeworkActivity context, View rootView) {
        this.context = context;
        mClassBtn = (Button) rootView.findViewById(R.id.publish_work_class_btn);
        mDateBtn = (Button) rootView.findViewById(R.id.publish_work_date_btn);
        mContentEt = (EditText) rootView.findViewById(R.id.publish_work_content_et);
        mPublishBtn = (Button) rootView.findViewById(R.id.publish_work_publish_btn);
        mClassBtn.setOnClickListener(this);
        mDateBtn.setOnClickListener(this);
        mPublishBtn.setOnClickListener(this);
        // The date starts at today, so a form sent without opening the picker carries today's
        // date.
        setDate(DATE_FORMAT.format(Calendar.getInstance().getTime()));
        // The list loads as soon as the form exists, so it may be ready by the time the class
        // button is tapped.
        mClassCourseTask = new GetClassCourseTask().execute();
    }

    /** Fills the form with homework already published, which publishing then edits. */
    public void initData(PublishedHomeworkInfo info) {
        mEditInfo = info;
        // Builds the selection from the homework itself, so an edit can be saved without picking
        // again. gradename is not copied, so the button reads class name plus course name only.
        mSelClassCourse = new ClassCourse();
        mSelClassCourse.classid = info.classid;
        mSelClassCourse.classname = info.classname;
        mSelClassCourse.courseid = info.courseid;
        mSelClassCourse.coursename = info.coursename;
        mSelClassCourse.schoolid = info.schoolid;
        mSelClassCourse.schoolname = info.schoolname;
        mClassBtn.setText(info.classname + " " + info.coursename);
        mContentEt.setText(info.contents);
        // Only the first ten characters are kept, so a value in the form yyyy-MM-dd HH:mm:ss
        // becomes its yyyy-MM-dd part. Shorter or null values leave today's date in place.
        if (info.homeworkdate != null && info.homeworkdate.length() >= 10) {
            setDate(info.homeworkdate.substring(0, 10));
        }
        mPublishBtn.setText("保存");
    }

    /** The form starts no screen for a result, so nothing comes back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Hides the keyboard when the screen goes to the background. */
    public void onPause() {
        // Uses the content field's window token, because that field is the one that holds the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_work_class_btn:
                showClassCourseDialog();
                break;
            case R.id.publish_work_date_btn:
                showDateDialog();
                break;
            case R.id.publish_work_publish_btn:
                publish();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the field and the button text together, so the date shown is always the date sent.
     */
    private void setDate(String date) {
        mHomeworkDate = date;
        mDateBtn.setText(date);
    }

    private void showClassCourseDialog() {
        // With nothing to show, the tap asks for the list again, but only once the previous load
        // has finished.
        if (mClassCourseList.isEmpty()) {
            context.customWidgets.showCustomToast("没有可选的班级课程");
            if (TaskUtil.isTaskFinished(mClassCourseTask)) {
                mClassCourseTask = new GetClassCourseTask().execute();
            }
            return;
        }
        // Labels are built in list order, so the dialog's which index maps straight back into
        // mClassCourseList.
        String[] items = new String[mClassCourseList.size()];
        for (int i = 0; i < items.length; i++) {
            ClassCourse item = mClassCourseList.get(i);
            items[i] = item.gradename + item.classname + " " + item.coursename;
        }
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSelClassCourse = mClassCourseList.get(which);
                mClassBtn.setText(mSelClassCourse.gradename + mSelClassCourse.classname + " "
                        + mSelClassCourse.coursename);
            }
        }).show();
    }

    /**
     * Opens on the chosen date. If parsing fails, the Calendar keeps today.
     */
    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DATE_FORMAT.parse(mHomeworkDate));
        } catch (Exception ignored) {
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker gives the month zero-based, as Calendar.set expects, so no shift is
                // needed.
                picked.set(year, month, dayOfMonth);
                setDate(DATE_FORMAT.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void publish() {
        // Trimmed first, so content made only of spaces counts as empty.
        String content = mContentEt.getText().toString().trim();
        if (mSelClassCourse == null) {
            context.customWidgets.showCustomToast("请选择班级和课程！");
            return;
        }
        if (content.length() == 0) {
            context.customWidgets.showCustomToast("请输入作业内容！");
            return;
        }
        // A tap while a send is running does nothing, so the same homework is not sent twice.
        if (TaskUtil.isTaskFinished(mPublishTask)) {
            mPublishTask = new PublishTask(content).execute();
        }
    }

    private class GetClassCourseTask extends AsyncTask<Void, Void, GetTeacherClassCourseByUidRet> {

        @Override
        protected GetTeacherClassCourseByUidRet doInBackground(Void... params) {
            try {
                // A thrown exception becomes null, and onPostExecute hands that null to
                // Result.checkResult like any reply.
                return ServiceInterface.getTeacherClassCourseByUid(context, XxtApplication.user.userid, "", "");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(GetTeacherClassCourseByUidRet result) {
            // The list is replaced only on a checked reply that carries a list. A failed load
            // keeps whatever was there before.
            if (Result.checkResult(context, result, false) && result.classcourselist != null) {
                mClassCourseList.clear();
                mClassCourseList.addAll(result.classcourselist);
            }
        }
    }

    private class PublishTask extends AsyncTask<Void, Void, Result> {
        private String content;

        PublishTask(String content) {
            this.content = content;
        }

        @Override
        protected void onPreExecute() {
            context.customWidgets.showProgressDialog("正在提交作业...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            try {
                // Without mEditInfo this is a new homework; otherwise the same fields go to
                // editHomework with the homework's id.
                if (mEditInfo == null) {
                    return ServiceInterface.addHomework(context, XxtApplication.user.userid,
                            mSelClassCourse.classid, mSelClassCourse.schoolid, content, mHomeworkDate,
                            mSelClassCourse.coursename);
                }
                return ServiceInterface.editHomework(context, XxtApplication.user.userid, mEditInfo.id,
                        mSelClassCourse.classid, mSelClassCourse.schoolid, content, mHomeworkDate,
                        mSelClassCourse.coursename);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            // The progress dialog is hidden before the check, so it also closes when the send
            // fails.
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast(mEditInfo == null ? "作业发布成功！" : "作业修改成功！");
                // RESULT_OK tells the screen that opened this one that homework changed. On
                // failure the form stays open with its input intact.
                context.setResult(android.app.Activity.RESULT_OK);
                context.finish();
            }
        }
    }
}
