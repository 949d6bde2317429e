/*
 * Backs a single-choice class picker over a flat list that mixes grade header rows (entries whose
 * id is null or empty) with selectable class rows. getItemViewType decides the kind of each row,
 * getView inflates and fills the matching layout, and isEnabled keeps the header rows from being
 * clicked. The choice lives in mSelectItems, an int array that runs parallel to the list, where 1
 * marks the chosen row. onItemClick writes it, getSelectInfo reads it back and resetStatus clears
 * it.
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
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdInfo;

/**
 * 选择班级
 */
public class ClassListAdapter extends CustomAdapterBase {

    /**
     * 标记
     */
    private static final String TAG = ClassListAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType. They are also the case labels in getView and
     * must stay within 0 to getViewTypeCount() - 1.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    /** 对象类 */
    private BaseActivity context;

    /** 数据集 */
    private List<GetClassesListBySchoolIdInfo> mClassList;

    /** 用于记录用户的选择 */
    private int[] mSelectItems;

    /**
     * Background drawables for each row's status icon, picked in getView from that row's slot in
     * mSelectItems.
     */
    private int seletorCheckedDrawId = R.drawable.check_ok;
    private int seletorUncheckedDrawId = R.drawable.check_off;

    /**
     * classList must be non-null, because its size fixes the length of the selection array. If the
     * list later grows or shrinks, call resetStatus to resize the array before rows are drawn or
     * clicked.
     */
    public ClassListAdapter(BaseActivity context, List<GetClassesListBySchoolIdInfo> classList) {
        this.context = context;
        this.mClassList = classList;
        mSelectItems = new int[mClassList.size()];
    }

    /**
     * Returning false tells the list that some rows (the headers) may be disabled, so it asks
     * isEnabled for each position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row counts as a class, and so can be clicked, only when its id is non-null and
        // non-empty. Header entries fail this test and are disabled.
        if ((mClassList != null) && (position >= 0) && (position <= getCount())) {
            GetClassesListBySchoolIdInfo item = mClassList.get(position);
            return (item.id != null) && !"".equals(item.id);
        }
        return true;
    }

    @Override
    public int getCount() {
        return mClassList == null ? 0 : mClassList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ((mClassList != null) && (position >= 0) && (position <= getCount())) {
            GetClassesListBySchoolIdInfo item = mClassList.get(position);
            return ((item.id != null) && !"".equals(item.id)) ? TYPE_ITEM : TYPE_CATEGORY_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    /**
     * Positions out of range return the Integer 0 instead of a list entry, so callers must check
     * the type before casting.
     */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mClassList.size() ? (Serializable) mClassList.get(position) : 0;
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Two view types are declared, so the list only passes back a recycled view of the same
        // type. That is why the holder read from the tag has the fields this branch uses.
        switch (getItemViewType(position)) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.group_list_item_tag, null);
                    holder = new ViewHolder();
                    holder.nameTv = (TextView) convertView.findViewById(R.id.tv_1);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Header rows show the grade name, and the class rows under them show the class
                // name.
                holder.nameTv.setText(mClassList.get(position).gradename);
                break;

            case TYPE_ITEM:
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.join_class_item, null);
                    holder = new ViewHolder();
                    holder.statusIv = (ImageView) convertView.findViewById(R.id.join_class_item_selector_tv);
                    holder.nameTv = (TextView) convertView.findViewById(R.id.join_class_item_name_tv);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The icon is set on every bind, because a recycled view may still show another
                // row's check state.
                if (mSelectItems[position] == 1) {
                    holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
                } else {
                    holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
                }
                holder.nameTv.setText(mClassList.get(position).name);
                break;

            default:
                break;
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView nameTv;
    }

    public void resetStatus() {
        mSelectItems = new int[mClassList.size()];
    }

    /**
     * Returns the first entry marked 1, or null when nothing has been chosen or after resetStatus.
     */
    public GetClassesListBySchoolIdInfo getSelectInfo() {
        final int len = mSelectItems.length;
        for (int i = 0; i < len; i++) {
            if (mSelectItems[i] == 1) {
                return mClassList.get(i);
            }
        }
        return null;
    }

    /**
     * Acts only on a row that is not yet selected: 1 - 0 makes it 1, every other slot is set to 0,
     * and the list redraws. Clicking the row that is already chosen changes nothing, so a choice
     * can be moved here but not cleared. Example: [0,1,0] clicked at 2 gives [0,0,1], while
     * [0,1,0] clicked at 1 stays [0,1,0].
     */
    public void onItemClick(int position) {
        if (mSelectItems[position] == 0) {
            mSelectItems[position] = 1 - mSelectItems[position];

            for (int pos = 0; pos < mSelectItems.length; pos++) {
                if (pos != position) {
                    mSelectItems[pos] = 0;
                }
            }
            notifyDataSetChanged();
        }
    }

}
