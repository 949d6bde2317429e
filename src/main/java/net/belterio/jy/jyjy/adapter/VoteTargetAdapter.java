/*
 * Lists the classes chosen as vote targets, grouped by school. A school's name appears only on a
 * row whose schoolid differs from the row above. Each row's delete icon reports its position to
 * the supplied ViewClickListener. add and addAll change the caller's list directly.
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
import net.belterio.jy.jyjy.model.StuClassInfo;

public class VoteTargetAdapter extends CustomAdapterBase {

	private BaseActivity context;
	private List<StuClassInfo> dataList;
	private ViewClickListener viewClickListener;

	public VoteTargetAdapter(BaseActivity context, List<StuClassInfo> dataList,
			ViewClickListener viewClickListener) {
		this.context = context;
		this.dataList = dataList;
		this.viewClickListener = viewClickListener;
	}

	public void add(StuClassInfo option) {
		dataList.add(option);
	}

	public void addAll(List<StuClassInfo> optionList) {
		dataList.addAll(optionList);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.vote_target_item, null);
			holder = new ViewHolder();
			holder.itemDelIv = (ImageView) convertView.findViewById(R.id.vote_target_item_del_iv);
			holder.itemSchoolTv = (TextView) convertView
					.findViewById(R.id.vote_target_item_school_tv);
			holder.itemGradeTv = (TextView) convertView.findViewById(R.id.vote_target_item_grade_tv);
			holder.itemClassTv = (TextView) convertView.findViewById(R.id.vote_target_item_class_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StuClassInfo info = dataList.get(position);
		// show the school name only on the first item of each school
		if(position==0 || !dataList.get(position-1).schoolid.equals(info.schoolid)){
			holder.itemSchoolTv.setVisibility(View.VISIBLE);
			holder.itemSchoolTv.setText(info.schoolname);
		}else{
			// GONE rather than INVISIBLE, so the hidden header takes no space.
			holder.itemSchoolTv.setVisibility(View.GONE);
		}
		holder.itemGradeTv.setText(info.gradename);
		holder.itemClassTv.setText(info.name);

		// With a null listener, the delete icon gets no click handler.
		if (viewClickListener != null) {
			// A new handler is set on every bind, so the captured position matches the row now
			// shown and not the one the recycled view first held.
			holder.itemDelIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewClickListener.onDelListener(v, position);
				}
			});
		}

		return convertView;
	}

	private static class ViewHolder {
		ImageView itemDelIv;
		TextView itemSchoolTv;
		TextView itemGradeTv;
		TextView itemClassTv;
	}

	public interface ViewClickListener {
		public void onDelListener(View v, int position);
	}

}
