/*
 * Lists outbox messages and supports a multi-select mode. A long press on any row clears the
 * selection, switches every row into selection mode and passes the live idList to
 * OnLongItemListener. After that, the host calls setSelectItem with a position to toggle that
 * message's id and receives the new count. Rows show the creation time in gray, or the scheduled
 * time in red for a timed message that has not yet been sent. An empty list gives one placeholder
 * row whose layout depends on the constructor's empty flag.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemInboxEmpty2Binding;
import net.belterio.jy.jyjy.databinding.ItemOutboxBinding;
import net.belterio.jy.jyjy.databinding.ItemOutboxEmptyBinding;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class OutBoxListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Counts selections alongside idList: it goes up when an id is added, down when one is
     * removed, and back to 0 on a long press.
     */
    public int select_number = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 0;
    /**
     * Ids of the selected messages. The same list object is handed to onItemLongListener, so the
     * host sees later toggles without another call.
     */
    public List<Integer> idList = new ArrayList<>();
    private OnLongItemListener onItemLongClickListener;
    /**
     * Bound into every row's layout; when true, rows show their checkbox for selection.
     */
    public boolean isLongClick = false;
    private List<OutBoxUser> dataList;
    private boolean allSelect;
    /**
     * Chooses the placeholder layout: item_outbox_empty when true, item_inbox_empty2 when false.
     */
    private boolean empty;

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder shows.
        if (dataList.size() == 0) {
            return 1;
        }
        return dataList.size();
    }

    public OutBoxListAdapter(Context context, List<OutBoxUser> dataList, boolean isLongClick, boolean empty) {
        this.context = context;
        this.dataList = dataList;
        this.isLongClick = isLongClick;
        this.empty = empty;
    }

    /**
     * Rebinds every row so each one shows or hides its selection checkbox.
     */
    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_EMPTY) {
            // The empty flag is read only when the placeholder is created, so changing the layout
            // choice needs a new adapter.
            if (empty) {
                ItemOutboxEmptyBinding itemOutboxEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_outbox_empty, parent, false);
                viewHolder = new EmptyViewHolder(itemOutboxEmptyBinding);
            } else {
                ItemInboxEmpty2Binding itemOutboxEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_inbox_empty2, parent, false);
                viewHolder = new EmptyViewHolder2(itemOutboxEmptyBinding);
            }

        } else {
            ItemOutboxBinding itemOutboxBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_outbox, parent, false);
            viewHolder = new MyViewHolder(itemOutboxBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder needs no binding; only message rows are filled in.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // The row's data binding is given this message after the date is set below.
            OutBoxUser message = dataList.get(position);
            // Only TIMING_SEND messages may show a scheduled time; every other status shows the
            // creation time in gray.
            if (dataList.get(position).getStatus().equals("TIMING_SEND")) {
                // A timed message with no scheduled date falls back to the gray creation time.
                if (dataList.get(position).getAppointSendDt() == null) {
                    //没有选择定时信息
                    ((MyViewHolder) holder).itemOutboxBinding.dateTv.setTextColor(context.getColor(R.color.color_949494));
                    ((MyViewHolder) holder).itemOutboxBinding.dateTv.setText(CustomUtils.setDataTime(dataList.get(position).getCreateAt()));
                } else {
                    //选择了定时信息
                    long nowMills = TimeUtils.getNowMills();
                    // A scheduled time later than now is shown in red; otherwise the creation time
                    // is shown in gray. For example, a message scheduled for 10:30 viewed at 10:00
                    // shows 10:30 in red.
                    long createMills = TimeUtils.date2Millis(dataList.get(position).getAppointSendDt());
                    //判断该条信息时间已经发送 >  还是没发送
                    if (createMills > nowMills) {
                        ((MyViewHolder) holder).itemOutboxBinding.dateTv.setTextColor(context.getColor(R.color.color_FF4D4F));
                        ((MyViewHolder) holder).itemOutboxBinding.dateTv.setText(CustomUtils.getDateToMinSec(dataList.get(position).getAppointSendDt()));
                    } else {
                        ((MyViewHolder) holder).itemOutboxBinding.dateTv.setTextColor(context.getColor(R.color.color_949494));
                        ((MyViewHolder) holder).itemOutboxBinding.dateTv.setText(CustomUtils.setDataTime(dataList.get(position).getCreateAt()));
                    }
                }
            } else {
                ((MyViewHolder) holder).itemOutboxBinding.dateTv.setTextColor(context.getColor(R.color.color_949494));
                ((MyViewHolder) holder).itemOutboxBinding.dateTv.setText(CustomUtils.setDataTime(dataList.get(position).getCreateAt()));
            }

            ((MyViewHolder) holder).itemOutboxBinding.setOutBoxUser(message);
            ((MyViewHolder) holder).itemOutboxBinding.nameTv.setText(String.format(context.getString(R.string.outbox_number), CustomUtils.getPersonName(dataList.get(position).getMessageType()), dataList.get(position).getMessageTargetNum()));
            //清除checkbox改变监听
            ((MyViewHolder) holder).itemOutboxBinding.chooseCheckbox.setOnCheckedChangeListener(null);

            ((MyViewHolder) holder).itemOutboxBinding.setLongClick(isLongClick);
            ((MyViewHolder) holder).itemOutboxBinding.chooseCheckbox.setChecked(idList.contains(dataList.get(position).getId()));
            ((MyViewHolder) holder).itemOutboxBinding.msgConstarinlayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Entering selection mode always starts with an empty selection and count 0;
                    // notifyDataSetChanged then rebinds every row, so every checkbox shows
                    // unchecked.
                    idList.clear();
                    select_number = 0;
                    isLongClick = true;
                    ((MyViewHolder) holder).itemOutboxBinding.setLongClick(true);
                    notifyDataSetChanged();
                    // Requires setOnItemLongClickListener to have been called; the list passed
                    // here is empty at this point.
                    onItemLongClickListener.onItemLongListener(idList);
                    return true;
                }
            });
        }
    }

    /**
     * Toggles the message at the given position, keeping idList and select_number in step.
     */
    public void setSelectItem(int position) {
        if (idList.contains(dataList.get(position).getId())) {
            // The cast to Integer selects remove(Object), which removes the id value; without it,
            // remove(int) would treat the id as an index.
            idList.remove((Integer) dataList.get(position).getId());
            select_number--;
        } else {
            select_number++;
            idList.add(dataList.get(position).getId());
        }
        // Reports idList.size() rather than select_number, and requires a listener to be set.
        onItemLongClickListener.onSetNumberListener(idList.size());
        // Rebinds only this row so its checkbox matches idList.
        notifyItemChanged(position);
    }

    /**
     * Holds the row binding, whose longClick flag and checkbox change with selection mode.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemOutboxBinding itemOutboxBinding;


        public MyViewHolder(ItemOutboxBinding itemView) {
            super(itemView.getRoot());
            itemOutboxBinding = itemView;
        }
    }


    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemOutboxEmptyBinding itemOutboxEmptyBinding;

        public EmptyViewHolder(ItemOutboxEmptyBinding itemView) {
            super(itemView.getRoot());
            itemOutboxEmptyBinding = itemView;
        }
    }

    class EmptyViewHolder2 extends RecyclerView.ViewHolder {
        ItemInboxEmpty2Binding itemInboxEmpty2Binding;

        public EmptyViewHolder2(ItemInboxEmpty2Binding itemView) {
            super(itemView.getRoot());
            itemInboxEmpty2Binding = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty list gives only message rows; an empty list gives the single placeholder.
        if (dataList.size() == 0) return VIEW_TYPE_EMPTY;
        return VIEW_TYPE_ITEM;
    }

    /**
     * onItemLongListener fires when selection mode starts; onSetNumberListener fires after each
     * toggle with the new selection size.
     */
    public interface OnLongItemListener {
        void onItemLongListener(List<Integer> idList);

        void onSetNumberListener(int num);
    }

    public void setOnItemLongClickListener(OnLongItemListener onLongItemListener) {
        this.onItemLongClickListener = onLongItemListener;
    }
}
