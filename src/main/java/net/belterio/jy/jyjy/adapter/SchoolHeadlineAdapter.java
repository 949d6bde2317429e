/*
 * Turns a list of headlines into a day-grouped list in which each group starts with a synthetic
 * header bean, whose id is empty and whose pushdate holds the day, followed by that day's
 * headlines. The constructor, add and addAll all append to the shared list, then regroup a copy of
 * it through sortReciveByMonth, which clears and rebuilds the shared list. The id of each bean
 * decides whether its row is a header or a headline, which sets its view type and whether it can
 * be clicked.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;
import net.belterio.jy.jyjy.util.DateUtil;

public class SchoolHeadlineAdapter extends CustomAdapterBase {
	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = 1;

	private static final String TAG = MsgBoxV2Adapter.class.getSimpleName();

	private Context context;
	private ViewClickListener viewClickListener;
	/**
	 * The caller's list is kept by reference, so clear and every regrouping change that same list.
	 */
	private List<GetSchoolHeadlineListBean> dataList;// 数据的容器

	/**
	 * Reassigned on each getView call to the holder of the row being drawn; it belongs to no
	 * single row.
	 */
	private ViewHolder viewHolder;

	//item的监听器
	public interface ViewClickListener {
		void onItemClick(int position, GetSchoolHeadlineListBean dataBean);
	}

	public void setViewListener(ViewClickListener mOnItemClickListener) {
		this.viewClickListener = mOnItemClickListener;
	}
	
	//清空消息列表
	public void clear() {
		if (dataList != null) {
			dataList.clear();
		}
	}
	
	/**
	 * 有参数的构造函数
	 * @param context
	 * @param dataList ：数据的容器
	 */
	public SchoolHeadlineAdapter(Context context, List<GetSchoolHeadlineListBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		// Grouping runs on a copy, which it drains of headlines while dataList is cleared and
		// refilled from the groups.
		List<GetSchoolHeadlineListBean> datas = new ArrayList<GetSchoolHeadlineListBean>();
		datas.addAll(dataList);
		sortReciveByMonth(datas);
	}

	/**
	 * 给列表里添加数据
	 * @param data
	 */
	public void add(GetSchoolHeadlineListBean data) {
		// The new item joins a list that may already hold header rows; regrouping skips those
		// because their id is empty and writes fresh headers, so headers are not duplicated.
		dataList.add(data);
		List<GetSchoolHeadlineListBean> datas = new ArrayList<GetSchoolHeadlineListBean>();
		datas.addAll(dataList);
		sortReciveByMonth(datas);
	}

	/**
	 * 给列表里添加数据
	 * @param schoollineList
	 */
	public void addAll(List<GetSchoolHeadlineListBean> schoollineList) {
		dataList.addAll(schoollineList);
		List<GetSchoolHeadlineListBean> datas = new ArrayList<GetSchoolHeadlineListBean>();
		datas.addAll(dataList);
		sortReciveByMonth(datas);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the ListView ask isEnabled for each row.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// A row with a null or empty id is a date header and cannot be clicked; headline rows can.
		if (dataList != null && position >= 0 && position <= getCount()) {
			GetSchoolHeadlineListBean item = dataList.get(position);
			if (item.id == null || "".equals(item.id)){
				return false;
			}else {
				return true;
			}
		}
		return true;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Same id test as isEnabled: a null or empty id means a header row, anything else a
		// headline.
		if (dataList != null && position >= 0 && position <= getCount()) {
			GetSchoolHeadlineListBean item = dataList.get(position);
			if( item.id == null || "".equals(item.id)){
				return TYPE_CATEGORY_ITEM;
			} else {
				return TYPE_ITEM;
			}
		}
		return TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Two types make the ListView recycle header views only for headers and headline views
		// only for headlines, so the tag cast in getView matches the inflated layout.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < dataList.size()){
			return dataList.get(position);
		} else {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_CATEGORY_ITEM:
				if (null == convertView) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_school_headline_date, null);
					viewHolder = new ViewHolder();
					viewHolder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// A header's pushdate holds the day in the year-month-day pattern written by
				// sortReciveByMonth; it is parsed back and shown as month and day only.
				String date = DateUtil.dateToString(DateUtil.StrToDate(dataList.get(position).pushdate,"yyyy年MM月dd日"),new SimpleDateFormat("MM月dd日"));
				viewHolder.dateTv.setText(date);
				break;

			case TYPE_ITEM:
				// 用ViewHolder来减少ListView创建多个View时所花费的资源
				if (null == convertView) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_school_headline, null);
					viewHolder = new ViewHolder();
					// 获取控件
					viewHolder.newsLogoIv = (ImageView) convertView.findViewById(R.id.news_logo_iv);
					viewHolder.newsTitleTv = (TextView) convertView.findViewById(R.id.headline_title_tv);
					viewHolder.newsSchoolTv = (TextView) convertView.findViewById(R.id.headline_school_tv);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				GetSchoolHeadlineListBean schoolHeadlineListBean = dataList.get(position);
				// Glide loads the image path into the logo view and falls back to the default news
				// drawable if loading fails.
				Glide.with(context).load(schoolHeadlineListBean.getImgpath()).error(R.drawable.news_default).into(viewHolder.newsLogoIv);
				viewHolder.newsTitleTv.setText(schoolHeadlineListBean.getTitle());
				String schoolName = schoolHeadlineListBean.getSchoolname();
				// An empty or null school name is replaced by a fixed recommendation label.
				if (TextUtils.isEmpty(schoolName)) {
					schoolName = "本站推荐";
				}
				viewHolder.newsSchoolTv.setText(schoolName);

				break;
		}
		return convertView;
	}

	//对list数组进行排序，时间相同的放一起
	public void sortReciveByMonth (List<GetSchoolHeadlineListBean> receiveList){
		// Groups headlines by day in order of first appearance and drains each non-empty-id item
		// out of receiveList; for days 3/1, 3/2, 3/1 the result is header 3/1, items 1 and 3,
		// header 3/2, item 2.
		boolean has = false;
		List<String> dateList = new ArrayList<String>(); //保存发送日期
		List<List<GetSchoolHeadlineListBean>> msgByMonth = new ArrayList<List<GetSchoolHeadlineListBean>>();  //以日期为单位的消息容器（保存着相同时间的数据）
		for (int i = 0; i < receiveList.size(); i++) {
			// Items with an empty id are earlier header rows; they are skipped here and are left
			// out when dataList is rebuilt.
			if (!"".equals(receiveList.get(i).id)) {
				// The push date is parsed with minutes and reformatted to day precision, so
				// headlines from the same day at different times share one group.
				String date = DateUtil.dateToString(DateUtil.StrToDate(receiveList.get(i).pushdate, "yyyy-MM-dd HH:mm"), new SimpleDateFormat("yyyy年MM月dd日"));//获取发送日期
				for (int j = 0; j < dateList.size(); j++) {  //日期集合中是否保存了日期
					if (dateList.get(j).equals(date)) {
						has = true;
						break;
					}
				}
				if (!has) {
					dateList.add(date);  //日期的容器，保存日期
					List<GetSchoolHeadlineListBean> tmp = new ArrayList<GetSchoolHeadlineListBean>();  //暂时保存在时间相同下的所有数据
					// Scans from i onward, moving each headline of this day into tmp; k-- keeps
					// the index on the element that slid into the removed slot.
					for (int k = i; k < receiveList.size(); k++) {
						if (!"".equals(receiveList.get(k).id)) {
							String time = DateUtil.dateToString(DateUtil.StrToDate(receiveList.get(k).pushdate,"yyyy-MM-dd HH:mm"),new SimpleDateFormat("yyyy年MM月dd日"));//从某一条数据开始找同日期数据
							if(time.equals(dateList.get(dateList.size()-1))){
								tmp.add(receiveList.get(k));
								receiveList.remove(k);
								k--;
							}
						}
					}
					msgByMonth.add(tmp);//数据保存在时间的容器中
					// Row i itself was moved into tmp, so i-- makes the next pass look at the item
					// that took its place.
					i--;
				}
				has = false;
			}
		}

		//每次处理过数据后，都要将原来的清除
		dataList.clear();

		//遍历dateList集合，每遍历一次添加一个类型为类别的数据，在按照msgByMonth的角标添加数据
		for (int i = 0; i < dateList.size(); i++) {
			// One header bean with an empty id per day, carrying the formatted day as its
			// pushdate, is placed before that day's headlines.
			GetSchoolHeadlineListBean info = new GetSchoolHeadlineListBean();
			info.id = "";
			info.pushdate = dateList.get(i);
			dataList.add(info);
			dataList.addAll( msgByMonth.get(i));
		}
	}


	// ListView里的组件
	private class ViewHolder {
		ImageView newsLogoIv;
		TextView newsTitleTv, newsSchoolTv, dateTv;
	}

	/**
	 * Returns the bean at the position, header beans included; unlike getItem it does no range
	 * check.
	 */
	public GetSchoolHeadlineListBean getItemByPos(int position) {
		return dataList.get(position);
	}
}
