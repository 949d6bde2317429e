package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ActionItem;

/**
 * Rows of the action popup (widget/ActionPopup).
 * Each row shows the item's icon (hidden when it has none) and its title. The list is kept by
 * reference, so the popup refills it and calls notifyDataSetChanged.
 */
public class ActionAdapter extends BaseAdapter {
	private ArrayList<ActionItem> dataList;
	private Context mContext;

	public ActionAdapter(Context context, ArrayList<ActionItem> list) {
		this.mContext = context;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The layout of one row; it holds action_item_logo and action_item_title. */
	protected int itemLayout() {
		return R.layout.action_list_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(itemLayout(), parent, false);
			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageView) convertView.findViewById(R.id.action_item_logo);
			viewHolder.title = (TextView) convertView.findViewById(R.id.action_item_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ActionItem item = dataList.get(position);
		if (item.logo != null) {
			viewHolder.logo.setImageDrawable(item.logo);
			viewHolder.logo.setVisibility(View.VISIBLE);
		} else {
			viewHolder.logo.setVisibility(View.GONE);
		}
		viewHolder.title.setText(item.title);
		return convertView;
	}

	private static class ViewHolder {
		ImageView logo;
		TextView title;
	}
}
