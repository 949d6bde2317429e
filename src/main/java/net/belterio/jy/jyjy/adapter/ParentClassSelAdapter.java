/*
 * Backs a single-choice list of a parent's classes, grouped under school header rows. An entry
 * with a null or empty classid is a disabled header with its own layout showing schoolname. Every
 * other entry is a row showing grade and class name beside a check icon. Selection is an int array
 * parallel to mClassList that starts all zero, so nothing is preselected. onItemClick marks
 * exactly one row, and getSelectInfo returns that row or null.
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
import net.belterio.jy.jyjy.model.GetParentClassListInfo;

public class ParentClassSelAdapter extends CustomAdapterBase {
    private static final String TAG = ParentClassSelAdapter.class.getSimpleName();

    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<GetParentClassListInfo> mClassList;
    /**
     * Its length is fixed to the list size at construction and on resetStatus; at most one slot
     * holds 1 after any click.
     */
    private int[] mSelectItems;
    private int seletorCheckedDrawId = R.drawable.check_ok;
    private int seletorUncheckedDrawId = R.drawable.check_off;

    public ParentClassSelAdapter(Context context, List<GetParentClassListInfo> classList) {
        this.context = context;
        this.mClassList = classList;
        // classList must be non-null here, even though getCount tolerates null.
        this.mSelectItems = new int[mClassList.size()];
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Boolean result = true;
        // A row without a classid is a header, so it is disabled and its clicks never reach
        // onItemClick.
        if (mClassList != null && position >= 0 && position <= getCount()) {
            GetParentClassListInfo item = mClassList.get(position);
            if (item.classid == null || "".equals(item.classid)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return mClassList == null ? 0 : mClassList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        // Uses the same header test as isEnabled, so disabled rows always get the header layout.
        if (mClassList != null && position >= 0 && position <= getCount()) {
            GetParentClassListInfo item = mClassList.get(position);
            if (item.classid == null || "".equals(item.classid)) {
                type = TYPE_CATEGORY_ITEM;
            }
        }
        return type;
    }

    public int getViewTypeCount() {
        return 2; // TYPE_MAX_COUNT
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns a boxed 0 rather than null.
        return (position >= 0 && position < mClassList.size()) ? (Serializable) mClassList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        switch (type) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.group_list_item_tag, null);
                    holder = new ViewHolder();
                    holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // title
                holder.tv1.setText(mClassList.get(position).schoolname);

                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    // A child row uses three text views; grade and class name fill the first two.
                    convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_class_list_item, null);
                    holder = new ViewHolder();
                    holder.statusIv = (ImageView) convertView.findViewById(R.id.seletor);
                    holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
                    holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
                    holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (mSelectItems[position] == 1) {
                    holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
                } else {
                    holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
                }
                holder.tv1.setText(mClassList.get(position).gradename);
                holder.tv2.setText(mClassList.get(position).classname);
                // INVISIBLE hides the third text view but keeps its space in the row layout, which
                // GONE would not.
                holder.tv3.setVisibility(View.INVISIBLE);
                break;
        }
        return convertView;
    }

    public void resetStatus() {
        // Clears every selection without calling notifyDataSetChanged, so the caller must refresh
        // the list.
        mSelectItems = new int[mClassList.size()];
    }

    public GetParentClassListInfo getSelectInfo() {
        // Returns the first row marked 1, or null when nothing has been chosen yet.
        for (int i = 0, len = mSelectItems.length; i < len; i++) {
            if (mSelectItems[i] == 1) {
                return mClassList.get(i);
            }
        }
        return null;
    }

    public void onItemClick(int position) {
        // Clicking an already-selected row keeps it selected instead of toggling it off. Example:
        // [0,1,0] with a click on 2 becomes [0,0,1]; another click on 2 leaves it unchanged.
        mSelectItems[position] = 1;

        // 单选
        for (int pos = 0; pos < mSelectItems.length; pos++) {
            if (pos != position) {
                mSelectItems[pos] = 0;
            }
        }

        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView tv1;
        TextView tv2;
        TextView tv3;
    }

}
