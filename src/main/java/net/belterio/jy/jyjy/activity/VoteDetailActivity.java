/*
 * Shows one vote's title, its text with inline image and audio markers, the author's name and a
 * list of per-option results, and lets the user re-query those results scoped to class, grade or
 * school. getData reads the vote fields from the launching Intent, renders the header through
 * refreshView and setContent, binds the shared mRegisterRptList to the adapter and starts the
 * default result query. Each of the four AsyncTask classes disables the three scope buttons,
 * fetches a GetRegisterRptByIdRet, refills the shared list in place and re-enables the buttons. A
 * scope task leaves its own button disabled afterwards, which marks the scope currently shown.
 * getRegisterRptTask holds whichever task was started last, and a new one starts only when
 * TaskUtil.isTaskFinished accepts it.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.VoteOpionAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.widget.SubListView;

/**
 * 投票结果详情信息界面
 */
public class VoteDetailActivity extends BaseActivity {

    private static final String TAG = VoteDetailActivity.class.getSimpleName();

    private TextView mTitleTv;
    private TextView mCommTv;
    private TextView mRegistNameTv;
    private Button mClassBtn;
    private Button mGradeBtn;
    private Button mSchoolBtn;
    private SubListView mOptionLv;

    /**
     * Latest query task of any of the four kinds. Every launch checks it with
     * TaskUtil.isTaskFinished first, so a tap made while that check rejects the task does nothing.
     */
    private AsyncTask<?, ?, ?> getRegisterRptTask;

    private String mTitle;
    private String mComm;
    private String mUname;
    private String mAddUserId;
    private String mRegisterId;

    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Target width handed to the image loader for inline pictures: screen width minus the margin
     * computed in getData.
     */
    private int picWidth;

    private VoteOpionAdapter adapter;
    /**
     * Passed to the adapter by reference. Every task clears and refills this same instance rather
     * than assigning a new list, so notifyDataSetChanged alone is enough to show new rows.
     */
    private List<GetRegisterRptByIdInfo> mRegisterRptList = new ArrayList<GetRegisterRptByIdInfo>();

