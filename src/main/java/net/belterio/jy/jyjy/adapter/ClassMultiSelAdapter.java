/*
 * Backs an expandable multi-choice picker in which each group is a grade and its children are that
 * grade's classes. The three lists passed to the constructor are read by the same group index.
 * selectSate holds one boolean per class, and isAllSelect counts how many classes are selected in
 * each grade. Child clicks go through handleChildClick, the grade icon's listener toggles one
 * whole grade, and handleSelAllClcik toggles every grade at once. Each path updates the flags and
 * counts together and then calls notifyDataSetChanged, and getSelInfo gathers the chosen classes
 * grade by grade.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.StuClassInfo;

@SuppressLint("UseSparseArrays")
public class ClassMultiSelAdapter extends BaseExpandableListAdapter {
    /**
     * 标记
     */
    private static final String TAG = ClassMultiSelAdapter.class.getSimpleName();

    // 年级的id的数据
    private List<String> gradeIds = new ArrayList<>();

    // 年级名字集合
    private List<String> gradeNames = new ArrayList<>();

    // 班级的数据(一个年级一个列表)
    private List<List<StuClassInfo>> classgradeIds = new ArrayList<>();

    // 选中状态集合(选中为true,未选中为false)
    private List<boolean[]> selectSate = new ArrayList<>();

    // 各年级下已选中的班级数,等于该年级班级数时为全选
    private int[] isAllSelect;

    // 全选标志
    private boolean isSelectAll;
    private Context context;

    /**
     * The lists are stored as given and must line up by index. Group i takes its name from
     * gradeNames and its classes from classgradeIds, and its count slot lives in isAllSelect,
     * which is sized by gradeIds. The new boolean arrays start with every class unselected.
     */
    public ClassMultiSelAdapter(Context context, List<List<StuClassInfo>> classgradeIds, List<String> gradeIds, List<String> gradeNames) {
        this.context = context;
        this.classgradeIds = classgradeIds;
        this.gradeIds = gradeIds;
        this.gradeNames = gradeNames;

        // 根据数据初始化选中状态集合
        for (int i = 0; i < classgradeIds.size(); i++) {
            selectSate.add(new boolean[classgradeIds.get(i).size()]);
        }

        // 初始化全选规则
        isAllSelect = new int[gradeIds.size()];

        // 初始化全选标志
        isSelectAll = false;
    }

    /**
     * getChild and getGroup return null and all ids are 0. Rows are built straight from the lists
     * in getChildView and getGroupView.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_class_list_item, null);
            holder = new ViewHolder();

            holder.statusIv = (ImageView) convertView
                    .findViewById(R.id.seletor);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv1.setText(classgradeIds.get(groupPosition).get(childPosition).name);

        // The shared row layout has three text fields. Class rows use only the first and make the
        // other two invisible, which keeps their space.
        holder.tv2.setVisibility(View.INVISIBLE);
        holder.tv3.setVisibility(View.INVISIBLE);

        // The icon is set from selectSate on every bind, because a recycled view may still show
        // another class's state.
        if (!selectSate.get(groupPosition)[childPosition]) {
            holder.statusIv.setImageResource(R.drawable.check_off2);
        } else {
            holder.statusIv.setImageResource(R.drawable.check_ok2);
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView tv1;
        TextView tv2;
        TextView tv3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return classgradeIds.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * The group count comes from gradeIds, so classgradeIds and gradeNames need at least that many
     * entries.
     */
    @Override
    public int getGroupCount() {
        return gradeIds.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grade_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_1)).setText(gradeNames
                .get(groupPosition));

        // A new listener is attached on each bind, so a recycled group view acts on the grade it
        // now shows.
        final int index = groupPosition;
        convertView.findViewById(R.id.grade_seletor).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A grade with no classes ignores clicks. Otherwise, if every class is
                        // already selected, all are cleared and the count drops to 0; in every
                        // other case all are selected and the count is set to the class total.
                        // Example: 3 classes with 2 selected gives a count of 2, which is not 3,
                        // so all 3 become selected; the next click clears them.
                        if (classgradeIds.get(index).size() != 0) {
                            if (isAllSelect[index] == classgradeIds.get(index).size()) {
                                isAllSelect[index] = 0;
                                for (int i = 0; i < selectSate.get(index).length; i++) {
                                    selectSate.get(index)[i] = false;
                                }
                            } else {
                                isAllSelect[index] = classgradeIds.get(index).size();
                                for (int i = 0; i < selectSate.get(index).length; i++) {
                                    selectSate.get(index)[i] = true;
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

        // The grade icon is checked only when the count equals the grade's class total. No
        // selection and a partial selection both show unchecked, and a grade with no classes
        // always shows unchecked.
        if (isAllSelect[groupPosition] == 0) {
            ((ImageView) convertView.findViewById(R.id.grade_seletor))
                    .setImageResource(R.drawable.check_off2);
        } else {
            if (isAllSelect[groupPosition] == classgradeIds.get(groupPosition).size()) {
                ((ImageView) convertView.findViewById(R.id.grade_seletor))
                        .setImageResource(R.drawable.check_ok2);
            } else {
                ((ImageView) convertView.findViewById(R.id.grade_seletor))
                        .setImageResource(R.drawable.check_off2);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children must be selectable for child click events to be delivered.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebuilds every selection array from the current classgradeIds and zeroes the counts and the
     * select-all flag, so it also works after the data set changes. It does not redraw, so the
     * caller must notify the list afterwards.
     */
    public void resetStatus() {
        selectSate.clear();
        // 根据数据初始化选中状态集合
        for (int i = 0; i < classgradeIds.size(); i++) {
            selectSate.add(new boolean[classgradeIds.get(i).size()]);
        }
        isAllSelect = new int[gradeIds.size()];
        isSelectAll = false;
    }

    /**
     * The branch follows isSelectAll, not the current check marks. It clears everything when the
     * flag is set; otherwise it checks every class and sets each grade's count to its class total.
     * The flag flips after the redraw request, so successive presses alternate between select all
     * and clear all. Checking classes one by one never sets the flag, so a press after checking
     * everything by hand still selects all, and only the next press clears.
     */
    public void handleSelAllClcik() {
        if (isSelectAll) {
            for (int i = 0; i < selectSate.size(); i++) {
                for (int k = 0; k < selectSate.get(i).length; k++) {
                    selectSate.get(i)[k] = false;
                }
            }
            for (int j = 0; j < isAllSelect.length; j++) {
                isAllSelect[j] = 0;
            }
        } else {
            for (int i = 0; i < selectSate.size(); i++) {
                for (int k = 0; k < selectSate.get(i).length; k++) {
                    selectSate.get(i)[k] = true;
                }
            }
            for (int j = 0; j < isAllSelect.length; j++) {
                // Count j takes the length of selectSate entry j, which relies on gradeIds and
                // classgradeIds having the same size.
                isAllSelect[j] = selectSate.get(j).length;
            }
        }
        // 通知显示做更新
        notifyDataSetChanged();
        isSelectAll = !isSelectAll;
    }

    // 处理每一个子条目的点击事件
    public boolean handleChildClick(ExpandableListView parent, final View v,
                                    int groupPosition, int childPosition, long id) {

        // 自己实现点击之后选中图标的显示效果
        if (selectSate.get(groupPosition)[childPosition]) { // 已经选
            // Unchecking decrements the grade's count and checking increments it. This keeps the
            // count equal to the number of true flags, so the grade icon's full-selection test
            // stays correct.
            isAllSelect[groupPosition]--;

            // seletor是选中状态图标的Id
            ((ImageView) v.findViewById(R.id.seletor))
                    .setImageResource(R.drawable.check_off2);
        } else {
            ((ImageView) v.findViewById(R.id.seletor))
                    .setImageResource(R.drawable.check_ok2);
            isAllSelect[groupPosition]++;
        }
        // The flag flips after the icon and count are updated. The clicked view's icon changes at
        // once, and notifyDataSetChanged then redraws every row, including the grade icon.
        selectSate.get(groupPosition)[childPosition] = !selectSate
                .get(groupPosition)[childPosition];

        // 通知数据集发生变化
        notifyDataSetChanged();
        // Returns true so the caller can report the click as handled.
        return true;
    }

    /**
     * The result follows grade order, then class order within each grade, and is empty when
     * nothing is checked.
     */
    public List<StuClassInfo> getSelInfo() {
        List<StuClassInfo> selList = new ArrayList<>();
        for (int i = 0; i < selectSate.size(); i++) {
            boolean[] array = selectSate.get(i);
            for (int j = 0; j < array.length; j++) {
                if (array[j]) {
                    selList.add(classgradeIds.get(i).get(j));
                }
            }
        }
        return selList;
    }
}
