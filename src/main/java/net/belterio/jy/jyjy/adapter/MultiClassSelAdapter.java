/*
 * Backs a multi-select list of a teacher's classes, grouped under school header rows. An entry
 * with a null or empty id is treated as a header: it is disabled, uses its own layout and shows
 * schoolname. Every other entry is a checkable row showing grade and class name. Selection lives
 * in mSelectItems, an int array parallel to mClassList in which 1 means selected. The array is
 * seeded by matching ids from a given selection list, flipped by onItemClick and read back by
 * getSelectInfo. Its length is fixed when it is built, so if the class list changes size,
 * resetStatus must be called before the next bind.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * 选择多个班级（教师多个班级）
 */
public class MultiClassSelAdapter extends CustomAdapterBase {
    private static final String TAG = MultiClassSelAdapter.class.getSimpleName();

    /**
     * These values double as view-type indices and must stay within 0 to getViewTypeCount() - 1.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    private BaseActivity context;
    private List<StuClassInfo> mClassList;
    private List<StuClassInfo> mSelClass;
    /**
     * One slot per entry in mClassList, at the same index; header slots stay 0 unless toggled
     * directly.
     */
    private int[] mSelectItems;
    private int seletorCheckedDrawId = R.drawable.blog_check_on;
    private int seletorUncheckedDrawId = R.drawable.blog_check_off;

    public MultiClassSelAdapter(BaseActivity context, List<StuClassInfo> classList, List<StuClassInfo> selClass) {
        this.context = context;
        this.mClassList = classList;
        this.mSelClass = selClass;
        // classList must be non-null here, even though getCount tolerates null.
        this.mSelectItems = new int[mClassList.size()];
        if (mSelClass != null && mSelClass.size() > 0) {
            int selCount = mSelClass.size();
            for (int i = 0; i < selCount; i++) {
                for (int j = 0, count = mClassList.size(); j < count; j++) {
                    // Every entry in selClass needs a non-null id, since equals is called on it.
                    // Every row with a matching id is marked. Selected ids that are absent from
                    // the list are ignored, and duplicate ids in selClass just set the same slot
                    // twice.
                    if (mSelClass.get(i).id.equals(mClassList.get(j).id)) {
                        mSelectItems[j] = 1;
                    }
                }
            }
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list consult isEnabled row by row, so header rows can be made
        // unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // A header (null or empty id) is disabled, so the list does not deliver clicks for it;
        // every other row stays clickable.
        Boolean result = true;
        if (mClassList != null && position >= 0 && position <= getCount()) {
            StuClassInfo item = mClassList.get(position);
            if (item.id == null || "".equals(item.id)) {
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
        // Uses the same header test as isEnabled, so a disabled row always gets the header layout.
        int type = TYPE_ITEM;
        if (mClassList != null && position >= 0 && position <= getCount()) {
            StuClassInfo item = mClassList.get(position);
            if (item.id == null || "".equals(item.id)) {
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
        // An out-of-range position returns a boxed 0 rather than null, so callers must check the
        // type before casting.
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
        // The entry is read before the switch because both branches display fields from it.
        StuClassInfo info = mClassList.get(position);
        switch (type) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.multi_class_sel_group_item, null);
                    holder = new ViewHolder();
                    holder.nameTv = (TextView) convertView.findViewById(R.id.group_name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.nameTv.setText(info.schoolname);
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.multi_class_sel_child_item, null);
                    holder = new ViewHolder();
                    holder.statusIv = (ImageView) convertView.findViewById(R.id.seletor);
                    holder.nameTv = (TextView) convertView.findViewById(R.id.child_name);
                    holder.lineV = convertView.findViewById(R.id.child_line_v);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The check icon is set as the view's background, taken from this row's slot in
                // mSelectItems.
                if (mSelectItems[position] == 1) {
                    holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
                } else {
                    holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
                }
                holder.nameTv.setText(info.gradename + " " + info.name);
                // The divider shows only on the last class of a school group. Example: [header A,
                // c1, c2, header B, c3] shows the line under c2 only; c3, the final row, has no
                // following row and stays without it.
                if (position < mClassList.size() - 1 && getItemViewType(position + 1) == TYPE_CATEGORY_ITEM) {
                    holder.lineV.setVisibility(View.VISIBLE);
                } else {
                    holder.lineV.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Rebuilds the array at the current list size and reseeds it by id, exactly as the constructor
     * does. It does not call notifyDataSetChanged, so the caller must refresh the list.
     */
    public void resetStatus(List<StuClassInfo> selClass) {
        mSelectItems = new int[mClassList.size()];
        mSelClass = selClass;
        if (mSelClass != null && mSelClass.size() > 0) {
            int selCount = mSelClass.size();
            for (int i = 0; i < selCount; i++) {
                for (int j = 0, count = mClassList.size(); j < count; j++) {
                    if (mSelClass.get(i).id.equals(mClassList.get(j).id)) {
                        mSelectItems[j] = 1;
                    }
                }
            }
        }
    }

    /**
     * Results come back in list order, not in the order of the selection passed in.
     */
    public List<StuClassInfo> getSelectInfo() {
        List<StuClassInfo> infos = new ArrayList<StuClassInfo>();
        for (int i = 0, len = mSelectItems.length; i < len; i++) {
            if (mSelectItems[i] == 1) {
                infos.add(mClassList.get(i));
            }
        }
        return infos;
    }

    public void onItemClick(int position) {
        // Flips 0 to 1 and 1 to 0. It does not check for header rows and relies on isEnabled to
        // keep their clicks away.
        mSelectItems[position] = 1 - mSelectItems[position];
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView nameTv;
        View lineV;
    }

}
