/*
 * Lists the user's schools and, when a row is tapped, passes only its index to the caller's
 * listener and closes. onCreate builds the adapter from the list given to the constructor, so the
 * caller maps the index back into its own list.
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
import net.belterio.jy.jyjy.adapter.SchoolSelAdapter;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;

public class SchoolSelDialog extends Dialog implements AdapterView.OnItemClickListener{

	private ListView				mContentLv;
	
	private Context					mContext;
	private SchoolSeItemSelListener	mItemSelListener;
	private SchoolSelAdapter		mShoolSelAdapter;
	
	private List<SchoolInfoForUser>	mSchoolList;
	
	public SchoolSelDialog(Context context, SchoolSeItemSelListener itemSelListener, List<SchoolInfoForUser> schoolList)
	{
		super(context);
		mContext = context;
		mItemSelListener = itemSelListener;
		mSchoolList = schoolList;
	}
	
	public SchoolSelDialog(Context context, int theme, SchoolSeItemSelListener itemSelListener, List<SchoolInfoForUser> schoolList)
	{
		super(context, theme);
		mContext = context;
		mItemSelListener = itemSelListener;
		mSchoolList = schoolList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sel_list);
		
		initViews();
		initDatas();
		setListeners();
	}

	private void initViews()
	{
		mContentLv = (ListView) findViewById(R.id.list);
	}
	
	private void initDatas()
	{
		mShoolSelAdapter = new SchoolSelAdapter(mContext, mSchoolList);
		mContentLv.setAdapter(mShoolSelAdapter);
	}
	
	private void setListeners()
	{
		mContentLv.setOnItemClickListener(this);
	}
	
	/**
	 * Receives only the position, so it must be resolved against the same list that was supplied
	 * to the dialog.
	 */
	public interface SchoolSeItemSelListener
	{
		void onItemSelListener(int pos);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener runs before cancel(), so it still sees the dialog showing, and any cancel
		// listener fires afterward.
		mItemSelListener.onItemSelListener(position);
		cancel();
	}
}
