package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.ActionItem;

/**
 * The rows of widget/ActionPopup: each action's title, with its icon on the left when it has one.
 */
public class ActionAdapter extends CustomAdapterBase {

    private Context mContext;
    private ArrayList<ActionItem> mActionItems;

    public ActionAdapter(Context context, ArrayList<ActionItem> actionItems) {
        mContext = context;
        mActionItems = actionItems;
    }

    @Override
    public int getCount() {
        return mActionItems == null ? 0 : mActionItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ActionItem item = mActionItems.get(position);
        TextView titleTv = (TextView) convertView.findViewById(android.R.id.text1);
        titleTv.setText(item.title);
        Drawable logo = item.logo;
        if (logo != null) {
            logo.setBounds(0, 0, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());
        }
        titleTv.setCompoundDrawables(logo, null, null, null);
        titleTv.setCompoundDrawablePadding(CommApi.getPx(mContext, 8));
        return convertView;
    }
}