    private String mClassId = "";
    private String mGradeId = "";
    private String mSchoolId = "";

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_detail);
    }

    @Override
    protected void initView() {
        mTitleTv = (TextView) findViewById(R.id.vote_detail_title_tv);
        mCommTv = (TextView) findViewById(R.id.vote_detail_comm_tv);
        mRegistNameTv = (TextView) findViewById(R.id.vote_detail_regist_name_tv);
        mClassBtn = (Button) findViewById(R.id.vote_detail_class_btn);
        mGradeBtn = (Button) findViewById(R.id.vote_detail_grade_btn);
        mSchoolBtn = (Button) findViewById(R.id.vote_detail_school_btn);

        mOptionLv = (SubListView) findViewById(R.id.vote_detail_lv);

        View rootView = findViewById(R.id.vote_detail_root_ll);
        CommApi.setViewsOnclick(rootView, new int[]{R.id.back, R.id.vote_detail_class_btn, R.id.vote_detail_grade_btn,
                R.id.vote_detail_school_btn}, this);
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void getData() {
        // The 50 margin goes through CommApi.getPx and then DisplayUtil.dip2px before being
        // subtracted, so picWidth is the full pixel width from getWidth minus that converted
        // margin.
        picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));

        mAsyncImageLoader = AsyncImageLoader.getInstance();
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("register_title");
        mComm = intent.getStringExtra("register_comm");
        mUname = intent.getStringExtra("register_uname");
        mAddUserId = intent.getStringExtra("register_add_user_id");
        mRegisterId = intent.getStringExtra("register_id");
        // Only a related vote's row carries its class, grade and school. Without them the scope
        // queries go out with the ids empty.
        mClassId = intent.getStringExtra("register_class_id");
        mGradeId = intent.getStringExtra("register_grade_id");
        mSchoolId = intent.getStringExtra("register_school_id");

        // Runs after the Intent fields above are read and relies on the views found in initView.
        refreshView();

        // The adapter is bound to the still empty list before any query, so a finished task only
        // has to refill the list and notify.
        adapter = new VoteOpionAdapter(0, this, mRegisterRptList, null, mOptionLv);
        mOptionLv.setAdapter(adapter);

        // The default query sends the logged-in user's id, while the three scope queries in
        // onClick send mAddUserId from the Intent.
        if(TaskUtil.isTaskFinished(getRegisterRptTask)) {
            getRegisterRptTask = new GetRegisterRptByIdTask(XxtApplication.user.userid, mRegisterId).execute();
            taskManager.addTask(getRegisterRptTask, 0);
        }
    }

    private void refreshView() {
        // A missing title or author name is shown as empty text instead of being passed to setText
        // as null.
        if(mTitle == null) {
            mTitleTv.setText("");
        } else {
            mTitleTv.setText(mTitle);
        }

        if(mUname == null) {
            mRegistNameTv.setText("");
        } else {
            mRegistNameTv.setText(mUname);
        }

        setContent(mCommTv, mComm);
    }

    /**
     * All three scope buttons are switched together: every task disables them in onPreExecute and
     * enables them again in onPostExecute.
     */
    private void setBtnEnabled(boolean enabled) {
        mClassBtn.setEnabled(enabled);
        mGradeBtn.setEnabled(enabled);
        mSchoolBtn.setEnabled(enabled);
    }

    // 带有图片和音频标记的文本
    private void setContent(TextView view,String content) {
        // Scans content for image markers between ":<imgsrc=" and "imgsrc/>:" and for audio
        // markers between the two audio delimiters below. Each match is covered by an ImageSpan:
        // images first get the default_image placeholder, which updatePic later replaces with the
        // loaded picture, while audio markers keep the voice icon. mDatas records, for each match,
        // the span, the matched text, its offsets and a type of 0 for image or 1 for audio.
        List<Map<String, Object>> mDatas = new ArrayList<Map<String, Object>>();
        SpannableString ss = new SpannableString(content);
        Matcher imgMatcher = MediaFileUtil.getFilePath(content, ":<imgsrc=", "imgsrc/>:");
        Matcher audioMatcher = MediaFileUtil.getFilePath(content, ":<auddiosrc=", "andiosrc/>:");
        Drawable imgDrawable = context.getResources().getDrawable(R.drawable.default_image);
        Drawable audioDrawable = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
        // An ImageSpan built from a Drawable draws it within the Drawable's bounds, so both icons
        // get their intrinsic size here before any span is created.
        imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
        audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(),  audioDrawable.getIntrinsicHeight());
        while (imgMatcher.find()) {
            ImageSpan imageSpan = new ImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, imgMatcher.start(), imgMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("span", imageSpan);
            map.put("group", imgMatcher.group());
            map.put("start", imgMatcher.start());
            map.put("end", imgMatcher.end());
            map.put("type", 0);
            mDatas.add(map);
            // Called once for each image match, with the same SpannableString and that match's
            // offsets, so a loaded bitmap lands exactly over its own marker.
            updatePic(view, ss, imgMatcher.group(), imgMatcher.start(), imgMatcher.end());
        }
        // Audio markers only get the icon span; no loading step follows.
        while (audioMatcher.find()) {
            ImageSpan imageSpan = new ImageSpan(audioDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, audioMatcher.start(), audioMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("span", imageSpan);
            map.put("group", audioMatcher.group());
            map.put("start", audioMatcher.start());
            map.put("end", audioMatcher.end());
            map.put("type", 1);
            mDatas.add(map);
        }
        // Shows the text with every placeholder and audio span in place. A cached image may
        // already have been applied by updatePic, and a picture that loads later calls setText
        // again from the callback.
        view.setText(ss);
    }

    /**
     * Gets the picture through mAsyncImageLoader in one of two ways. If loadDrawable returns a
     * bitmap at once, a thumbnail span is set right away. Otherwise the callback sets it when
     * loading finishes. Either way the span covers the marker's start..end range and the text is
     * set again so the TextView shows the change.
     */
    private void updatePic(final TextView view,
                           final SpannableString ss, final String group,
                           final int start, final int end) {
        try {
            // Strips both delimiters from the matched marker to get the path. For example,
            // ":<imgsrc=x.jpgimgsrc/>:" has length 23, so substring(9, 23 - 9) gives "x.jpg". Any
            // exception, such as a match shorter than both delimiters, is caught below and leaves
            // the placeholder in place.
            final String path = group.substring(":<imgsrc=".length(),group.length() - "imgsrc/>:".length());
            Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth,path, new ImageCallback() {
                @Override
                public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                    ImageSpan span = new ImageSpan(context, ImageUtil.getThumbnailBmp(imageDrawable));
                    ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(ss);
                }
            });
            if (bitmap != null) {
                ImageSpan span = new ImageSpan(context, ImageUtil.getThumbnailBmp(bitmap));
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(ss);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default display's width in pixels, which is the base of picWidth.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels; // 屏幕宽度（像素）
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        // Each scope button starts its query only when the previous task passes
        // TaskUtil.isTaskFinished, and the started task is registered with taskManager just like
        // the default query.
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.vote_detail_class_btn:
            if(TaskUtil.isTaskFinished(getRegisterRptTask)) {
                // The class, grade and school queries send mClassId, mGradeId and mSchoolId as
                // the launching Intent gave them.
                getRegisterRptTask = new QueryClassRegisterRptTask(mAddUserId, mRegisterId, mClassId).execute();
                taskManager.addTask(getRegisterRptTask, 0);
            }
            break;
        case R.id.vote_detail_grade_btn:
            if(TaskUtil.isTaskFinished(getRegisterRptTask)) {
                // The grade query sends the school id as well as the grade id, in that order.
                getRegisterRptTask = new QueryGradeRegisterRptTask(mAddUserId, mRegisterId, mSchoolId, mGradeId).execute();
                taskManager.addTask(getRegisterRptTask, 0);
            }
            break;
        case R.id.vote_detail_school_btn:
            if(TaskUtil.isTaskFinished(getRegisterRptTask)) {
                getRegisterRptTask = new QuerySchoolRegisterRptTask(mAddUserId, mRegisterId, mSchoolId).execute();
                taskManager.addTask(getRegisterRptTask, 0);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 查询班级投票结果
     */
    private class QueryClassRegisterRptTask extends AsyncTask<Void, Void, GetRegisterRptByIdRet> {
        /**
         * Copies of the request parameters, taken when onClick creates the task.
         */
        private String userid;
        private String registerid;
        private String classid;

        public QueryClassRegisterRptTask(String userid, String registerid, String classid) {
            this.userid = userid;
            this.registerid = registerid;
            this.classid = classid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The buttons are disabled before the dialog appears, so no second scope query can be
            // started from them while this one runs.
            setBtnEnabled(false);
            customWidgets.showProgressDialog("正在查询投票结果...");
        }

        @Override
        protected GetRegisterRptByIdRet doInBackground(Void... params) {
            return ServiceInterface.queryClassRegisterRpt(context, userid, registerid, classid);
        }

        @Override
        protected void onPostExecute(GetRegisterRptByIdRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // Only a result accepted by Result.checkResult replaces the list. On any other result
            // the previous rows stay on screen.
            if (Result.checkResult(context, result, true)) {
                // The list is cleared before refilling, so a null or empty votesrptlist leaves the
                // list empty instead of showing the old scope's rows.
                mRegisterRptList.clear();
                if (result.votesrptlist != null && result.votesrptlist.size() > 0) {
                    for (GetRegisterRptByIdInfo msg : result.votesrptlist) {
                        // Each row gets the logged-in user's id and this vote's id, overwriting
                        // whatever the response carried.
                        msg.userid = XxtApplication.user.userid;
                        msg.voteid = registerid;
                    }
                    mRegisterRptList.addAll(result.votesrptlist);
                }
                adapter.notifyDataSetChanged();
            }
            // The buttons come back whether or not the query succeeded. Then the class button
            // alone is disabled again, marking class as the current scope and leaving grade and
            // school selectable.
            setBtnEnabled(true);
            mClassBtn.setEnabled(false);
        }
    }

    /**
     * 查询年级投票结果
     */
    private class QueryGradeRegisterRptTask extends AsyncTask<Void, Void, GetRegisterRptByIdRet> {
        /**
         * Copies of the request parameters, including the school id that the grade query also
         * sends.
         */
        private String userid;
        private String registerid;
        private String schoolid;
        private String gradeid;

        public QueryGradeRegisterRptTask(String userid, String registerid, String schoolid, String gradeid) {
            this.userid = userid;
            this.registerid = registerid;
            this.schoolid = schoolid;
            this.gradeid = gradeid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setBtnEnabled(false);
            customWidgets.showProgressDialog("正在查询投票结果...");
        }

        @Override
        protected GetRegisterRptByIdRet doInBackground(Void... params) {
            return ServiceInterface.queryGradeRegisterRpt(context, userid, registerid, schoolid, gradeid);
        }

        @Override
        protected void onPostExecute(GetRegisterRptByIdRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // Same handling as the class query: only an accepted result replaces the rows, each
            // row is stamped with the user and vote ids, and the adapter is notified.
            if (Result.checkResult(context, result, true)) {
                mRegisterRptList.clear();
                if (result.votesrptlist != null && result.votesrptlist.size() > 0) {
                    for (GetRegisterRptByIdInfo msg : result.votesrptlist) {
                        msg.userid = XxtApplication.user.userid;
                        msg.voteid = registerid;
                    }
                    mRegisterRptList.addAll(result.votesrptlist);
                }
                adapter.notifyDataSetChanged();
            }
            setBtnEnabled(true);
            // Grade becomes the scope marked by a disabled button.
            mGradeBtn.setEnabled(false);
        }
    }

    /**
     * 查询学校投票结果
     */
    private class QuerySchoolRegisterRptTask extends AsyncTask<Void, Void, GetRegisterRptByIdRet> {
        /**
         * Copies of the request parameters, taken when onClick creates the task.
         */
        private String userid;
        private String registerid;
        private String schoolid;

        public QuerySchoolRegisterRptTask(String userid, String registerid, String schoolid) {
            this.userid = userid;
            this.registerid = registerid;
            this.schoolid = schoolid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setBtnEnabled(false);
            customWidgets.showProgressDialog("正在查询投票结果...");
        }

        @Override
        protected GetRegisterRptByIdRet doInBackground(Void... params) {
            return ServiceInterface.querySchoolRegisterRpt(context, userid, registerid, schoolid);
        }

        @Override
        protected void onPostExecute(GetRegisterRptByIdRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // Same handling as the other scope queries: only an accepted result replaces the rows,
            // and each row is stamped with the user and vote ids.
            if (Result.checkResult(context, result, true)) {
                mRegisterRptList.clear();
                if (result.votesrptlist != null && result.votesrptlist.size() > 0) {
                    for (GetRegisterRptByIdInfo msg : result.votesrptlist) {
                        msg.userid = XxtApplication.user.userid;
                        msg.voteid = registerid;
                    }
                    mRegisterRptList.addAll(result.votesrptlist);
                }
                adapter.notifyDataSetChanged();
            }
            setBtnEnabled(true);
            // School becomes the scope marked by a disabled button.
            mSchoolBtn.setEnabled(false);
        }
    }

    /**
     * 默认查询投票结果
     */
    private class GetRegisterRptByIdTask extends AsyncTask<Void, Void, GetRegisterRptByIdRet> {
        /**
         * Parameters for the unscoped query started from getData.
         */
        private String userid;
        private String registerid;

        public GetRegisterRptByIdTask(String userid, String registerid) {
            this.userid = userid;
            this.registerid = registerid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setBtnEnabled(false);
            customWidgets.showProgressDialog("正在查询投票结果...");
        }

        @Override
        protected GetRegisterRptByIdRet doInBackground(Void... params) {
            // Passes the literal "YES" through to ServiceInterface.getRegisterRptById, together
            // with the user and vote ids.
            return ServiceInterface.getRegisterRptById(context, userid, registerid, "YES");
        }

        @Override
        protected void onPostExecute(GetRegisterRptByIdRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // Refills the shared list the same way as the three scope queries do.
            if (Result.checkResult(context, result, true)) {
                mRegisterRptList.clear();
                if (result.votesrptlist != null && result.votesrptlist.size() > 0) {
                    for (GetRegisterRptByIdInfo msg : result.votesrptlist) {
                        msg.userid = XxtApplication.user.userid;
                        msg.voteid = registerid;
                    }
                    mRegisterRptList.addAll(result.votesrptlist);
                }
                adapter.notifyDataSetChanged();
            }
            // No button stays disabled here, because this query is not tied to a scope.
            setBtnEnabled(true);
        }
    }
}
