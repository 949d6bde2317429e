/*
 * Fills one page of a column grid, with each ColumnListBean's name as text and its image path
 * loaded by Glide into the icon. Rows reuse a ViewHolder kept as the view tag. A column with no
 * image path shows the bundled default drawable without a Glide request.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ColumnListBean;

/**
 * One page of the home page's column grid (DynamicSoreView): each column's picture and name.
 */
public class HomeColumnAdapter extends BaseAdapter {
	private List<ColumnListBean> dataList;
	private Context mContext;

	public HomeColumnAdapter(Context context, List<ColumnListBean> list) {
		this.mContext = context;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// A null list shows no cells.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the ColumnListBean, so a click handler can read the tapped column.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_column, parent, false);
			holder = new ViewHolder();
			holder.logoIv = (ImageView) convertView.findViewById(R.id.column_logo_iv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.column_name_tv);
			// The holder keeps both child views, so recycled cells skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ColumnListBean column = dataList.get(position);
		holder.nameTv.setText(column.getName());
		// Glide is skipped when the path is null or empty, and the default drawable is set
		// directly.
		if (TextUtils.isEmpty(column.getImagepath())) {
			holder.logoIv.setImageResource(R.drawable.module_default);
		} else {
			// Glide ties the load to mContext's lifecycle and shows module_default until the image
			// arrives. Calling into() on a recycled ImageView replaces that view's earlier
			// request.
			Glide.with(mContext).load(column.getImagepath()).placeholder(R.drawable.module_default).into(holder.logoIv);
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView logoIv;
		TextView nameTv;
	}
}
