/*
 * Backs a single-choice list of class member types, where each row shows its typevalue next to a
 * check icon. The chosen row is held in mSelectItems, an int array parallel to the list in which 1
 * marks the choice. onItemClick sets it, getView paints each icon from it, getSelectInfo returns
 * the marked entry and resetStatus clears it.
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
import net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo;

public class ClassMemberTypeAdapter extends CustomAdapterBase {
    /**
     * 标记
     */
    private static final String TAG = ClassMemberTypeAdapter.class.getSimpleName();
    /**
     * 对象类
     */
    private BaseActivity context;
    /**
     * 数据集
     */
    private List<net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo> mClassMemberTypeList;
    /**
     * 用于记录用户的选择
     */
    private int[] mSelectItems;

    private int seletorCheckedDrawId = R.drawable.check_ok;
    private int seletorUncheckedDrawId = R.drawable.check_off;

    /**
     * classMemberList must be non-null, since its size fixes the length of the selection array. If
     * the list changes size, resetStatus must run before rows are drawn or clicked.
     */
    public ClassMemberTypeAdapter(BaseActivity context, List<net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo> classMemberList) {
        this.context = context;
        this.mClassMemberTypeList = classMemberList;
        mSelectItems = new int[mClassMemberTypeList.size()];
    }

    @Override
    public int getCount() {
        return mClassMemberTypeList == null ? 0 : mClassMemberTypeList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only one layout is used, so any recycled view already carries a ViewHolder in its tag.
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
        // The icon is set on every bind, so a recycled row never keeps another row's check mark.
        if (mSelectItems[position] == 1) {
            holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
        } else {
            holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
        }
        holder.nameTv.setText(mClassMemberTypeList.get(position).typevalue);
        return convertView;
    }

    public void resetStatus() {
        mSelectItems = new int[mClassMemberTypeList.size()];
    }

    /**
     * Returns the first entry marked 1, or null if nothing is chosen.
     */
    public net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo getSelectInfo() {
        final int len = mSelectItems.length;
        for (int i = 0; i < len; i++) {
            if (mSelectItems[i] == 1) {
                return mClassMemberTypeList.get(i);
            }
        }
        return null;
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView nameTv;
    }

    /**
     * Only a row that is not yet selected changes: it becomes 1, every other slot becomes 0, and
     * the list redraws. Clicking the chosen row again does nothing, so the selection cannot be
     * cleared this way. Example: [1,0] clicked at 1 gives [0,1].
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
