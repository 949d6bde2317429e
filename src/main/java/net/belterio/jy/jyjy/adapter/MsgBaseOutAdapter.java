/*
 * Shows outbox search results. Each row's name line is the outbox_number string filled with
 * CustomUtils.getPersonName of the message type and the message target number. The first match of
 * the search text in the content is coloured. An empty result list appears as one placeholder row
 * whose text formats search_item_msg with the search text. getItemCount and getItemViewType both
 * key on the list size, so a list holds either results or the placeholder. Tapping a result opens
 * OutBoxDetailActivity with that message's id.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.OutBoxDetailActivity;
import net.belterio.jy.jyjy.databinding.ItemEmptyMsgBinding;
import net.belterio.jy.jyjy.databinding.ItemMsgSearchOutboxBinding;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.tools.CustomUtils;

/**
 * 搜索发件箱列表
 */
public class MsgBaseOutAdapter extends RecyclerView.Adapter {

    private List<OutBoxUser> dataList;
    /**
     * Search term, used for the content highlight and in the empty-result message.
     */
    private String text;
    private Context context;

    /**
     * Values shared by getItemViewType and the create and bind methods to choose the layout and
     * holder.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public MsgBaseOutAdapter(Context context, List<OutBoxUser> dataList, String text) {
        this.context = context;
        this.dataList = dataList;
        this.text = text;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Every type other than VIEW_TYPE_EMPTY is inflated as a result row.
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemEmptyMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty_msg, parent, false);
            holder = new MsgBaseOutAdapter.EmptyViewHolder(binding);
        } else {
            ItemMsgSearchOutboxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_msg_search_outbox, parent, false);
            holder = new MyViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_EMPTY) {
            MsgBaseOutAdapter.EmptyViewHolder emptyViewHolder = (MsgBaseOutAdapter.EmptyViewHolder) holder;
            // The resource string is a format pattern whose single argument is the search text.
            String format = String.format(StringUtils.getString(R.string.search_item_msg), text);
            emptyViewHolder.itemEmptyMsgBinding.emptyText.setText(format);
        } else if (viewType == VIEW_TYPE_ITEM) {
            OutBoxUser dataBean = dataList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The binding variable fills the row from the bean. nameTv and contentTv are then set
            // directly below, so those two views show the text built here.
            myViewHolder.itemMsgSearchOutboxBinding.setOutBoxUser(dataBean);

            // The name line is built from the message type and the target number, in that order,
            // as the two format arguments. This line is never highlighted; only the content is.
            myViewHolder.itemMsgSearchOutboxBinding.nameTv.setText(
                    String.format(context.getString(R.string.outbox_number),
                            CustomUtils.getPersonName(dataList.get(position).getMessageType()),
                            dataList.get(position).getMessageTargetNum()));

            String str = dataList.get(position).getContent();
            // Only the first match is coloured. For example, text "ab" in "xxabyy" gives start 2
            // and end 4. contentTv shows the plain content when it does not contain the search text.
            if (str.contains(text)) {
                int start = str.indexOf(text);
                int end = start + text.length();
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_17B9C5)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                myViewHolder.itemMsgSearchOutboxBinding.contentTv.setText(spannableString);
            } else {
                myViewHolder.itemMsgSearchOutboxBinding.contentTv.setText(str);
            }

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position comes from this bind, so the tap opens the message that held that
                    // index when the row was bound.
                    OutBoxDetailActivity.actionStart(context, dataList.get(position).getId());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // 数据列表不为空时，显示数据列表
        // 数据列表为空时，默认显示一个占位项
        if (dataList.size() == 0) {
            // One item for an empty list leaves room for the placeholder row.
            return 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 根据当前项的视图类型返回对应的视图类型值
        if (dataList.size() == 0) {
            // The choice depends on the list size alone. With no results, the only position, 0, is
            // the placeholder; otherwise every position is a result.
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemMsgSearchOutboxBinding itemMsgSearchOutboxBinding;

        public MyViewHolder(ItemMsgSearchOutboxBinding itemView) {
            super(itemView.getRoot());
            this.itemMsgSearchOutboxBinding = itemView;

        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        ItemEmptyMsgBinding itemEmptyMsgBinding;

        public EmptyViewHolder(ItemEmptyMsgBinding itemView) {
            super(itemView.getRoot());
            this.itemEmptyMsgBinding = itemView;
        }
    }

}
