/*
 * Lists students, with an initial-letter header on the row that the supplied map names for that
 * letter. Tapping a row sets index, calls onCheckListener, and then opens a CodeDialog for that
 * student's user id. When the dialog reports back, the shared dialog listener passes index, user
 * id and entered code to clickListener. clickListener must be set before any tap, because both
 * steps call it directly.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.CodeDialog;
import net.belterio.jy.jyjy.databinding.ItemChildManageStuBinding;
import net.belterio.jy.jyjy.entity.ChildManageStuEntity;

public class ChildJoinStuAdapter extends RecyclerView.Adapter<ChildJoinStuAdapter.MyViewHolder> {
    private List<ChildManageStuEntity.DataDTO> dataList;
    private Context context;
    /**
     * Maps an upper-case pinyin initial to the position of the row that shows that letter's
     * header. The constructor replaces the empty default with the caller's map.
     */
    private Map<String, Integer> hashMap = new HashMap<>();
    public OnBtnClickListener clickListener;
    /**
     * Position of the last tapped student, or -1 before any tap; it is also the index reported
     * when the dialog is confirmed.
     */
    private int index = -1;

    public ChildJoinStuAdapter(Context context, List<ChildManageStuEntity.DataDTO> dataList, Map<String, Integer> hashMap) {
        this.context = context;
        this.dataList = dataList;
        this.hashMap = hashMap;
    }

    public void setClickListener(OnBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChildManageStuBinding itemDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_child_manage_stu, parent, false);
        return new MyViewHolder(itemDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (!dataList.isEmpty()) {
            // For names sorted as Li, Liu, Wang with map {L=0, W=2}, rows 0 and 2 show "L" and "W"
            // and row 1 hides its header. Each pinyin name needs at least one character, and its
            // initial must be a key in the map, or this line throws.
            if (hashMap.get(dataList.get(position).getNamePinyin().substring(0, 1).toUpperCase()).equals(position)) {
                holder.itemChildManageStuBinding.nameTv.setVisibility(View.VISIBLE);
                holder.itemChildManageStuBinding.nameTv.setText(dataList.get(position).getNamePinyin().substring(0, 1).toUpperCase());
            } else {
                holder.itemChildManageStuBinding.nameTv.setVisibility(View.GONE);
            }
        }
        holder.itemChildManageStuBinding.radio.setText(dataList.get(position).getName());
        holder.itemChildManageStuBinding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is set before the dialog opens, so the value reported on confirm is this
                // row's position unless another row is tapped first.
                index = position;
                clickListener.onCheckListener();
                // Touches outside the dialog and the back key do not close it, so it can only be
                // dismissed from inside the dialog itself.
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new CodeDialog(context, String.valueOf(dataList.get(position).getUserId()), onItemClickListener))
                        .show();
            }
        });

        //单选
        if (index == position) {
            holder.itemChildManageStuBinding.radio.setChecked(true);
        } else {
            // Reused holders keep their old checked state unless it is cleared here.
            holder.itemChildManageStuBinding.radio.setChecked(false);
        }
    }


    /**
     * One listener instance is shared by every dialog. It reads index when the user confirms, not
     * when the dialog is opened.
     */
    private CodeDialog.OnItemClickListener onItemClickListener = new CodeDialog.OnItemClickListener() {
        @Override
        public void onClickListenerBtn(String userId, String vCode) {
            clickListener.onclickListener(index, userId, vCode);
        }
    };

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ItemChildManageStuBinding itemChildManageStuBinding;

        public MyViewHolder(@NonNull ItemChildManageStuBinding itemView) {
            super(itemView.getRoot());
            this.itemChildManageStuBinding = itemView;
        }
    }

    public interface OnBtnClickListener {

        void onCheckListener();

        /**
         * Receives the selected position, the student's user id as a string, and the code the user
         * entered in the dialog.
         */
        void onclickListener(int index, String userId, String vCode);
    }
}
