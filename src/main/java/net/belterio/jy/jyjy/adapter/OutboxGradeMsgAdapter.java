/*
 * Uses BaseQuickAdapter to show one item_outbox_list row per GradeOutboxEntity.DataDTO. Each row
 * shows its position, the group description, a fixed pushed label, and a detail label drawn in
 * color_17B9C5.
 */
package net.belterio.jy.jyjy.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.GradeOutboxEntity;

public class OutboxGradeMsgAdapter extends BaseQuickAdapter<GradeOutboxEntity.DataDTO, BaseViewHolder> {
    public OutboxGradeMsgAdapter(List<GradeOutboxEntity.DataDTO> gourpMsgEntities) {
        super(R.layout.item_outbox_list, gourpMsgEntities);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeOutboxEntity.DataDTO item) {
        // Shows the holder's absolute adapter position as text, which starts at 0 and counts any
        // rows placed before this item in the same adapter.
        helper.setText(R.id.tv1, helper.getAbsoluteAdapterPosition() + "");
        helper.setText(R.id.name_tv, item.getGroupDescription());
        helper.setText(R.id.push_tv, getContext().getString(R.string.already_push));
        helper.setTextColor(R.id.read_tv, ContextCompat.getColor(getContext(), R.color.color_17B9C5));
        helper.setText(R.id.read_tv, getContext().getString(R.string.detail_msg));

    }
}
