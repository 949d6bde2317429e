/*
 * Lists children, each row showing the child's name, a nested SubListView of that child's schools,
 * and an unbind button that reports the row position through ChildInfoEventListener. Rows whose id
 * is null or empty are disabled via isEnabled. Divider images are shown or hidden according to the
 * school count and the row's place in the list.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ChildInfo;
import net.belterio.jy.jyjy.widget.SubListView;

public class ChildGroupInfoListAdapter extends CustomAdapterBase{
	private Context context;
	private List<ChildInfo> mChildList;
	private ChildInfoEventListener mChildInfoEventListener;

	public ChildGroupInfoListAdapter(Context context,List<ChildInfo> childList,ChildInfoEventListener childInfoEventListener){
		this.context = context;
		mChildList = childList;
		mChildInfoEventListener = childInfoEventListener;
	}
	
	/**
	 * Returning false makes the list consult isEnabled for each row instead of treating all rows
	 * as enabled.
	 */
	@Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Out-of-range positions, or a null list, count as enabled; only an in-range child with a
        // null or empty id is disabled.
        if (mChildList != null && position >= 0 && position < getCount()) {
            ChildInfo item =  mChildList.get(position);
            if (item.id == null || "".equals(item.id)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }
	

	@Override
    public int getCount() {
        return ((mChildList == null) ? 0 : mChildList.size());
    }


	@Override
	public Object getItem(int position) {
		// Out of range, this returns the boxed Integer 0, not null.
		if(position >= 0 && position < mChildList.size()) {
            return mChildList.get(position);
        }
        return 0;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.child_group_list_item_tag, null);
			viewHolder = new ViewHolder();
			viewHolder.nameTv = (TextView)convertView.findViewById(R.id.name_tv);
			viewHolder.lineIv = (ImageView)convertView.findViewById(R.id.group_line_iv);
			viewHolder.childLv = (SubListView)convertView.findViewById(R.id.child_item_lv);
			viewHolder.unbindBtn = (Button)convertView.findViewById(R.id.unbind_btn);
			viewHolder.childLineIv = (ImageView)convertView.findViewById(R.id.group_child_line_iv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.nameTv.setText(mChildList.get(position).name);
		if(mChildList.get(position).schoolinfolist!=null 
				&& mChildList.get(position).schoolinfolist.size()>1) {
			// The line is shown only when the child has more than one school; for example, two
			// schools show it, and one or none hide it.
			viewHolder.lineIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.lineIv.setVisibility(View.GONE);
		}
		
		// The bottom divider is hidden on the last row only, so nothing trails after the final
		// child.
		if(position==getCount()-1){
			viewHolder.childLineIv.setVisibility(View.GONE);
		}else {
			viewHolder.childLineIv.setVisibility(View.VISIBLE);
		}
		// A fresh ChildInfoListAdapter is built on every bind over the child's own school list,
		// which may be null; that adapter treats null as empty.
		viewHolder.childLv.setAdapter(new ChildInfoListAdapter(context,mChildList.get(position).schoolinfolist));
		
		viewHolder.unbindBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mChildInfoEventListener != null) {
					mChildInfoEventListener.unbindClick(position);
            	}				
			}
		});
		return convertView;
	}
	
	public interface ChildInfoEventListener {
		void unbindClick(int position);
    }
	
	private static class ViewHolder{
		private TextView nameTv;
		private Button unbindBtn;
		private SubListView childLv;
		private ImageView lineIv;
		private ImageView childLineIv;
	}
}
