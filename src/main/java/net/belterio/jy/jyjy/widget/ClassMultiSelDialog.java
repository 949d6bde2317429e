/*
 * Dialog for choosing several classes from an expandable list and confirming the choice. The class
 * lists, school ids and school names given at construction are passed to GradeClassMultiSelAdapter
 * in onCreate, and that adapter holds the selection: child taps, the select-all text and the
 * confirm button all go through it. Each show calls the adapter's resetStatus and refreshes the
 * list. Confirming with no selection shows a toast and keeps the dialog open; otherwise the
 * selected StuClassInfo list goes to onOkClickListener and the dialog closes.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.GradeClassMultiSelAdapter;
import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * 班级多选对话框
 */
public class ClassMultiSelDialog extends Dialog implements View.OnClickListener,
		ExpandableListView.OnChildClickListener {

	private Button mOkBtn;

	private Button mCancelBtn;

	private ExpandableListView mContentLv;

	private ItemSelListener mItemSelListener;

	private GradeClassMultiSelAdapter mClassSelAdapter;

	private Context mContext;

	private LinearLayout mSelAllLl;

	private TextView mSelAllTv;
	/**
	 * Outer list of class lists, given to the adapter together with schoolIds and schoolNames.
	 */
	private List<List<StuClassInfo>> classgradeIds;
	/**
	 * These empty starting lists are replaced by the constructor arguments before they are used.
	 */
	private List<String> schoolIds = new ArrayList<String>();
	private List<String> schoolNames = new ArrayList<String>();

	public interface ItemSelListener {
		public void onItemSelListener(int pos);

		public void onOkClickListener(List<StuClassInfo> mSelectedSchools);
	}

	public ClassMultiSelDialog(Context context, int theme,
			ItemSelListener itemSelListener,
			List<List<StuClassInfo>> classesBeans, List<String> sids,
			List<String> snames) {
		super(context, theme);
		mContext = context;
		mItemSelListener = itemSelListener;
		classgradeIds = classesBeans;
		schoolIds = sids;
		schoolNames = snames;

	}

	public ClassMultiSelDialog(Context context,
			ItemSelListener itemSelListener,
			List<List<StuClassInfo>> classesBeans, List<String> sids,
			List<String> snames) {
		super(context);
		mContext = context;
		mItemSelListener = itemSelListener;
		classgradeIds = classesBeans;
		schoolIds = sids;
		schoolNames = snames;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_multi_checkbox_sel_list);
		initViews();
		initDatas();
		setListeners();
	}

	private void initViews() {
		mSelAllLl = (LinearLayout) findViewById(R.id.ll_select_all);
		mSelAllTv = (TextView) findViewById(R.id.btn_select_all);
		// The select-all row in this layout is made visible for this dialog.
		mSelAllLl.setVisibility(View.VISIBLE);
		mContentLv = (ExpandableListView) findViewById(R.id.list);
		// Passing null removes the default expand and collapse arrow from the groups.
		mContentLv.setGroupIndicator(null);
		mOkBtn = (Button) findViewById(R.id.ok);
		mCancelBtn = (Button) findViewById(R.id.cancel);

	}

	private void initDatas() {
		mClassSelAdapter = new GradeClassMultiSelAdapter(mContext,
				classgradeIds, schoolIds, schoolNames);
		mContentLv.setAdapter(mClassSelAdapter);
	}

	private void setListeners() {
		mContentLv.setOnChildClickListener(this);
		mOkBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		mSelAllTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			List<StuClassInfo> selClass = mClassSelAdapter.getSelInfo();
			// Both null and empty selections are refused; the toast needs mContext to be a
			// BaseActivity, or the cast throws.
			if (selClass == null || selClass.size() == 0) {
				((BaseActivity) mContext).customWidgets
						.showCustomToast("请选择班级！");
				break;
			}
			mItemSelListener.onOkClickListener(selClass);
			cancel();
			break;
		case R.id.btn_select_all:
			// Select-all is left entirely to the adapter's handleSelAllClcik.
			if (mClassSelAdapter != null) {
				mClassSelAdapter.handleSelAllClcik();
			}
			break;
		case R.id.cancel:
			cancel();
			break;
		}
	}

	@Override
	public void show() {
		// super.show runs onCreate on the first display, which creates the adapter, so resetStatus
		// must come after it or it would hit a null adapter.
		super.show();
		mClassSelAdapter.resetStatus();
		mClassSelAdapter.notifyDataSetChanged();

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The adapter's return value tells the list whether the child click was handled.
		return mClassSelAdapter.handleChildClick(parent, v, groupPosition,
				childPosition, id);
	}

}
