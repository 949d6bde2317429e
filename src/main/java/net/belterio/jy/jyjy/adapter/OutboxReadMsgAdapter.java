/*
 * Binds each read-receipt entry to a row of item_outbox_list through BaseQuickAdapter, with
 * load-more support. On each bind, the row shows its position, a shortened target description
 * followed by an icon drawn as an image span, and two status labels whose text and colour come
 * from the pushed and read flags.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.ReadMsgEntity;

public class OutboxReadMsgAdapter extends BaseQuickAdapter<ReadMsgEntity.DataDTO.UserReadListDTO, BaseViewHolder> implements LoadMoreModule {

    public OutboxReadMsgAdapter(Context context, List<ReadMsgEntity.DataDTO.UserReadListDTO> entities) {
        super(R.layout.item_outbox_list, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReadMsgEntity.DataDTO.UserReadListDTO bean) {
        // The first column shows the holder's absolute adapter position, not a field of the bean,
        // so the first row reads "0".
        holder.setText(R.id.tv1, holder.getAbsoluteAdapterPosition() + "");
        String targetDescription = bean.getTargetDescription();
        // Descriptions longer than four characters keep their first four characters plus "...", so
        // "ABCDEF" becomes "ABCD...". Shorter ones stay whole, and getTargetDescription() must not
        // return null here.
        if (bean.getTargetDescription().length() > 4) {
            targetDescription = bean.getTargetDescription().substring(0, 4) + "...";
        }
        // The trailing space is the character the image span covers, so the icon sits after the
        // text without hiding any of it.
        SpannableString spannableString = new SpannableString(targetDescription + " ");
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.mobile);
        // 设置图片的大小
        drawable.setBounds(10, 0, drawable.getIntrinsicWidth() + 10, drawable.getIntrinsicHeight());
        // 创建ImageSpan对象并设置为最后一个字符的后缀
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 将包含图标的SpannableString设置到TextView上
        holder.setText(R.id.name_tv, spannableString);
        // When the entry was pushed, the label gets the 353535 colour and the already_push string.
        // Otherwise it gets the FF4D4F colour and the fail_push string.
        if (bean.getPushed()) {
            holder.setTextColor(R.id.push_tv, ContextCompat.getColor(getContext(), R.color.color_353535));
            holder.setText(R.id.push_tv, getContext().getString(R.string.already_push));
        } else {
            holder.setTextColor(R.id.push_tv, ContextCompat.getColor(getContext(), R.color.color_FF4D4F));
            holder.setText(R.id.push_tv, getContext().getString(R.string.fail_push));
        }
        // The read label follows the same pattern: is_read in the 353535 colour when read,
        // otherwise un_read in the 17B9C5 colour.
        if (bean.getRead()) {
            holder.setTextColor(R.id.read_tv, ContextCompat.getColor(getContext(), R.color.color_353535));
            holder.setText(R.id.read_tv, getContext().getString(R.string.is_read));
        } else {
            holder.setTextColor(R.id.read_tv, ContextCompat.getColor(getContext(), R.color.color_17B9C5));
            holder.setText(R.id.read_tv, getContext().getString(R.string.un_read));
        }
    }
}
