package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.Contants;

/**
 * 首页主菜单适配器
 *
 */
public class HomeMenuAdapter extends CustomAdapterBase {

	/**
	 * Shows one page of at most 6 menu entries, starting at ids[indexAdd * 6].
	 */
	private Context context;
	private int[] ids;
	private int indexAdd;
	/**
	 * Static, so it is shared by every page and instance. Keys are menu ids, not positions.
	 */
	private static Map<Integer, Integer> unReadCount = new HashMap<Integer, Integer>();

	public HomeMenuAdapter(Context context, int[] ids, int indexAdd) {
		this.context = context;
		this.ids = ids;
		this.indexAdd = indexAdd;
	}

	@Override
	public int getCount() {
		// With 14 ids, page 2 holds 14 - 12 = 2 items and page 1 holds 6.
		return (ids.length < (indexAdd + 1) * 6) ? ids.length - indexAdd * 6 : 6;
	}

	/**
	 * A count of 0 or less is ignored, so an existing badge for that id stays as it was.
	 */
	public static void setUnReadCount(int index, int count) {
		if (count > 0) {
			if (unReadCount.containsKey(index)) {
				unReadCount.remove(index);
			}
			unReadCount.put(index, count);
		}
	}

	@Override
	public long getItemId(int position) {
		// The item id is the menu id, not the position.
		return ids[indexAdd * 6 + position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_item_layout, null);
		}

		((ImageView) convertView.findViewById(R.id.item_ico))
				.setImageResource(Contants.memuIcos[ids[indexAdd * 6 + position]]);
		// The badge shows whenever the id has an entry, whatever its value.
		if (unReadCount.containsKey(ids[indexAdd * 6 + position])) {
			convertView.findViewById(R.id.msg_num).setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.msg_num)).setText(""
					+ String.valueOf(unReadCount.get(ids[indexAdd * 6 + position])));
		} else {
			convertView.findViewById(R.id.msg_num).setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
