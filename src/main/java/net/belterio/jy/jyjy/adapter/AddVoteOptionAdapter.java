/*
 * Shows vote options held as maps, each row reading the String values under "item_name" and
 * "item_value", with a delete icon that reports its row position to a ViewClickListener. add and
 * addAll append straight into the list passed to the constructor and make no refresh call of their
 * own.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;

public class AddVoteOptionAdapter extends CustomAdapterBase {

    private BaseActivity context;
	/**
	 * Shared with the caller by reference. Each map's two values are cast to String in getView, so
	 * a value of any other type throws ClassCastException.
	 */
	private List<Map<String, Object>> optionList;
    private ViewClickListener viewClickListener;

	public AddVoteOptionAdapter(BaseActivity context, List<Map<String, Object>> optionList, ViewClickListener viewClickListener) {
		this.context = context;
		this.optionList = optionList;
        this.viewClickListener = viewClickListener;
	}
	
	public void add(Map<String, Object> invitee){
		this.optionList.add(invitee);
	}
	
	public void addAll(List<Map<String, Object>> inviteeList){
		this.optionList.addAll(inviteeList);
	}
	
	@Override
    public int getCount() {
        return ((optionList == null) ? 0 : optionList.size());
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater)context.
                                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.add_vote_option_item, null);

            holder = new ViewHolder();

            holder.itemDelIv = (ImageView)convertView.findViewById(R.id.add_vote_option_item_del_iv);
            holder.itemNameTv = (TextView)convertView.findViewById(R.id.add_vote_option_item_name_tv);
            holder.itemValueTv = (TextView)convertView.findViewById(R.id.add_vote_option_item_value_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置资源
        holder.itemNameTv.setText((String)optionList.get(position).get("item_name"));
        holder.itemValueTv.setText((String)optionList.get(position).get("item_value"));

        //删除
        if (viewClickListener != null) {
            // The click listener is set again on every bind, because a recycled row would
            // otherwise keep the position of the row it last showed.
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
        TextView itemValueTv;
        TextView itemNameTv;
        ImageView itemDelIv;
    }

    /**
     * Receives the delete icon view and the position of the option to remove; the adapter itself
     * removes nothing.
     */
    public interface ViewClickListener {
        void onDelListener(View v, int position);
    }
}
