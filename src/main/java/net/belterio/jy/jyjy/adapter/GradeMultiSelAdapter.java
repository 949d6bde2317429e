/*
 * Backs a flat checkbox list of classes, each row labelled with the grade name followed by the
 * class name. mStatusList maps each row position to its ticked flag. clearSelData seeds it,
 * changeCheckStatus updates it from a row's checkbox, getView redraws from it, and getSelClass
 * collects the ticked classes.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.StuClassInfo;

public class GradeMultiSelAdapter extends BaseAdapter {
	private Context mContext;
	private List<StuClassInfo> dataList;
	private HashMap<Integer, Boolean> mStatusList;

	public GradeMultiSelAdapter(Context context, List<StuClassInfo> dataList) {
		this.mContext = context;
		this.dataList = dataList;
		this.mStatusList = new HashMap<Integer, Boolean>();
		clearSelData();
	}

	/**
	 * 清除数据
	 */
	public void clearSelData() {
		// Every position gets an explicit false because getView and getSelClass unbox the map
		// value, and a missing key would give null and a NullPointerException; if dataList grows
		// later, this has to run again.
		mStatusList.clear();
		int count = dataList.size();
		for (int i = 0; i < count; i++) {
			mStatusList.put(i, false);
		}
	}

	/**
	 * 根据状态获得已选班级
	 * 
	 * @return
	 */
	public List<StuClassInfo> getSelClass() {
		List<StuClassInfo> selClass = new ArrayList<StuClassInfo>();
		int count = dataList.size();
		for (int i = 0; i < count; i++) {
			if (mStatusList.get(i)) {
				selClass.add(dataList.get(i));
			}
		}
		return selClass;
	}

	/**
	 * 改变状态
	 * 
	 * @param view
	 * @param postion
	 */
	public void changeCheckStatus(View view, int postion) {
		// The view must be a row made by getView, since its tag holds the ViewHolder; the checkbox
		// is toggled first, and its new state is what gets stored.
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.itemStatus.toggle();
		mStatusList.put(postion, holder.itemStatus.isChecked());
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dialog_checkbox_sel_list_item, null);
			holder = new ViewHolder();
			holder.itemName = (TextView) convertView.findViewById(R.id.tv_1);
			holder.itemStatus = (CheckBox) convertView.findViewById(R.id.item_cb);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.itemName.setText(dataList.get(position).gradename + dataList.get(position).name);
		// Row state comes from the map, not from the recycled checkbox, so a reused row does not
		// carry over another class's tick.
		boolean status = mStatusList.get(position);
		holder.itemStatus.setChecked(status);
		convertView.setTag(holder);
		return convertView;
	}

	private static class ViewHolder {
		TextView itemName;
		CheckBox itemStatus;
	}

}
