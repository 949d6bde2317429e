/*
 * Binds register items to list rows, each with a checkbox, a name, and either a fixed value or an
 * input field, and records which rows the user has ticked. Selection is kept per position in
 * mStatusList, which clearSelData fills with false when the constructor runs. changeCheckStatus
 * toggles a row's checkbox and stores the new state, and getSelItems reads those states back in
 * list order. setVotesListByUserIdInfo supplies the vote record and the single/multi flag that
 * getView uses to decide whether each checkbox is hidden, frozen or editable, so it should be
 * called before the list is drawn.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.UserSelVoteInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;

public class AddUserRegisterAdapter extends CustomAdapterBase {
    private static final String TAG = AddUserRegisterAdapter.class.getSimpleName();
    private BaseActivity context;
    private List<GetRegisterItemsByRegisterIdInfo> mRegisterItemList;
    /**
     * Maps row position to ticked state. It only holds keys for positions that existed when
     * clearSelData last ran, and getSelItems and getView unbox these values, so it must be
     * refilled after the list changes size.
     */
    private HashMap<Integer, Boolean> mStatusList = new HashMap<Integer, Boolean>();
    private GetVotesListByUserIdInfo mVoteInfo; //投票信息Model
    /**
     * "1" selects the multi-choice checkbox drawable; any other value, including null, selects the
     * single-choice one.
     */
    private String mCheckFlag="0";

	public AddUserRegisterAdapter(BaseActivity context, List<GetRegisterItemsByRegisterIdInfo> dataList) {
		this.context = context;
		mRegisterItemList = dataList;		

		clearSelData();
	}
	
	/**
	 * Resets every position 0..size-1 to unticked; for example, three items give {0=false,
	 * 1=false, 2=false}.
	 */
	public void clearSelData() {
        mStatusList.clear();
        int size = mRegisterItemList.size();
        for (int i = 0; i < size; ++i) {
            mStatusList.put(i, false);
        }
    }

    public void setVotesListByUserIdInfo(GetVotesListByUserIdInfo voteInfo, String checkFlag) {
        mVoteInfo = voteInfo;
        mCheckFlag =checkFlag;
    }
	
	@Override
    public int getCount() {
        return ((mRegisterItemList == null) ? 0 : mRegisterItemList.size());
    }

    /**
     * Walks positions in order and keeps those marked true, so the result follows list order, not
     * the order in which rows were ticked.
     */
    public List<GetRegisterItemsByRegisterIdInfo> getSelItems() {
        List<GetRegisterItemsByRegisterIdInfo> selItems = new ArrayList<GetRegisterItemsByRegisterIdInfo>();
        int size = mRegisterItemList.size();
        for (int i = 0; i < size; ++i) {
            if (mStatusList.get(i)) {
                selItems.add(mRegisterItemList.get(i));
            }
        }
        return selItems;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater)context.
                                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.add_user_register_item, null);

            holder = new ViewHolder();

            holder.itemStatusCb = (CheckBox)convertView.findViewById(R.id.user_register_item_cb);
            holder.itemNameTv = (TextView)convertView.findViewById(R.id.user_register_item_name_tv);
            holder.itemValueTv = (TextView)convertView.findViewById(R.id.user_register_item_value_tv);
            holder.itemValueEt = (EditText)convertView.findViewById(R.id.user_register_item_value_et);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read once per row, so the end-date check below compares against the time of this bind.
        long curTime = new Date().getTime();

        //cb
        if(mCheckFlag!=null && "1".equals(mCheckFlag)) {
            holder.itemStatusCb.setButtonDrawable(R.drawable.checkbox_vote_multi);
        } else {
            holder.itemStatusCb.setButtonDrawable(R.drawable.checkbox_vote_single);
        }

        // The checkbox is shown only when vote info is set and voteauthorflag is not "1";
        // otherwise the last branch disables, clears and hides it.
        if(mVoteInfo != null && (mVoteInfo.voteauthorflag == null || !"1".equals(mVoteInfo.voteauthorflag))) {
            if(mVoteInfo.uservoteslist != null && mVoteInfo.uservoteslist.size() > 0) {
                // The user has already voted, so the box is frozen and ticked only for items found
                // in uservoteslist, ignoring mStatusList.
                holder.itemStatusCb.setVisibility(View.VISIBLE);

                holder.itemStatusCb.setEnabled(false);
                holder.itemStatusCb.setChecked(isVoteItemSelected(mRegisterItemList.get(position)));
            } else if(curTime > DateFormatUtil.parse2(mVoteInfo.enddate).getTime()) {
                // There are no votes yet but enddate, as parsed by DateFormatUtil.parse2, lies
                // before now, so voting is closed and the box is frozen and cleared.
                holder.itemStatusCb.setVisibility(View.VISIBLE);

                holder.itemStatusCb.setEnabled(false);
                holder.itemStatusCb.setChecked(false);
            } else {
                // Voting is still open, so the box is editable and mirrors the state recorded by
                // changeCheckStatus.
                holder.itemStatusCb.setVisibility(View.VISIBLE);

                holder.itemStatusCb.setEnabled(true);
                holder.itemStatusCb.setChecked(mStatusList.get(position));
            }
        } else {
            holder.itemStatusCb.setEnabled(false);
            holder.itemStatusCb.setChecked(false);

            holder.itemStatusCb.setVisibility(View.GONE);
        }

        //name
        holder.itemNameTv.setText(mRegisterItemList.get(position).name);

        //value:itemtype字段，0：固定项，1：可输入项
        if(mRegisterItemList.get(position).itemtype!=null && "1".equals(mRegisterItemList.get(position).itemtype)) {
            // The input field is shown without any item value; this adapter neither sets nor reads
            // its text.
            holder.itemValueEt.setVisibility(View.VISIBLE);
            holder.itemValueTv.setVisibility(View.GONE);
        } else {
            holder.itemValueEt.setVisibility(View.GONE);
            holder.itemValueTv.setVisibility(View.VISIBLE);

            holder.itemValueTv.setText(mRegisterItemList.get(position).itemvalue);
        }

        return convertView;
    }

    /**
     * Matches by string: each itemid is trimmed and compared with the item id turned into text, so
     * itemid " 12 " matches id 12.
     */
    private boolean isVoteItemSelected(GetRegisterItemsByRegisterIdInfo info) {
        if(mVoteInfo.uservoteslist != null && mVoteInfo.uservoteslist.size() > 0) {
            for(UserSelVoteInfo voteInfo: mVoteInfo.uservoteslist) {
                if(voteInfo.itemid.trim().equals("" + info.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * v must be a row built by getView, since its tag is read as the ViewHolder. The checkbox is
     * toggled first and its new state is then stored under the given position.
     */
    public void changeCheckStatus(View v, int postion) {
        ViewHolder vHolder = (ViewHolder) v.getTag();

        vHolder.itemStatusCb.toggle();
        //将CheckBox的选中状况记录下来
        mStatusList.put(postion,vHolder.itemStatusCb.isChecked());
    }
	
	private static class ViewHolder {
        CheckBox itemStatusCb;
        TextView itemNameTv;
        EditText itemValueEt;
        TextView itemValueTv;
    }
}
