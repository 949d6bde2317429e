/*
 * Backs a single-choice role list that can open with a role already chosen. A role whose roleid
 * matches the given selRole is marked in an int array parallel to mRoleList, at construction and
 * again on resetStatus. A row with a null or empty roleid is disabled but drawn with the same
 * layout. onItemClick marks one row and clears the rest, and getSelectInfo returns the first
 * marked role, or null.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;

/**
 * 选择身份
 */
public class RoleSelAdapter extends CustomAdapterBase {
    private static final String TAG = RoleSelAdapter.class.getSimpleName();

    private Context context;
    private List<GetUserRolesInfo> mRoleList;
    /**
     * The role handed in at construction or on the last resetStatus; it is used only to seed
     * mSelectItems.
     */
    private GetUserRolesInfo mSelRole;
    private int[] mSelectItems;
    private int seletorCheckedDrawId = R.drawable.check_ok;
    private int seletorUncheckedDrawId = R.drawable.check_off;

    public RoleSelAdapter(Context context, List<GetUserRolesInfo> classList, GetUserRolesInfo selRole) {
        this.context = context;
        this.mRoleList = classList;
        // classList must be non-null here, even though getCount tolerates null.
        this.mSelectItems = new int[mRoleList.size()];
        this.mSelRole = selRole;
        if (mSelRole != null) {
            for (int i = 0, count = mRoleList.size(); i < count; i++) {
                // selRole.roleid must be non-null, since equals is called on it. If several rows
                // share that roleid, all are marked, and getSelectInfo returns the first of them.
                if (mSelRole.roleid.equals(mRoleList.get(i).roleid)) {
                    mSelectItems[i] = 1;
                }
            }
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Boolean result = true;
        if (mRoleList != null && position >= 0 && position <= getCount()) {
            GetUserRolesInfo item = mRoleList.get(position);
            if (item.roleid == null || "".equals(item.roleid)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return mRoleList == null ? 0 : mRoleList.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns a boxed 0 rather than null.
        return (position >= 0 && position < mRoleList.size()) ? (Serializable) mRoleList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.role_sel_item, null);
            holder = new ViewHolder();
            holder.statusIv = (ImageView) convertView.findViewById(R.id.role_seletor);
            holder.nameTv = (TextView) convertView.findViewById(R.id.role_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mSelectItems[position] == 1) {
            holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
        } else {
            holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
        }
        holder.nameTv.setText(mRoleList.get(position).rolename);
        return convertView;
    }

    /**
     * Reseeds the selection from the given role exactly as the constructor does, with null meaning
     * no selection. It does not call notifyDataSetChanged, so the caller must refresh the list.
     */
    public void resetStatus(GetUserRolesInfo selRole) {
        mSelectItems = new int[mRoleList.size()];
        mSelRole = selRole;
        if (mSelRole != null) {
            for (int i = 0, count = mRoleList.size(); i < count; i++) {
                if (mSelRole.roleid.equals(mRoleList.get(i).roleid)) {
                    mSelectItems[i] = 1;
                }
            }
        }
    }

    public GetUserRolesInfo getSelectInfo() {
        for (int i = 0, len = mSelectItems.length; i < len; i++) {
            if (mSelectItems[i] == 1) {
                return mRoleList.get(i);
            }
        }
        return null;
    }

    public void onItemClick(int position) {
        // Unlike a toggle, clicking the selected row leaves it selected; every other slot is set
        // to 0, so exactly one row stays marked.
        mSelectItems[position] = 1;
        for (int pos = 0; pos < mSelectItems.length; pos++) {
            if (pos != position) {
                mSelectItems[pos] = 0;
            }
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView nameTv;
    }

}
