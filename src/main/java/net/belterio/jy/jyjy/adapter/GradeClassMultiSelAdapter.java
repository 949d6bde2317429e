/*
 * Shows grades as groups and their classes as children, each with a checkbox, and tracks which
 * classes are ticked. selectSate holds one boolean array per grade, parallel to classgradeIds, and
 * isAllSelect holds each grade's ticked count. Every click path updates both together and then
 * calls notifyDataSetChanged, so getGroupView and getChildView redraw their icons from them. Ticks
 * change through the grade selector listener, handleChildClick and handleSelAllClcik; resetStatus
 * clears them, and getSelInfo reads them back as a flat list.
 */
package net.belterio.jy.jyjy.adapter;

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

public class GradeClassMultiSelAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> gradeIds = new ArrayList<String>();
	private List<String> gradeNames = new ArrayList<String>();
	private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();
	/**
	 * One array per grade with one slot per class, index-matched to classgradeIds; new Java
	 * boolean arrays start all false, so nothing is ticked at first.
	 */
	private List<boolean[]> selectSate = new ArrayList<boolean[]>();

	/**
	 * Must stay equal to the number of true slots in that grade's array, because both the group
	 * icon and the grade toggle compare it with the class count.
	 */
	private int[] isAllSelect;// 每个年级已选中的班级个数
	/**
	 * Only handleSelAllClcik flips this flag and only resetStatus clears it, so ticking or
	 * unticking classes one by one never changes it.
	 */
	private boolean isSelectAll;

	private static final String TAG = GradeClassMultiSelAdapter.class.getSimpleName();

	public GradeClassMultiSelAdapter(Context context, List<List<StuClassInfo>> classgradeIds, List<String> schoolIds,
			List<String> schoolNames) {
		this.context = context;
		this.classgradeIds = classgradeIds;
		this.gradeIds = schoolIds;
		this.gradeNames = schoolNames;
		for (int i = 0; i < classgradeIds.size(); i++) {
			selectSate.add(new boolean[classgradeIds.get(i).size()]);
		}
		// This is sized by the grade id list while selectSate is sized by the class lists, so the
		// two lists are expected to have the same length.
		isAllSelect = new int[schoolIds.size()];
		isSelectAll = false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.select_class_list_item, null);
			new ViewHolder();
			holder = new ViewHolder();
			holder.statusIv = (ImageView) convertView.findViewById(R.id.seletor);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv1.setText(classgradeIds.get(groupPosition).get(childPosition).gradename);
		holder.tv2.setText(classgradeIds.get(groupPosition).get(childPosition).name);
		holder.tv3.setVisibility(View.INVISIBLE);

		// The child icon comes from the stored flag, so a recycled row always shows the state of
		// the class it now displays.
		if (selectSate.get(groupPosition)[childPosition] == false) {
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

	@Override
	public int getGroupCount() {
		return gradeIds.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grade_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_1)).setText(gradeNames.get(groupPosition));

		final int index = groupPosition;
		// A fresh listener is set on each bind, so a recycled group view acts on the grade it
		// currently shows.
		convertView.findViewById(R.id.grade_seletor).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A grade with no classes ignores the tap.
				if (classgradeIds.get(index).size() == 0) {
					return;
				}
				// 如果全部选中时，改为全部不选中
				if (isAllSelect[index] == classgradeIds.get(index).size()) {
					isAllSelect[index] = 0;
					for (int i = 0; i < selectSate.get(index).length; i++) {
						selectSate.get(index)[i] = false;
					}
				} else {
					// Any partial state selects the whole grade: with 3 classes and 2 ticked, a
					// tap sets all 3 slots true and the count to 3.
					isAllSelect[index] = classgradeIds.get(index).size();
					for (int i = 0; i < selectSate.get(index).length; i++) {
						selectSate.get(index)[i] = true;
					}
				}
				notifyDataSetChanged();
			}
		});

		// The group icon shows as checked only when every class is ticked; a count of 0 and a
		// partial count both show the unchecked icon.
		if (isAllSelect[groupPosition] == 0) {
			((ImageView) convertView.findViewById(R.id.grade_seletor)).setImageResource(R.drawable.check_off2);
		} else if (isAllSelect[groupPosition] == classgradeIds.get(groupPosition).size()) {
			((ImageView) convertView.findViewById(R.id.grade_seletor)).setImageResource(R.drawable.check_ok2);
		} else {
			((ImageView) convertView.findViewById(R.id.grade_seletor)).setImageResource(R.drawable.check_off2);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Rebuilds all-false arrays from the current class lists and zeroes the counts; no
	 * notifyDataSetChanged is called here, so the caller must refresh the list itself.
	 */
	public void resetStatus() {
		selectSate.clear();
		for (int i = 0; i < classgradeIds.size(); i++) {
			selectSate.add(new boolean[classgradeIds.get(i).size()]);
		}
		isAllSelect = new int[gradeIds.size()];
		isSelectAll = false;
	}

	// 当全选与反选时
	public void handleSelAllClcik() {
		// Example: after this call ticks everything, unticking one class by hand leaves
		// isSelectAll true, so the next call clears every class rather than ticking the missing
		// one.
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

			// 每个年级的已选个数设为其班级总数
			for (int j = 0; j < isAllSelect.length; j++) {
				isAllSelect[j] = selectSate.get(j).length;
			}
		}
		notifyDataSetChanged();
		isSelectAll = !isSelectAll;
	}

	/**
	 * Takes the onChildClick arguments, flips one class, keeps the grade count in step, and sets
	 * the tapped row's icon at once; it returns true so the click is reported as handled.
	 */
	public boolean handleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (selectSate.get(groupPosition)[childPosition]) {
			isAllSelect[groupPosition]--;
			((ImageView) v.findViewById(R.id.seletor)).setImageResource(R.drawable.check_off2);
		} else {
			((ImageView) v.findViewById(R.id.seletor)).setImageResource(R.drawable.check_ok2);
			isAllSelect[groupPosition]++;
		}
		selectSate.get(groupPosition)[childPosition] = !selectSate.get(groupPosition)[childPosition];
		notifyDataSetChanged();
		return true;
	}

	public List<StuClassInfo> getSelInfo() {
		List<StuClassInfo> selList = new ArrayList<StuClassInfo>();
		// Walks grades in order and the classes within each in order, so the result follows list
		// order.
		for (int i = 0; i < selectSate.size(); i++) {
			boolean[] array = selectSate.get(i);
			for (int j = 0; j < array.length; j++) {
				if(array[j]){
					selList.add(classgradeIds.get(i).get(j));
				}
			}
		}
		return selList;
	}
}
