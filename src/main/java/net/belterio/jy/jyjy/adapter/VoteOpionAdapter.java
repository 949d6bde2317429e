/*
 * Shows vote options in a ListView in one of two modes fixed at construction: mode 0 shows result
 * rows (name, value, voter count, percentage bar and a disabled checkbox for the user's earlier
 * picks), and any other mode shows only name and value from a second list. In result mode each
 * bound row registers a one-shot layout listener. The listener sizes the progress bar from the
 * value text's height and adds each newly measured row, in position order, to a running total.
 * That total is then used to resize the ListView itself. add and addAll cast their argument to the
 * list type of the current mode, so callers must pass matching objects.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdInfo;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.UserSelVoteInfo;
import net.belterio.jy.jyjy.util.PixTransUtil;

public class VoteOpionAdapter extends CustomAdapterBase {
	private static final String TAG = VoteOpionAdapter.class.getSimpleName();
	private BaseActivity context;
	/**
	 * Only the list matching this mode is assigned in the constructor; the other stays null for
	 * the adapter's lifetime.
	 */
	private int voteType = 0; // 列表类型：0-投票结果，其他-投票选项

	// 保存所有选项列表，根据类型选择使用其中一个
	private List<GetRegisterRptByIdInfo> registerRptList;
	private List<GetRegisterItemsByRegisterIdInfo> registerItemList;

	private static final int [] PROGRESS_STYLE = {
			R.drawable.progress_style_green,
			R.drawable.progress_style_yellow,
			R.drawable.progress_style_blue,
			R.drawable.progress_style_red
	};

	private GetVotesListByUserIdInfo mVoteInfo;
	/**
	 * Cumulative heights, one entry per position measured in order, so its size is always the next
	 * position expected to be measured; mHeight holds the latest total.
	 */
	private List<Integer> mItemHeightList = new ArrayList<>();
	private ListView mListView;
	private int mHeight = 0;

	public VoteOpionAdapter(int voteType, BaseActivity context, Object result,
							GetVotesListByUserIdInfo voteInfo,
							ListView listView) {
		this.context = context;
		this.voteType = voteType;
		this.mVoteInfo = voteInfo;
		this.mListView = listView;

		// The cast is unchecked, so a list of the wrong element type only fails later when rows
		// are read; a null result gives a count of zero, but add and addAll then need a non-null
		// list.
		if (voteType == 0) {
			registerRptList = (List)result;
		} else {
			registerItemList = (List)result;
		}
	}

	/**
	 * The caller must pass an object of the mode's type or the cast throws ClassCastException; the
	 * adapter is not told of the change here.
	 */
	public void add(Object optionInfo) {
		if (voteType == 0) {
			GetRegisterRptByIdInfo tmp = (GetRegisterRptByIdInfo)optionInfo;
			registerRptList.add(tmp);
		} else {
			GetRegisterItemsByRegisterIdInfo tmp =
					(GetRegisterItemsByRegisterIdInfo)optionInfo;
			registerItemList.add(tmp);
		}
	}

	public void addAll(Object optionList) {
		if (voteType == 0) {
			registerRptList.addAll((List<GetRegisterRptByIdInfo>)optionList);
		} else {
			registerItemList.addAll(
					(List<GetRegisterItemsByRegisterIdInfo>)optionList);
		}
	}

	@Override
	public int getCount() {
		if (voteType == 0) {
			return registerRptList == null ? 0 : registerRptList.size();
		} else {
			return registerItemList == null ? 0 : registerItemList.size();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = ((LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.vote_option_item1, null);
			holder = new ViewHolder();
			holder.itemStatusCb = (CheckBox)convertView
					.findViewById(R.id.vote_option_item_cb);
			holder.itemNameTv = (TextView)convertView
					.findViewById(R.id.vote_option_item_name_tv);
			holder.itemValueTv = (TextView)convertView
					.findViewById(R.id.vote_option_item_value_tv);
			holder.userCountTv = (TextView)convertView
					.findViewById(R.id.vote_option_item_count_tv);
			holder.percentPb = (ProgressBar)convertView
					.findViewById(R.id.vote_option_item_percent_pb);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		if (voteType == 0) {
			// 选项复选框的状态
			holder.itemStatusCb.setEnabled(false);

			// voteauthorflag 为 "1" 时隐藏复选框
			if (mVoteInfo != null &&
					(mVoteInfo.voteauthorflag == null ||
							!"1".equals(mVoteInfo.voteauthorflag))) {
				// A null mVoteInfo takes the else branch, so the checkbox is also hidden when no
				// vote info was given.
				holder.itemStatusCb.setVisibility(View.VISIBLE);
			} else {
				holder.itemStatusCb.setVisibility(View.GONE);
			}

			// 判断是单选还是多选
			if (mVoteInfo != null &&
					mVoteInfo.checkflag != null &&
					"1".equals(mVoteInfo.checkflag)) {
				holder.itemStatusCb.setButtonDrawable(R.drawable.checkbox_vote_multi);
			} else {
				holder.itemStatusCb.setButtonDrawable(R.drawable.checkbox_vote_single);
			}

			// 判断是否已投票
			if (mVoteInfo != null && mVoteInfo.uservoteslist != null) {
				if (mVoteInfo.uservoteslist.size() > 0) {
					holder.itemStatusCb.setEnabled(false);
					holder.itemStatusCb.setChecked(isVoteItemSelected(registerRptList.get(position)));
				}
			}

			holder.userCountTv.setVisibility(View.VISIBLE);
			holder.percentPb.setVisibility(View.VISIBLE);
			holder.itemNameTv.setText(registerRptList.get(position).itemname);
			holder.itemValueTv.setText(registerRptList.get(position).itemvalue);
			holder.userCountTv.setText(registerRptList.get(position).usercount + "人");

			// A listener is added on every bind; it removes itself on its first layout pass.
			ViewTreeObserver vto = holder.itemValueTv.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(
					getGlobalLayoutListener(position, holder.itemValueTv, holder.percentPb));

			try {
				// The percent is rounded to a whole number by DecimalFormat("0") (half-even
				// rounding), e.g. 66.7 gives "67" and 62.5 gives "62"; any failure, such as a null
				// or non-numeric value, leaves the bar at 0.
				int percent = Integer.parseInt(new DecimalFormat("0")
						.format(Double.valueOf(registerRptList.get(position).percent)));
				holder.percentPb.setProgress(percent);
			} catch (Exception e) {
				holder.percentPb.setProgress(0);
			}
		} else {
			// Option mode reads the name field instead of itemname and hides the count and the
			// bar.
			holder.itemNameTv.setText(registerItemList.get(position).name);
			holder.itemValueTv.setText(registerItemList.get(position).itemvalue);
			holder.userCountTv.setVisibility(View.GONE);
			holder.percentPb.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 设置条目的高度
	 */
	private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(
			final int position, final View v, final ProgressBar percentPb) {
		return new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing itself first makes the listener one-shot, so the layout pass triggered
				// by the resize below does not run it again.
				v.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				int vh = v.getHeight();
				v.getWidth();

				ViewGroup.LayoutParams progressBarLp = percentPb.getLayoutParams();
				// The bar is made 15dp taller than the value text, so its height follows however
				// many lines that text wraps to.
				progressBarLp.height = vh + PixTransUtil.dip2px(context, 15);
				percentPb.setLayoutParams(progressBarLp);

				// Only the next unmeasured position adds to the total: after positions 0 and 1 the
				// list size is 2, so position 2 is counted, while a repeat layout of position 0 or
				// an out-of-order position is skipped. Each counted row adds its bar height plus
				// 8dp.
				if (mItemHeightList.size() == position) {
					mHeight += progressBarLp.height + PixTransUtil.dip2px(context, 8);
					mItemHeightList.add(mHeight);

					android.view.ViewGroup.LayoutParams params = mListView.getLayoutParams();
					// One divider is added per gap between counted rows, e.g. rows contributing
					// 100px each with a 2px divider give 300 + 2*2 = 304px after position 2.
					params.height = mHeight + (mListView.getDividerHeight() * position);
					Log.d(TAG, "params.height=" + params.height);

					mListView.setLayoutParams(params);
				}

				Log.d(TAG, "position=" + position + ", getCount=" + getCount() +
						", mHeight=" + mHeight + ", progressBarLp.height=" + progressBarLp.height);
			}
		};
	}

	/**
	 * Ids are compared after trimming, so " 12" matches "12"; both the user's and the item's id
	 * must be non-null.
	 */
	private boolean isVoteItemSelected(GetRegisterRptByIdInfo info) {
		if (mVoteInfo.uservoteslist == null || mVoteInfo.uservoteslist.size() <= 0) {
			return false;
		}

		for (UserSelVoteInfo voteInfo : mVoteInfo.uservoteslist) {
			if (voteInfo.itemid.trim().equals(info.itemid.trim())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Caches the row's child views in the row's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		CheckBox itemStatusCb;
		TextView itemNameTv;
		TextView itemValueTv;
		TextView userCountTv;
		ProgressBar percentPb;
	}
}
