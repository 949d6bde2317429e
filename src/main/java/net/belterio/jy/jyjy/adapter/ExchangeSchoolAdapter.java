/*
 * Lists the user's schools and highlights the one whose id equals the organization_uid value
 * stored in MMKV. Each row shows the school alias, or the school name when the alias is empty.
 * Tapping a row writes that school's id and display name back to MMKV and passes the same display
 * name to onSelect.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemExchangeBinding;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class ExchangeSchoolAdapter extends RecyclerView.Adapter<ExchangeSchoolAdapter.MyViewHolder> {
    private List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> dataList;
    private Context context;
    /**
     * Read from MMKV again at each bind, so rows rebound after a new selection compare against the
     * latest stored id.
     */
    private String checkId;

    public ExchangeSchoolAdapter(Context context, List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemExchangeBinding binding;
        /**
         * The default text colours and icon visibility are recorded when the holder is created.
         * Unselected rows can then restore them, so a recycled holder does not keep the highlight
         * from an earlier row.
         */
        ColorStateList defaultTextColors;
        int defaultImageVisibility;

        public MyViewHolder(@NonNull ItemExchangeBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.defaultTextColors = itemView.schoolTv.getTextColors();
            this.defaultImageVisibility = itemView.inboxImage1.getVisibility();
        }
    }

    private OnItemClickListener onItemCLickListener;

    public void setOnItemCLickListener(OnItemClickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    public interface OnItemClickListener {
        void onSelect(String schoolName);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 使用 DataBindingUtil 加载布局并获取 ViewDataBinding 实例
        ItemExchangeBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_exchange, parent, false);

        // 将ViewDataBinding传递给MyViewHolder
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        checkId = MMKVTools.getInstance().getString(KeyName.organization_uid, "");
        if (TextUtils.isEmpty(dataList.get(position).getSchoolAlias())) {
            holder.binding.schoolTv.setText(dataList.get(position).getSchoolName());
        } else {
            holder.binding.schoolTv.setText(dataList.get(position).getSchoolAlias());
        }
        // Only a row whose school id equals the stored id gets the accent colour and the visible
        // icon.
        if (dataList.get(position).getSchoolId().equals(checkId)) {
            holder.binding.schoolTv.setTextColor(context.getColor(R.color.color_17B9C5));
            holder.binding.inboxImage1.setVisibility(View.VISIBLE);
        } else {
            holder.binding.schoolTv.setTextColor(holder.defaultTextColors);
            holder.binding.inboxImage1.setVisibility(holder.defaultImageVisibility);
        }
        // The click uses the position captured when the row was bound. onItemCLickListener is
        // called without a null check, so setOnItemCLickListener must run before any tap.
        holder.binding.constrainlayout.setOnClickListener(v -> {
            // The id and name are stored before onSelect runs, so a listener that reads MMKV sees
            // the new choice. The adapter does not rebind itself, so the highlight moves only when
            // the rows are bound again.
            MMKVTools.getInstance().setString(KeyName.organization_uid, dataList.get(position).getSchoolId());
            if (TextUtils.isEmpty(dataList.get(position).getSchoolAlias())) {
                MMKVTools.getInstance().setString(KeyName.organization_uid_name, dataList.get(position).getSchoolName());
                onItemCLickListener.onSelect(dataList.get(position).getSchoolName());
            } else {
                MMKVTools.getInstance().setString(KeyName.organization_uid_name, dataList.get(position).getSchoolAlias());
                onItemCLickListener.onSelect(dataList.get(position).getSchoolAlias());
            }
        });
    }


    @Override
    public int getItemCount() {
        // dataList must be non-null; no empty placeholder row is used here.
        return dataList.size();
    }


}
