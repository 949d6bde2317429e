/*
 * Lists grades by name, and each row can expand into a nested list of that grade's classes.
 * Expanding a row sends a request for the grade's classes, using the token and school id saved in
 * MMKV. A successful, non-empty reply saves the grade code under "chooseKey" and fills the nested
 * list. An empty reply shows a dialog and collapses the row. Picking a class collapses the row
 * again.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.EditSingleBlueDialog;
import net.belterio.jy.jyjy.databinding.ItemJoinClassSearchBinding;
import net.belterio.jy.jyjy.entity.BytypeEntity;
import net.belterio.jy.jyjy.entity.ClassGradeEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 年级列表
 */
public class GradeListAdapter extends RecyclerView.Adapter<GradeListAdapter.MyViewHolder> {

    private List<BytypeEntity.DataDTO> dataList;
    private Context context;
    /**
     * Holds the class adapter from the most recent successful reply for any row.
     */
    private JoinClassListAdapter adapter;

    public GradeListAdapter(Context context, List<BytypeEntity.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemJoinClassSearchBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_join_class_search, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.itemClassTv.setText(dataList.get(position).getName());

        holder.binding.itemConstraintLayout.setOnClickListener(v -> {
            // A visible list collapses; otherwise the row expands and fetches again, so every
            // expand makes a new request.
            if (holder.binding.itemClassRecycler.isShown()) {
                holder.binding.itemClassRecycler.setVisibility(View.GONE);
                holder.binding.setShowVisible(false);
            } else {
                holder.binding.itemClassRecycler.setVisibility(View.VISIBLE);
                // The binding's showVisible variable is kept in step with the nested list's
                // visibility on every path.
                holder.binding.setShowVisible(true);

                Api apiService = ApiService.create(Api.class);

                // The token falls back to null and the school id to an empty string when not
                // stored; the grade's code selects which classes come back.
                Call<ClassGradeEntity> itemCall = apiService.listschoolbyGrade(MMKVTools.getInstance().getString(KeyName.token, null), "", MMKVTools.getInstance().getString(KeyName.schoolId, ""), dataList.get(position).getCode());

                itemCall.enqueue(new Callback<ClassGradeEntity>() {
                    @Override
                    public void onResponse(Call<ClassGradeEntity> call, Response<ClassGradeEntity> response) {
                        // The holder may have been recycled for another row while the request ran;
                        // a mismatch drops the reply so it cannot fill the wrong row.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // The row stays expanded with no new data when the body or data is null or
                        // the code is not "SUCCESS".
                        if (response.body() != null && response.body().getData() != null) {
                            if (response.body().getCode().equals("SUCCESS")) {
                                if (response.body().getData().size() != 0) {
                                    // Saves the grade whose classes were found, so other screens
                                    // can read the last chosen grade.
                                    MMKVTools.getInstance().setString("chooseKey", dataList.get(position).getCode());
                                } else {
                                    // With no classes, the dialog appears and the row collapses,
                                    // though the empty adapter below is still attached.
                                    new XPopup.Builder(context)
                                            .asCustom(new EditSingleBlueDialog(context, context.getString(R.string.grade_no_class)))
                                            .show();

                                    holder.binding.itemClassRecycler.setVisibility(View.GONE);
                                    holder.binding.setShowVisible(false);
                                }

                                holder.binding.itemClassRecycler.setLayoutManager(new LinearLayoutManager(context));
                                holder.binding.itemClassRecycler.setHasFixedSize(true);
                                JoinClassListAdapter classAdapter = new JoinClassListAdapter(context, response.body().getData());
                                adapter = classAdapter;
                                holder.binding.itemClassRecycler.setAdapter(classAdapter);
                                // With nested scrolling off, the inner list does not scroll on its
                                // own inside the outer list.
                                holder.binding.itemClassRecycler.setNestedScrollingEnabled(false);
                                // Choosing a class reattaches the same adapter and collapses the
                                // row.
                                classAdapter.setOnItemClickListener((view, position1) -> {
                                    holder.binding.itemClassRecycler.setAdapter(classAdapter);

                                    holder.binding.itemClassRecycler.setVisibility(View.GONE);
                                    holder.binding.setShowVisible(false);
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassGradeEntity> call, Throwable t) {
                        // On network failure the error text is shown and the row stays expanded.
                        Toast.makeText(context, "t:" + t, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ItemJoinClassSearchBinding binding;

        public MyViewHolder(ItemJoinClassSearchBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

}
