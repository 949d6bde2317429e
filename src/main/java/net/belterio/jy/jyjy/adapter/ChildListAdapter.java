/*
 * Shows the user's bound children as cards, or a single placeholder row when there are none.
 * getItemCount and getItemViewType both depend only on whether dataList is empty. Every bind
 * reports through toBindListener whether a card or the placeholder was drawn. A card's unbind
 * button opens a CommonDialog, whose confirm goes through itemClickListener to
 * onRemoveBindListener. Its parents button logs an analytics event and then opens
 * BindParentActivity for that student and class.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.BindParentActivity;
import net.belterio.jy.jyjy.customview.CommonDialog;
import net.belterio.jy.jyjy.databinding.ItemChildCardBinding;
import net.belterio.jy.jyjy.databinding.ItemEmptyChildManageBinding;
import net.belterio.jy.jyjy.entity.ChildEntity;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class ChildListAdapter extends RecyclerView.Adapter {

    private List<ChildEntity.DataDTO> dataList;
    private Context context;
    /**
     * The one listener for all three callbacks. Both view types call it during binding with no
     * null check, so it must be set before the list is first drawn.
     */
    private OnItemCLickListener onItemCLickListener;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Used both as a view type and as the marker for the placeholder row shown when dataList is
     * empty.
     */
    public static final int VIEW_TYPE_EMPTY = 0;

    /**
     * Despite its name, this sets the listener for every callback in OnItemCLickListener, not only
     * removal.
     */
    public void setonRemoveBindListener(OnItemCLickListener onRemoveBindListener) {
        this.onItemCLickListener = onRemoveBindListener;
    }

    public ChildListAdapter(Context context, List<ChildEntity.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemEmptyChildManageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty_child_manage, parent, false);
            viewHolder = new EmptyViewHolder(binding);
        } else {
            ItemChildCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_child_card, parent, false);
            viewHolder = new ItemViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type never depends on position; it is decided only by whether dataList is empty.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
                viewHolder.itemEmptyChildManageBinding.emptyJoinBtn.setOnClickListener(v -> {
                    onItemCLickListener.toCheckJoinClass();
                });
                // This runs on every bind of the placeholder, so the listener may receive false
                // many times, for example after a layout pass.
                onItemCLickListener.toBindListener(false);
                break;
            case VIEW_TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.itemChildCardBinding.nameTv.setText(dataList.get(position).getUname());
                // Puts the username into the platform_account_tv format string, which must contain
                // one string placeholder.
                itemViewHolder.itemChildCardBinding.userNameTv.setText(String.format(context.getString(R.string.platform_account_tv),dataList.get(position).getUsername()));
                itemViewHolder.itemChildCardBinding.schoolTv.setText(dataList.get(position).getSchoolName());
                // Same label rule as the class list: grade text from storage, class name, and the
                // alias in brackets when it is not empty.
                if (TextUtils.isEmpty(dataList.get(position).getSchoolClassAlias())) {
                    itemViewHolder.itemChildCardBinding.classTv.setText(MMKVTools.getInstance().getString(dataList.get(position).getGradeDcode(), "") + dataList.get(position).getSchoolClassName());
                } else {
                    itemViewHolder.itemChildCardBinding.classTv.setText(MMKVTools.getInstance().getString(dataList.get(position).getGradeDcode(), "") + dataList.get(position).getSchoolClassName() + "(" + dataList.get(position).getSchoolClassAlias() + ")");
                }
                itemViewHolder.itemChildCardBinding.unbindBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the parent-student id and class id as strings, the
                        // child's name, and the unbind message and button text; it passes the
                        // first three back to itemClickListener on confirm.
                        new XPopup.Builder(context)
                                .asCustom(new CommonDialog(context, String.valueOf(dataList.get(position).getParentStudentId()), String.valueOf(dataList.get(position).getSchoolClassId()), dataList.get(position).getUname(),context.getString(R.string.unbind_code_msg), context.getString(R.string.unbind),itemClickListener))
                                .show();
                    }
                });
                itemViewHolder.itemChildCardBinding.parentsBind.setOnClickListener(v -> {
                    // The event id is a fixed string; changing it creates a separate event series
                    // in the analytics reports.
                    MobclickAgent.onEvent(context,"Mine_MyChildren_Parents");
                    BindParentActivity.actionStart(context, dataList.get(position).getStudentUserId(), dataList.get(position).getSchoolClassId());
                });
                // Reports true on every card bind, so with two children the listener gets true
                // twice per full layout.
                onItemCLickListener.toBindListener(true);
                break;
            default:
                break;
        }
    }

    /**
     * One instance is shared by every row's dialog; it only passes the values the dialog hands
     * back on to the outer listener.
     */
    public CommonDialog.OnItemClickListener itemClickListener = new CommonDialog.OnItemClickListener() {
        @Override
        public void onClickListenerBtn(String id, String schoolClassId, String uname) {
            onItemCLickListener.onRemoveBindListener(id, schoolClassId, uname);
        }
    };

    @Override
    public int getItemCount() {
        // When dataList is empty, this returns 1 so the placeholder row is drawn; a list of 3
        // children gives 3.
        if (dataList.size() == 0) {
            return 1;
        } else {
            return dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: an empty list gives exactly one row of the empty type.
        if (dataList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemEmptyChildManageBinding itemEmptyChildManageBinding;

        public EmptyViewHolder(@NonNull ItemEmptyChildManageBinding itemEmptyChildManageBinding) {
            super(itemEmptyChildManageBinding.getRoot());
            this.itemEmptyChildManageBinding = itemEmptyChildManageBinding;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemChildCardBinding itemChildCardBinding;

        public ItemViewHolder(@NonNull ItemChildCardBinding itemView) {
            super(itemView.getRoot());
            this.itemChildCardBinding = itemView;
        }
    }

    public interface OnItemCLickListener {

        void toCheckJoinClass();

        void onRemoveBindListener(String id, String schoolClassId, String uname);

        /**
         * Called with true when a child card is bound and false when the empty placeholder is
         * bound.
         */
        void toBindListener(boolean bind);
    }
}
