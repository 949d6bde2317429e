/*
 * Shows inbox search results and colours the first match of the search text in each message's
 * content and sender. When the result list is empty, the adapter reports one row of the empty
 * type. That row shows the search_item_msg string formatted with the search text. getItemCount and
 * getItemViewType both test the list size, so the two row types never mix in one list. Tapping a
 * result opens MsgInboxDetailActivity with that message's id.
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
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity;
import net.belterio.jy.jyjy.databinding.ItemEmptyMsgBinding;
import net.belterio.jy.jyjy.databinding.ItemMsgSearchBinding;
import net.belterio.jy.jyjy.entity.MsgUser;

/**
 * 搜索收件箱列表
 */
public class MsgBaseAdapter extends RecyclerView.Adapter {
    private List<MsgUser> dataList;
    /**
     * Search term, used both for highlighting and in the empty-result message.
     */
    private String text;
    private Context context;
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder to pick the layout and holder.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;


    public MsgBaseAdapter(Context context, List<MsgUser> dataList, String text) {
        this.context = context;
        this.dataList = dataList;
        this.text = text;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Any type other than VIEW_TYPE_EMPTY gets a result row.
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemEmptyMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty_msg, parent, false);
            holder = new EmptyViewHolder(binding);
        } else {
            ItemMsgSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_msg_search, parent, false);
            holder = new MyViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_EMPTY) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The resource string is a format pattern that takes the search text as its argument.
            String format = String.format(StringUtils.getString(R.string.search_item_msg), text);
            emptyViewHolder.itemEmptyMsgBinding.emptyText.setText(format);
        } else if (viewType == VIEW_TYPE_ITEM) {
            MsgUser dataBean = dataList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The binding variable fills the row. Content and sender text are then set directly
            // below so the match can be coloured, and those views show the text set here.
            myViewHolder.itemMsgSearchBinding.setMsguser(dataBean);
            String str = dataList.get(position).getContent();
            String sendStr = dataList.get(position).getSenderDescription();
            // Only the first occurrence is coloured. For text "li" in "call list", indexOf gives 5
            // and the span covers 5 to 7. Without a match, the plain content is shown.
            if (str.contains(text)) {
                int start = str.indexOf(text);
                int end = start + text.length();
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_17B9C5)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                myViewHolder.itemMsgSearchBinding.contentTv.setText(spannableString);
            } else {
                myViewHolder.itemMsgSearchBinding.contentTv.setText(dataList.get(position).getContent());
            }
            // The sender description is highlighted the same way, whether or not the content
            // matched.
            if (sendStr.contains(text)) {
                int start = sendStr.indexOf(text);
                int end = start + text.length();
                SpannableString spannableString = new SpannableString(sendStr);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_17B9C5)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                myViewHolder.itemMsgSearchBinding.nameTv.setText(spannableString);
            } else {
                myViewHolder.itemMsgSearchBinding.nameTv.setText(sendStr);
            }

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value from this bind, so the tap opens the message that held
                    // that index when the row was bound.
                    MsgInboxDetailActivity.actionStart(context, dataList.get(position).getId());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // 数据列表不为空时，显示数据列表
        // 数据列表为空时，默认显示一个占位项
        if (dataList.size() == 0) {
            // Reporting one item for an empty list makes room for the placeholder row.
            return 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 根据当前项的视图类型返回对应的视图类型值
        if (dataList.size() == 0) {
            // The type depends on the list size, not on the position. An empty list has only
            // position 0, which is the placeholder, and otherwise every position is a result.
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemMsgSearchBinding itemMsgSearchBinding;

        public MyViewHolder(ItemMsgSearchBinding itemView) {
            super(itemView.getRoot());
            this.itemMsgSearchBinding = itemView;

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
