/*
 * Shows a list of strings as selectable RecyclerView items, and tapping one opens a two-column
 * dropdown popup anchored under that item's text. The left column lists address groups and the
 * right column lists the areas of the chosen group. Both come from a fixed JSON string that
 * initMode parses into dataList on every bind. Bound holders share the adapter's selection fields,
 * the anchor view tv and the current popWindow. A tap updates selection, points tv at the tapped
 * text and then calls downPopWindow, which needs dataList filled and non-empty.
 */
package net.belterio.jy.jyjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemFlexboxRecyclerBinding;
import net.belterio.jy.jyjy.entity.BeanEntity;

public class FlexBoxLayoutManagerAdapter extends RecyclerView.Adapter<FlexBoxLayoutManagerAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    public LayoutInflater mInflater;
    private PopFilterItemMenuAdapter popFilterItemMenuAdapter;
    private PopupFilterItemAdapter popupFilterItemAdapter;
    private Activity activity;
    /**
     * Replaced by initMode on each bind; downPopWindow reads index 0, so an empty list would throw
     * there.
     */
    private List<BeanEntity.AddressEntity> dataList;
    /**
     * The popup opened by the latest tap; each new tap dismisses it before building another, so
     * only one is shown at a time.
     */
    private PopupWindow popWindow;
    private ListView listView_tag, listView_subtag;
    public TextView tv;
    private int lastClickPosition = -1;
    /**
     * Starts at 0, so the first item shows as selected before any tap; lastClickPosition keeps the
     * previous selection so only that row needs a rebind.
     */
    private int selPosition = 0;

    public FlexBoxLayoutManagerAdapter(Context context, List<String> datas, Activity activity) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFlexboxRecyclerBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_flexbox_recycler, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //设置数据
        holder.binding.itemTv.setText(mDatas.get(position));
        // Holds the text view of the item bound most recently; a tap replaces it with the tapped
        // item's before downPopWindow anchors the popup to it.
        tv = holder.binding.itemTv;
        //设置item的选中状态
        //getLayoutPosition获取的是View的position
        holder.itemView.setSelected(holder.getLayoutPosition() == selPosition);
        // Runs on every bind, so dataList is filled before any click can open the popup.
        initMode();
        holder.itemView.setOnClickListener(v -> {
            if (popWindow != null) {
                popWindow.dismiss();
            }
            holder.itemView.setSelected(true);
            // Example: with item 0 selected, tapping item 3 sets lastClickPosition to 0 and
            // selPosition to 3, and rebinding row 0 clears its highlight, while row 3 was
            // highlighted directly above.
            lastClickPosition = selPosition;
            //获取的是View的position
            selPosition = holder.getLayoutPosition();
            //只更新上次的状态和当前的点击状态,其余的不用更新。防止整个列表闪烁
            notifyItemChanged(lastClickPosition);
            // Without this, the popup would anchor under whichever item was bound last rather than
            // the tapped one.
            tv = holder.binding.itemTv;
            downPopWindow();
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemFlexboxRecyclerBinding binding;

        public ViewHolder(ItemFlexboxRecyclerBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * 显示PopupWindow
     */
    private void downPopWindow() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_filter, null);
        listView_tag = contentView.findViewById(R.id.listView_tag);
        listView_subtag = contentView.findViewById(R.id.listView_subtag);
        // Full screen width, and only as tall as its content.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        popWindow.setFocusable(true);
        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击空白处popWindow消失
        popWindow.setOutsideTouchable(true);

        // The first group starts highlighted to match the areas loaded for index 0 below.
        PopupFilterItemAdapter adapter = new PopupFilterItemAdapter(mContext, dataList);
        adapter.setSelectItem(0);
        listView_tag.setAdapter(adapter);

        // Choosing a group rebuilds the right column for that group's areas and moves the left
        // highlight.
        listView_tag.setOnItemClickListener((parent, view, position, id) -> {
            initAdapter(dataList.get(position).getArea());
            adapter.setSelectItem(position);
            adapter.notifyDataSetChanged();
        });
        listView_tag.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        initAdapter(dataList.get(0).getArea());
        listView_subtag.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping an area shows its text as a toast and moves the right-column highlight.
            String tmp = (String) popFilterItemMenuAdapter.getItem(position);
            Toast.makeText(mContext, tmp, Toast.LENGTH_SHORT).show();
            popFilterItemMenuAdapter.setSelectItem(position);
            popFilterItemMenuAdapter.notifyDataSetChanged();
        });

        //在tv的下方出现popWindow
        popWindow.showAsDropDown(tv);
    }

    /**
     * 压暗背景
     *
     * @param bgcolor 值从0.0f-1.0f
     */
    private void darkBackground(float bgcolor) {
        //构建窗体信息
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // The changed attributes only take effect once passed back through setAttributes.
        layoutParams.alpha = bgcolor;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    private void initAdapter(List<String> area) {
        //构建popupMenu的listView的adapter
        popFilterItemMenuAdapter = new PopFilterItemMenuAdapter(mContext, area);
        listView_subtag.setAdapter(popFilterItemMenuAdapter);
        popFilterItemMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 模拟数据库数据
     */
    public void initMode() {
        // A fresh list per call keeps repeated binds from stacking duplicate groups.
        dataList = new ArrayList<>();
        BeanEntity beanEntity = new Gson().fromJson("{\"result\":\"Y\", \"address\":[{\"name\":\"北京\", \"area\":[\"东城区\",\"西城区\",\"崇文区\",\"宣武区\",\"延庆县\"]},{\"name\":\"上海\", \"area\":[\"黄浦区\",\"卢湾区\",\"徐汇区\",\"长宁区\",\"静安区\",\"其他\"]}]}", new TypeToken<BeanEntity>() {
        }.getType());
        // Two groups result, with five and six areas respectively.
        dataList.addAll(beanEntity.getAddress());
    }

}
