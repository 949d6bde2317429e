/*
 * Shows the user's roles in a list with one marked as selected, and reports each tapped row to a
 * listener supplied by the caller. The constructors capture the list, the listener and the
 * initially selected role, and onCreate builds the adapter from them. Each time the dialog
 * appears, show() passes the latest selected role into the adapter, so the mark follows setSelRole
 * rather than the previous tap.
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
import net.belterio.jy.jyjy.adapter.RoleSelAdapter;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;

public class RoleSelDialog extends Dialog implements AdapterView.OnItemClickListener{

	private ListView				mContentLv;
	
	private Context					mContext;
	private ItemSelListener			mItemSelListener;
	private RoleSelAdapter			mRoleSelAdapter;
	
	private List<GetUserRolesInfo>	mRoleList;
	private GetUserRolesInfo		mSelRole;
	
	public RoleSelDialog(Context context, ItemSelListener itemSelListener, List<GetUserRolesInfo> roleList, GetUserRolesInfo selRole)
	{
		super(context);
		mContext = context;
		mItemSelListener = itemSelListener;
		mRoleList = roleList;
		mSelRole = selRole;
	}
	
	public RoleSelDialog(Context context, int theme, ItemSelListener itemSelListener, List<GetUserRolesInfo> roleList, GetUserRolesInfo selRole)
	{
		super(context, theme);
		mContext = context;
		mItemSelListener = itemSelListener;
		mRoleList = roleList;
		mSelRole = selRole;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_role_sel);
		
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
		mRoleSelAdapter = new RoleSelAdapter(mContext, mRoleList, mSelRole);
		mContentLv.setAdapter(mRoleSelAdapter);
	}
	
	private void setListeners()
	{
		mContentLv.setOnItemClickListener(this);
	}
	
	public interface ItemSelListener
	{
		void onItemSelListener(int pos, GetUserRolesInfo roleInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter records the tap first, so that getSelectInfo then returns the role at this
		// position. The listener is told next, and the dialog stays open because nothing here
		// dismisses it.
		mRoleSelAdapter.onItemClick(position);
		GetUserRolesInfo selRoleInfo = mRoleSelAdapter.getSelectInfo();
		mItemSelListener.onItemSelListener(position, selRoleInfo);
	}
	
	/**
	 * Takes effect only at the next show(), which hands this role to the adapter.
	 */
	public void setSelRole(GetUserRolesInfo selRole)
	{
		mSelRole = selRole;
	}
	
	@Override
	public void show()
	{
		// On the first showing, super.show() runs onCreate, so the adapter exists only after this
		// call; resetting it before this line would dereference null.
		super.show();
		mRoleSelAdapter.resetStatus(mSelRole);
		mRoleSelAdapter.notifyDataSetChanged();
	}
}
