/*
 * Lets the user edit a list of vote options, each a map whose "item_name" is shown as a label and
 * whose "item_value" is edited in an EditText. Every bind attaches a fresh TextWatcher that writes
 * edits back into the map at the row's position. The EditText's tag holds the bound position, and
 * a watcher writes only while its own position still matches the tag. setFocusPos picks a row that
 * requests focus when next bound. The first two rows cannot be deleted; taps on the delete icon of
 * any later row are passed to ViewClickListener with the position, and the listener does the
 * removal.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;

public class VoteOptionEditAdapter extends CustomAdapterBase {
	private static final String TAG = VoteOptionEditAdapter.class.getSimpleName();

	private BaseActivity context;
	/**
	 * The caller's list is held by reference, so add, addAll and text edits change the caller's
	 * data directly.
	 */
	private List<Map<String, Object>> optionList;
	private ViewClickListener viewClickListener;
	/**
	 * -1 means no row requests focus; the value is not reset, so that row requests focus on every
	 * rebind.
	 */
	private int mFocusPos = -1;

	/**
	 * 选项视图的点击监听
	 */
	public interface ViewClickListener {
		/**
		 * Receives the tapped delete view and the position bound when the row was last drawn.
		 */
		public void onDelListener(View view, int position);
	}

	public VoteOptionEditAdapter(BaseActivity context, List<Map<String, Object>> optionList,
								 ViewClickListener viewClickListener) {
		this.context = context;
		this.optionList = optionList;
		this.viewClickListener = viewClickListener;
	}

	public void add(Map<String, Object> option) {
		this.optionList.add(option);
	}

	public void addAll(List<Map<String, Object>> optionList) {
		this.optionList.addAll(optionList);
	}

	public void setFocusPos(int pos) {
		mFocusPos = pos;
	}

	@Override
	public int getCount() {
		return optionList == null ? 0 : optionList.size();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.vote_option_edit_item, null);

			holder = new ViewHolder();
			holder.itemDelIv = (ImageView)convertView
					.findViewById(R.id.vote_option_edit_item_del_iv);
			holder.itemNameTv = (TextView)convertView
					.findViewById(R.id.vote_option_edit_item_name_tv);
			holder.itemValueEt = (EditText)convertView
					.findViewById(R.id.vote_option_edit_item_value_et);

			convertView.setTag(holder);
			// The tag records the position the row is bound to. The text watcher
			// compares against it.
			holder.itemValueEt.setTag("" + position);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Each bind adds one watcher, so the old one must be removed first or a recycled EditText
		// would pile up watchers.
		if (holder.textWatcher != null) {
			holder.itemValueEt.removeTextChangedListener(holder.textWatcher);
		}
		holder.itemValueEt.setTag("" + position);
		holder.itemNameTv.setText((String)optionList.get(position).get("item_name"));
		// The text is loaded before the new watcher is attached, so filling in the stored value
		// does not write it back.
		holder.itemValueEt.setText((String)optionList.get(position).get("item_value"));
		holder.textWatcher = getTextWatcher(holder.itemValueEt, position);
		holder.itemValueEt.addTextChangedListener(holder.textWatcher);
		if (mFocusPos == position) {
			holder.itemValueEt.setFocusable(true);
			holder.itemValueEt.setFocusableInTouchMode(true);
			holder.itemValueEt.requestFocus();
		}

		// Positions 0 and 1 show a gray icon instead of the delete icon.
		if (position <= 1) {
			holder.itemDelIv.setImageResource(R.drawable.check_gray);
			// 前两个选项不可删除，清除复用视图上残留的监听
			holder.itemDelIv.setOnClickListener(null);
		} else {
			holder.itemDelIv.setImageResource(R.drawable.vote_option_item_del);

			if (viewClickListener != null) {
				// A new click listener is made on each bind so it carries this row's current
				// position.
				holder.itemDelIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewClickListener.onDelListener(v, position);
					}
				});
			}
		}

		return convertView;
	}

	private TextWatcher getTextWatcher(final EditText et, final int position) {
		return new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.d(TAG, "tag=" + et.getTag().toString() + "; position=" + position + "; text=" + s);
				// The tag is parsed as an int and must hold a number; e.g. typing "Red" in the row
				// bound to position 3 stores "Red" under "item_value" in map 3. Removing and
				// re-adding at the same index keeps the list order unchanged.
				if (Integer.parseInt(et.getTag().toString()) == position) {
					Map<String, Object> map = optionList.get(position);
					map.put("item_value", s.toString());
					optionList.remove(position);
					optionList.add(position, map);
				}
			}
		};
	}

	private static class ViewHolder {
		/**
		 * The watcher is kept here so the next bind of this row can detach it.
		 */
		ImageView itemDelIv;
		TextView itemNameTv;
		EditText itemValueEt;
		TextWatcher textWatcher;
	}
}
