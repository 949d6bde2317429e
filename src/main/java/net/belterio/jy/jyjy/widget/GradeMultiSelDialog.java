/*
 * Lets the user tick several class entries in a list dialog and delivers the ticked ones when OK
 * is pressed. Each row tap goes first to the adapter's changeCheckStatus for that row view and
 * position, and is then reported by position to the GradeClickListener. OK asks the adapter for
 * the selection and either shows a toast when it is null or empty, or passes it to the listener
 * and closes. Each show() calls the adapter's clearSelData and redraws the rows.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.GradeMultiSelAdapter;
import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * 显示年级班级选择对话框
 */
public class GradeMultiSelDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private Button mCancelBtn;
    private GradeClickListener mItemClickListener;
    private ListView mContentLv;
    private List<StuClassInfo> mGradeCourseList;
    private GradeMultiSelAdapter mGradeMultiSelAdapter;
    private Button mOkBtn;

    public GradeMultiSelDialog(Context context, GradeClickListener itemClickListener, List<StuClassInfo> gradeCourseList) {
        super(context);
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        this.mGradeCourseList = gradeCourseList;
    }

    public GradeMultiSelDialog(Context context, int theme, GradeClickListener itemSelListener, List<StuClassInfo> gradeCourseList) {
        super(context, theme);
        this.mContext = context;
        this.mItemClickListener = itemSelListener;
        this.mGradeCourseList = gradeCourseList;
    }

    /**
     * Runs on the first show(); the adapter it builds is what show(), onItemClick and onClick rely
     * on.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkbox_sel_list);
        initViews();
        initDatas();
        setListeners();
    }

    private void initViews() {
        mContentLv = (ListView) findViewById(R.id.list);
        mOkBtn = (Button) findViewById(R.id.ok);
        mCancelBtn = (Button) findViewById(R.id.cancel);
    }

    private void initDatas() {
        mGradeMultiSelAdapter = new GradeMultiSelAdapter(mContext, mGradeCourseList);
        mContentLv.setAdapter(mGradeMultiSelAdapter);
    }

    private void setListeners() {
        mContentLv.setOnItemClickListener(this);
        mOkBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row view is handed over with its position so the adapter can update that row
        // before the listener hears of the tap.
        mGradeMultiSelAdapter.changeCheckStatus(view, position);
        mItemClickListener.onItemClickListener(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                List<StuClassInfo> selClasss = mGradeMultiSelAdapter.getSelClass();
                // An empty or null selection keeps the dialog open. The cast needs the dialog's
                // context to be a BaseActivity.
                if (selClasss == null || selClasss.size() == 0) {
                    ((BaseActivity) mContext).customWidgets.showCustomToast("请选择班级！");
                } else {
                    // The listener receives the selection before cancel() closes the dialog.
                    mItemClickListener.onOkClickListener(mGradeMultiSelAdapter.getSelClass());
                    cancel();
                }
                break;

            case R.id.cancel:
                // Cancel closes without calling the listener, so the caller gets no callback for
                // this case.
                cancel();
                break;

            default:
                break;
        }
    }

    public void show() {
        // super.show() must come first: on the first showing it runs onCreate, which creates
        // mGradeMultiSelAdapter, so calling clearSelData before it would find the adapter still
        // null.
        super.show();
        mGradeMultiSelAdapter.clearSelData();
        mGradeMultiSelAdapter.notifyDataSetChanged();
    }


    /**
     * Gradeitemclicklistener, listener for item clicks
     */
    public interface GradeClickListener {
        /**
         * Receives each tapped row position; onOkClickListener gets the non-empty selection once
         * OK is accepted.
         */
        public void onItemClickListener(int position);

        public void onOkClickListener(List<StuClassInfo> mClassInfoList);
    }
}
