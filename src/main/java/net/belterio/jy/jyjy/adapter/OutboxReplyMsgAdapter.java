/*
 * Binds each reply entry of a sent message to a row of item_outbox_list2, with load-more support.
 * A row shows its position and the target description, and then fills a vertical container with
 * one text view per reply string. When there are no replies, the container holds a single
 * placeholder built the same way.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.ReplyOutboxEntity;

public class OutboxReplyMsgAdapter extends BaseQuickAdapter<ReplyOutboxEntity.DataDTO.UserReplyListDTO, BaseViewHolder> implements LoadMoreModule {

    public OutboxReplyMsgAdapter(Context context, List<ReplyOutboxEntity.DataDTO.UserReplyListDTO> entities) {
        super(R.layout.item_outbox_list2, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyOutboxEntity.DataDTO.UserReplyListDTO bean) {
        // The first column is the holder's absolute adapter position, shown as text.
        holder.setText(R.id.tv1, holder.getAbsoluteAdapterPosition() + "");
        holder.setText(R.id.name_tv, bean.getTargetDescription());
        // The container is emptied and refilled on each bind, one row per content string, or one
        // placeholder when there are none.
        LinearLayout linearLayout = holder.getView(R.id.content_linearlayout);
        // Holders are recycled, so without this clear, views from a previously bound bean would
        // stay and the new rows would stack below them.
        linearLayout.removeAllViews();
        // getContents() is called directly, so it must return a non-null list.
        if (bean.getContents().isEmpty()) {
            TextView textView = new TextView(getContext());
            // Each row spans the full width and is 45 dp tall, converted to pixels by
            // SizeUtils.dp2px. Three replies therefore make the container 135 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(45));
            textView.setLayoutParams(params);
            textView.setText(getContext().getString(R.string.null_msg));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_353535));
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_gridmanager_white_stroke));
            linearLayout.addView(textView);
        } else {
            // Rows are added in the list's own order, one per string.
            bean.getContents().forEach(content -> {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(45));
                textView.setLayoutParams(params);
                textView.setText(content);
                textView.setTextSize(14);
                // Reply rows are limited to two lines and end with an ellipsis when longer, which
                // keeps text inside the fixed 45 dp height. The placeholder does not use these
                // settings.
                textView.setLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_353535));
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_gridmanager_white_stroke));
                linearLayout.addView(textView);
            });
        }
    }
}
