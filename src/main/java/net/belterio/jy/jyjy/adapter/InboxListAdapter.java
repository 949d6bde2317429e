/*
 * Lists inbox messages and supports a multi-select mode entered by long-pressing a row. An empty
 * data list yields a single placeholder row whose layout is picked by the isEmpty flag. Selection
 * state lives in idList, holding message ids, and select_number, which counts them;
 * onBindViewHolder derives each checkbox from idList, and setSelectItem toggles one id and reports
 * the count through OnLongItemListener. setAllSelect and setLongClick switch the mode from
 * outside, and the listener must be set before any long press or selection.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemInboxBinding;
import net.belterio.jy.jyjy.databinding.ItemInboxEmpty2Binding;
import net.belterio.jy.jyjy.databinding.ItemInboxEmptyBinding;
import net.belterio.jy.jyjy.entity.MsgUser;

public class InboxListAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Kept equal to idList.size() by setSelectItem, and reset together with idList wherever the
     * selection is cleared.
     */
    public int select_number = 0;
    public List<Integer> idList = new ArrayList<>();
    public boolean isLongClick;
    private Context context;
    private List<MsgUser> dataList;
    /**
     * Picks which of the two empty layouts is inflated when there are no messages; it has no
     * effect once dataList has entries.
     */
    private boolean isEmpty;
    private OnLongItemListener onItemLongClickListener;

    public InboxListAdapter(Context context, List<MsgUser> dataList, boolean isLongClick, boolean isEmtpy) {
        this.context = context;
        this.dataList = dataList;
        this.isLongClick = isLongClick;
        this.isEmpty = isEmtpy;
    }

    /**
     * Turning select mode off resets the counter, clears idList and requests a rebind.
     */
    public void setAllSelect(boolean isLongClick) {
        this.isLongClick = isLongClick;
        if (!isLongClick) {
            select_number = 0;
            idList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder has a position; getItemViewType
        // makes the same size check to mark it as the empty type.
        if (dataList.size() == 0) {
            return 1;
        }
        return dataList.size();
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_EMPTY) {
            if (isEmpty) {
                ItemInboxEmptyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_inbox_empty, parent, false);
                holder = new EmptyViewHolder(binding);
            } else {
                ItemInboxEmpty2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_inbox_empty2, parent, false);
                holder = new EmptyViewHolder2(binding);
            }
        } else {
            ItemInboxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_inbox, parent, false);
            holder = new MyViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            MsgUser msgUser = dataList.get(position);
            MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.itemInboxBinding.setMsguser(msgUser);
            holder1.itemInboxBinding.setLongClick(isLongClick);
            // The listener is removed before setChecked so changing the state of a recycled row
            // fires no callback. The box is checked only when this message's id is in idList.
            holder1.itemInboxBinding.chooseCheckbox.setOnCheckedChangeListener(null);
            // The confirmation marker shows only for RECEIPT_MESSAGE entries with no confirmDt
            // yet; getMessageType() must not be null.
            if (dataList.get(position).getMessageType().equals("RECEIPT_MESSAGE") && dataList.get(position).getConfirmDt() == null) {
                holder1.itemInboxBinding.confirmImg.setVisibility(View.VISIBLE);
            } else {
                holder1.itemInboxBinding.confirmImg.setVisibility(View.GONE);
            }
            holder1.itemInboxBinding.chooseCheckbox.setChecked(idList.contains(dataList.get(position).getId()));
            // A long press starts a fresh selection: earlier ids and the counter are cleared, the
            // rebind switches select mode on for every row, and the listener receives the now
            // empty idList.
            holder1.itemInboxBinding.msgConstarinlayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    idList.clear();
                    select_number = 0;
                    isLongClick = true;
                    ((MyViewHolder) holder).itemInboxBinding.setLongClick(true);
                    notifyDataSetChanged();
                    onItemLongClickListener.onItemLongListener(idList);
                    return true;
                }
            });
        }
    }

    /**
     * Toggles one message's id in the selection; the position must point at a real message, since
     * the empty placeholder has no entry to read. Afterwards the listener gets whether nothing is
     * selected plus the id count: selecting ids 7 and 9 gives (false, 2), and deselecting 7 then
     * gives (false, 1).
     */
    public void setSelectItem(int position) {

        // remove is given an Integer object so the id is removed by value; a plain int would be
        // taken as an index, so id 5 would drop the sixth element instead.
        if (idList.contains(dataList.get(position).getId())) {
            //删除某一条
            idList.remove(Integer.valueOf(dataList.get(position).getId()));
            select_number--;
        } else {
            select_number++;
            idList.add(dataList.get(position).getId());
        }
        onItemLongClickListener.onSetReadListener(select_number == 0, idList.size());
        // Rebinding only this row is enough, since each checkbox depends on its own id alone.
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    public void setOnItemLongClickListener(OnLongItemListener onLongItemListener) {
        this.onItemLongClickListener = onLongItemListener;
    }

    public interface OnLongItemListener {

        void onItemLongListener(List<Integer> idList);

        void onSetReadListener(boolean isAllSelect, int number);
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemInboxEmptyBinding itemInboxEmptyBinding;

        public EmptyViewHolder(@NonNull ItemInboxEmptyBinding itemView) {
            super(itemView.getRoot());
            itemInboxEmptyBinding = itemView;
        }
    }

    class EmptyViewHolder2 extends RecyclerView.ViewHolder {
        ItemInboxEmpty2Binding itemInboxEmpty2Binding;

        public EmptyViewHolder2(@NonNull ItemInboxEmpty2Binding itemView) {
            super(itemView.getRoot());
            itemInboxEmpty2Binding = itemView;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemInboxBinding itemInboxBinding;

        public MyViewHolder(@NonNull ItemInboxBinding itemView) {
            super(itemView.getRoot());
            itemInboxBinding = itemView;
        }
    }
}
