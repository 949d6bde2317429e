/*
 * Backs a single-choice list of user roles, one row per GetUserRolesInfo showing rolename beside a
 * check icon. Selection is an int array parallel to the data list that starts all zero.
 * onItemClick acts only on a row that is not yet selected: it marks that row and clears all the
 * others. getSelectInfo returns the chosen role, or null.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;

public class RoleAdapter extends CustomAdapterBase {
    private static final String TAG = RoleAdapter.class.getSimpleName();

    private BaseActivity context;
    private List<GetUserRolesInfo> mDataList;
    private int[] mSelectItems;
    private int seletorCheckedDrawId = R.drawable.check_ok;
    private int seletorUncheckedDrawId = R.drawable.check_off;
    
    public RoleAdapter(BaseActivity context, List<GetUserRolesInfo> dataList) {
    	this.context = context;
    	this.mDataList = dataList;
        // dataList must be non-null here, even though getCount tolerates null.
        this.mSelectItems = new int[mDataList.size()];
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.join_class_item, null);
            holder = new ViewHolder();
            holder.statusIv = (ImageView) convertView.findViewById(R.id.join_class_item_selector_tv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.join_class_item_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is set as a background resource, taken from this row's slot in the selection
        // array.
        if (mSelectItems[position] == 1) {
            holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
        } else {
            holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
        }
        holder.nameTv.setText(mDataList.get(position).rolename);
        return convertView;
    }

    /**
     * Clears every selection without calling notifyDataSetChanged, so the caller must refresh the
     * list.
     */
    public void resetStatus() {
        mSelectItems = new int[mDataList.size()];
    }

    public GetUserRolesInfo getSelectInfo() {
        // Returns the first role marked 1; once onItemClick has run, at most one role is marked.
        for (int i = 0, len = mSelectItems.length; i < len; i++) {
            if (mSelectItems[i] == 1) {
                return mDataList.get(i);
            }
        }
        return null;
    }

    public void onItemClick(int position) {
        // Clicking the already-selected row does nothing, not even a redraw, so a choice cannot be
        // cleared by clicking it again.
        if (mSelectItems[position] == 0) {
            // The guard above makes this slot 0, so 1 - 0 always sets it to 1.
            mSelectItems[position] = 1 - mSelectItems[position];
        	// 单选
            for (int pos = 0; pos < mSelectItems.length; pos++) {
                if (pos != position) {
                    mSelectItems[pos] = 0;
                }
            }
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView nameTv;
    }

}
