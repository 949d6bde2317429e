/*
 * Dialog that lists the schools passed in at construction. Tapping a row reports that row's
 * position to the listener and then closes the dialog. The adapter is built in onCreate from the
 * stored list.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.AppSchoolSelAdapter;
import net.belterio.jy.jyjy.model.SchoolListBean;

/**
 * 学校选择对话框
 */
public class AppSchoolSelDialog extends Dialog implements
		AdapterView.OnItemClickListener {

	private Context mContext;

	private ListView mContentLv;

	private AppSchoolSeItemSelListener mItemSelListener;
	private AppSchoolSelAdapter adapter;
	private List<SchoolListBean> mAppSchoolList;

	public interface AppSchoolSeItemSelListener {
		public void onItemSelListener(int position);
	}

	public AppSchoolSelDialog(Context context,
			AppSchoolSeItemSelListener itemSelListener,
			List<SchoolListBean> appSchoolList) {
		super(context);
		mContext = context;
		mItemSelListener = itemSelListener;
		// Kept by reference and handed to AppSchoolSelAdapter in initDatas, so the caller can map
		// the reported position back into this same list.
		mAppSchoolList = appSchoolList;
	}

	public AppSchoolSelDialog(Context context, int theme,
			AppSchoolSeItemSelListener itemSelListener,
			List<SchoolListBean> appSchoolList) {
		super(context, theme);
		mContext = context;
		mItemSelListener = itemSelListener;
		mAppSchoolList = appSchoolList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sel_list);
		initViews();
		initDatas();
		setListeners();
	}

	private void initViews() {
		mContentLv = (ListView) findViewById(R.id.list);
	}

	private void initDatas() {
		adapter = new AppSchoolSelAdapter(mContext, mAppSchoolList);
		mContentLv.setAdapter(adapter);
	}

	private void setListeners() {
		mContentLv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is the tapped row's index. The listener is called without a null check, and
		// cancel closes the dialog only after it returns.
		mItemSelListener.onItemSelListener(position);
		cancel();

	}

}
