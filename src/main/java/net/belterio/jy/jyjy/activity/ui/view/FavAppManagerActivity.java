/*
 * Shows the user's favourite apps above a list of all apps, and lets them add or remove
 * favourites. Each onResume reloads the app list from the server and rebuilds feqList from the
 * favourite records with favouriteApps. feqList is handed to both adapters, so they share it. Add
 * and remove taps edit feqList locally, then send the whole list with each index as its seq. A
 * reply with a body triggers getData again, so the screen is redrawn from server data. The setting
 * button opens FavAppSettingActivity for reordering.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.FavAppAdapter;
import net.belterio.jy.jyjy.adapter.FavManagerAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityFavAppManagerBinding;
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
 * 常用应用管理
 */
public class FavAppManagerActivity extends BaseActivity {

    private ActivityFavAppManagerBinding binding;
    private FavAppAdapter favAppAdapter;
    private FavManagerAdapter allAppAdapter;
    /**
     * Favourite apps in display order. The same object is cleared and refilled but never
     * reassigned, so both adapters built in getData see the edits made by setFavApp.
     */
    private List<AppListDTO> feqList = new ArrayList<>();
    /**
     * Reassigned on each successful load. After filtering it holds only apps with a non-empty id,
     * and the positions reported by allAppAdapter index into this filtered list.
     */
    private List<AppListDTO> all_appList = new ArrayList<>();
    /**
     * Raw favourite records from the last successful load, kept so a failed reload can rebuild
     * feqList from them.
     */
    private List<FavoriteDTO> freq_appList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fav_app_manager);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means the screen shows the new order when the
        // user comes back from FavAppSettingActivity.
        getData();
    }

    private void initView() {
        ImageView backIv = binding.titleLayout.findViewById(R.id.tv_back);
        backIv.setImageResource(R.mipmap.nav_shut);
        //UI位置设置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backIv.getLayoutParams();
        params.setMarginStart((int) getResources().getDimension(R.dimen.dp_10));
        TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.add_app));
        binding.appSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FavAppManagerActivity.this, FavAppSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        Api service = ApiService.create(Api.class);
        String token = MMKVTools.getInstance().getString(KeyName.token, null);
        String organizationUid = MMKVTools.getInstance().getString(KeyName.organization_uid, "");
        String clientType = Constants.clientType;

        service.appList(token, organizationUid, clientType,
                null, true, true).enqueue(new Callback<AppListEntity>() {
            @Override
            public void onResponse(Call<AppListEntity> call, Response<AppListEntity> response) {
                // A body without the SUCCESS code leaves the lists and adapters as they were.
                if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                    feqList.clear();
                    all_appList = response.body().getData().getAppList();
                    freq_appList = response.body().getData().getFavoriteDtoList();
                    // The favourites are matched against the list before the id filter below, so a
                    // favourite found by applicationId can be an app whose id is empty.
                    feqList.addAll(favouriteApps(freq_appList, all_appList));
                    binding.favAppRv.setLayoutManager(new LinearLayoutManager(FavAppManagerActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    // New adapters are built on every successful load instead of notifying the old
                    // ones.
                    favAppAdapter = new FavAppAdapter(FavAppManagerActivity.this, feqList);
                    binding.favAppRv.setAdapter(favAppAdapter);
                    // Runs after favAppAdapter is assigned, because refreshFavUi notifies it when
                    // there are favourites.
                    refreshFavUi();

                    // For example, with five apps where the second has an empty id, four rows
                    // remain, and row 1 is the third app from the reply.
                    all_appList = all_appList.stream().filter(dto -> {
                        if (!TextUtils.isEmpty(dto.getId())) {
                            return true;
                        }
                        return false;
                    }).collect(Collectors.toList());

                    binding.allAppRv.setLayoutManager(new LinearLayoutManager(FavAppManagerActivity.this));
                    // Receives the same feqList instance that setFavApp edits.
                    allAppAdapter = new FavManagerAdapter(FavAppManagerActivity.this, all_appList, feqList, onItemListener);
                    binding.allAppRv.setAdapter(allAppAdapter);
                }
            }

            @Override
            public void onFailure(Call<AppListEntity> call, Throwable t) {
                // On a network failure both lists keep the data last loaded: the favorites are
                // rebuilt from it, which also drops an edit that setFavApp could not save.
                feqList.clear();
                feqList.addAll(favouriteApps(freq_appList, all_appList));
                refreshFavUi();
                // Stays null until a load has succeeded.
                if (allAppAdapter != null) {
                    allAppAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Maps the row buttons to setFavApp: add becomes operType 1 and remove becomes -1. The
     * position is the row in the filtered all_appList.
     */
    private FavManagerAdapter.OnItemListener onItemListener = new FavManagerAdapter.OnItemListener() {
        @Override
        public void onAddClick(int position) {
            setFavApp(1, position);
        }

        @Override
        public void onRemoveClick(int position) {
            setFavApp(-1, position);
        }

        @Override
        public void onItemClickListener(int position) {
        }
    };

    /**
     * 刷新常用应用UI
     */
    private void refreshFavUi() {
        binding.countTv.setText(String.format(getString(R.string.fav_app_count), feqList.size()));
        // Both branches keep the setting entry visible. Only the add hint and the favourites row
        // swap: with zero favourites the hint shows and the row is hidden.
        if (feqList != null && feqList.size() != 0) {
            binding.appSettingTv.setVisibility(View.VISIBLE);
            binding.appSettingLineV.setVisibility(View.VISIBLE);
            binding.addTv.setVisibility(View.GONE);
            binding.favAppRv.setVisibility(View.VISIBLE);
            favAppAdapter.notifyDataSetChanged();
        } else {
            binding.appSettingTv.setVisibility(View.VISIBLE);
            binding.appSettingLineV.setVisibility(View.VISIBLE);
            binding.addTv.setVisibility(View.VISIBLE);
            binding.favAppRv.setVisibility(View.GONE);
        }
    }

    /**
     * 添加或移除常用应用
     *
     * @param operType 1 添加，-1 移除
     */
    private void setFavApp(int operType, int position) {
        // Caps favourites at six. A seventh add shows a toast and sends nothing.
        if (feqList.size() == 6 && operType == 1) {
            CustomUtils.toPushToast(FavAppManagerActivity.this, getString(R.string.to_many_app));
            return;
        }

        // Removing when there are no favourites only redraws the row.
        if (feqList.size() == 0 && operType == -1) {
            favAppAdapter.notifyDataSetChanged();
            return;
        }

        //判断是否存在列表中
        AppListDTO dto = all_appList.get(position);
        if (feqList.size() == 0 && operType == 1) {
            feqList.add(dto);
        } else {
            // Remove breaks right after feqList.remove, because continuing the for-each over a
            // list it just changed would throw ConcurrentModificationException. An add that finds
            // the app already present redraws and returns without a request.
            for (AppListDTO dto1 : feqList) {
                if (dto.getId() == dto1.getId()) {
                    if (operType == -1) {
                        feqList.remove(dto1);
                        break;
                    } else {
                        favAppAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            // A new favourite is appended, so it gets the last seq.
            if (operType == 1) {
                feqList.add(dto);
            }
        }

        //执行操作
        List<UserSchoolApplicationFavoriteSO> list = new ArrayList<>();
        // Seq is the index in feqList. For example, [A, B, C] is sent as seq 0, 1, 2, and after
        // removing B, [A, C] is sent as 0, 1.
        for (int i = 0; i < feqList.size(); i++) {
            AppListDTO dto1 = feqList.get(i);
            UserSchoolApplicationFavoriteSO favoriteSO = new UserSchoolApplicationFavoriteSO();
            favoriteSO.setSchoolApplicationId(dto1.getId());
            favoriteSO.setApplicationId(dto1.getApplicationId());
            favoriteSO.setSeq(i);
            list.add(favoriteSO);
        }
        Api service = ApiService.create(Api.class);
        service.userfavorite(MMKVTools.getInstance().getString(KeyName.token, ""),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""), list).enqueue(new Callback<SmaValidateEntity2>() {
            @Override
            public void onResponse(Call<SmaValidateEntity2> call, Response<SmaValidateEntity2> response) {
                // Any non-null body, whatever its code, leads to getData, which rebuilds feqList
                // from the server's data.
                if (response.body() != null) {
                    getData();
                } else {
                    CustomUtils.toPushToast(FavAppManagerActivity.this, getString(R.string.operate_fail));
                }
            }

            @Override
            public void onFailure(Call<SmaValidateEntity2> call, Throwable t) {
                CustomUtils.toPushToast(FavAppManagerActivity.this, t.getMessage());
                // Reloads after a failure so the local edit above does not linger: the reload
                // rebuilds feqList from the new data or, when it fails on the network too, from the data
                // last loaded.
                getData();
            }
        });
    }

    /** The apps among all that the favourites name, in the favourites' order. */
    public static List<AppListDTO> favouriteApps(List<FavoriteDTO> favourites, List<AppListDTO> apps) {
        List<AppListDTO> found = new ArrayList<>();
        // The outer loop runs over the favorites, so the list keeps the favorite order.
        // A favorite matches an app either by applicationId or by schoolApplicationId
        // against the app's id.
        favourites.forEach(dto -> {
            apps.forEach(dto1 -> {
                if (!TextUtils.isEmpty(dto.getApplicationId()) && dto.getApplicationId().equals(dto1.getApplicationId())
                        || !TextUtils.isEmpty(dto.getSchoolApplicationId()) && dto.getSchoolApplicationId().equals(dto1.getId())) {
                    // Every match is added. An app that matches two favourites appears twice, and
                    // empty favourites give an empty list.
                    found.add(dto1);
                }
            });
        });
        return found;
    }
}
