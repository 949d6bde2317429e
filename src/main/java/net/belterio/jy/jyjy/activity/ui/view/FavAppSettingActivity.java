/*
 * Lets the user reorder and remove favourite apps, then save them. onCreate builds the adapter
 * around feqList before loading the favourites once from the same app list endpoint. Drag handles
 * in the adapter start drags through ItemTouchHelper. Each move swaps feqList entries and each
 * remove deletes one. All edits stay local until Complete sends the list in its current order and
 * closes the screen on a SUCCESS reply.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.FavAppSettingAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityFavAppSettingBinding;
import net.belterio.jy.jyjy.entity.AppListDTO;
import net.belterio.jy.jyjy.entity.AppListEntity;
import net.belterio.jy.jyjy.entity.FavoriteDTO;
import net.belterio.jy.jyjy.entity.SmaValidateEntity2;
import net.belterio.jy.jyjy.entity.UserSchoolApplicationFavoriteSO;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 常用应用 排序
 */
public class FavAppSettingActivity extends BaseActivity {

    private ActivityFavAppSettingBinding binding;
    private FavAppSettingAdapter favAppSettingAdapter;

    /**
     * Shared with favAppSettingAdapter. It is cleared and refilled but never reassigned, so
     * notifying the adapter is enough after each change.
     */
    private List<AppListDTO> feqList = new ArrayList<>();

    /**
     * Created in initView, so startDragItem depends on initView having run first.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fav_app_setting);
        initView();
        // Comes after initView because the response callback notifies favAppSettingAdapter, which
        // initView creates.
        getData();
    }

    private void initView() {
        TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.setting));
        TextView complete = binding.titleLayout.findViewById(R.id.tv_complete);
        complete.setVisibility(View.VISIBLE);
        complete.setText(getString(R.string.app_complete));
        binding.favAppRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        favAppSettingAdapter = new FavAppSettingAdapter(this, feqList, onItemListener);
        binding.favAppRv.setAdapter(favAppSettingAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.favAppRv);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFavApp();
            }
        });

    }

    private void getData() {
        getFeqApp();
    }

    private void getFeqApp() {
        Api service = ApiService.create(Api.class);
        String token = MMKVTools.getInstance().getString(KeyName.token, null);
        String organizationUid = MMKVTools.getInstance().getString(KeyName.organization_uid, "");
        String clientType = Constants.clientType;

        service.appList(token, organizationUid, clientType,
                null, true, true).enqueue(new Callback<AppListEntity>() {
            @Override
            public void onResponse(Call<AppListEntity> call, Response<AppListEntity> response) {
                feqList.clear();
                if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                    List<FavoriteDTO> freq_appList = new ArrayList<>();
                    List<AppListDTO> all_appList = new ArrayList<>();
                    // With no favourite records the app list is not read and feqList stays empty.
                    if (!response.body().getData().getFavoriteDtoList().isEmpty()) {
                        freq_appList = response.body().getData().getFavoriteDtoList();
                        all_appList = response.body().getData().getAppList();

                        List<AppListDTO> finalAll_appList = all_appList;
                        freq_appList.forEach(dto -> {
                            finalAll_appList.forEach(dto1 -> {
                                // Uses the same matching as favouriteApps in
                                // FavAppManagerActivity: by applicationId, or by
                                // schoolApplicationId against the app's id. Favourites keep their
                                // server order.
                                if (!TextUtils.isEmpty(dto.getApplicationId()) && dto.getApplicationId().equals(dto1.getApplicationId())
                                        || !TextUtils.isEmpty(dto.getSchoolApplicationId()) && dto.getSchoolApplicationId().equals(dto1.getId())) {
                                    feqList.add(dto1);
                                }
                            });
                        });
                        favAppSettingAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppListEntity> call, Throwable t) {
                feqList.clear();
                // After a failed load feqList is empty, so pressing Complete would send an empty
                // list.
                favAppSettingAdapter.notifyDataSetChanged();
            }
        });
    }

    private FavAppSettingAdapter.OnItemListener onItemListener = new FavAppSettingAdapter.OnItemListener() {
        @Override
        public void onRemoveClick(int position) {
            // Only the local list changes. The server learns of the removal when Complete is
            // pressed.
            feqList.remove(position);
            favAppSettingAdapter.notifyDataSetChanged();
        }

        @Override
        public void startDragItem(RecyclerView.ViewHolder viewHolder) {
            // This adapter callback is the only way a drag starts, because isLongPressDragEnabled
            // returns false.
            itemTouchHelper.startDrag(viewHolder);
        }

        @Override
        public void onItemClickListener(int position) {

        }
    };


    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Swipe is off and only vertical drags are allowed, so onSwiped is never reached.
            int swipeFlags = 0;
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //注意，ItemTouchHelper根据不同的种类构造不同的标识
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // ItemTouchHelper calls this as the dragged row passes its neighbours, so the item moves
        // one swap at a time. For example, dragging A from 0 to 2 in [A, B, C] swaps (0,1) and
        // then (1,2), giving [B, A, C] and then [B, C, A].
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //得到viewHolder数据源的position位置
            int fromPosition = viewHolder.getAdapterPosition();
            //得到target数据源的position位置
            int toPosition = target.getAdapterPosition();

            //进行数据源交换
            Collections.swap(feqList, fromPosition, toPosition);

            //移动
            favAppSettingAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true tells ItemTouchHelper that the move was applied.
            return true;
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
            // Every row is accepted as a drop target.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        /**
         * 是否开启长按item拖动，默认为true
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

    };

    /**
     * Sends feqList in its current order with each index as seq. An empty feqList sends an empty
     * list.
     */
    private void setFavApp(){
        List<UserSchoolApplicationFavoriteSO> list = new ArrayList<>();
        if (feqList != null && feqList.size() > 0){
            for (int i = 0; i<feqList.size(); i++){
                AppListDTO dto1 = feqList.get(i);
                UserSchoolApplicationFavoriteSO favoriteSO = new UserSchoolApplicationFavoriteSO();
                favoriteSO.setSchoolApplicationId(dto1.getId());
                favoriteSO.setApplicationId(dto1.getApplicationId());
                favoriteSO.setSeq(i);
                list.add(favoriteSO);
            }
        }
        Api service = ApiService.create(Api.class);
        service.userfavorite(MMKVTools.getInstance().getString(KeyName.token, ""),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""), list).enqueue(new Callback<SmaValidateEntity2>() {
            @Override
            public void onResponse(Call<SmaValidateEntity2> call, Response<SmaValidateEntity2> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("SUCCESS")) {
                        // Closing returns to FavAppManagerActivity, whose onResume reloads the
                        // saved order.
                        finish();
                    } else {
                        // Appending "" turns a null msg into the text "null" instead of passing
                        // null to the toast.
                        CustomUtils.toPushToast(FavAppSettingActivity.this, response.body().getMsg()+"");
                    }
                } else {
                    CustomUtils.toPushToast(FavAppSettingActivity.this, getString(R.string.operate_fail));
                }
            }

            @Override
            public void onFailure(Call<SmaValidateEntity2> call, Throwable t) {
                // The screen stays open with the local edits, so Complete can be pressed again.
                CustomUtils.toPushToast(FavAppSettingActivity.this, t.getMessage());
            }
        });
    }

}
