package net.belterio.jy.jyjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.TempEntity;

/**
 * The filled-in template texts of a template message, one row each: its number, the start of the
 * text and a detail link that shows the whole text.
 */
public class TempPageAdapter extends BaseQuickAdapter<TempEntity.DataDTO, BaseViewHolder> {

    public TempPageAdapter(List<TempEntity.DataDTO> data) {
        super(R.layout.item_temp_page, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TempEntity.DataDTO item) {
        holder.setText(R.id.tv1, String.valueOf(holder.getBindingAdapterPosition() + 1));
        holder.setText(R.id.content_tv, item.getContent());
        holder.setText(R.id.detail_tv, getContext().getString(R.string.detail_msg));
    }
}
