/*
 * Drives the application tab: a banner, a workflow-approval card, a school switcher in the toolbar
 * title, and a list of apps grouped by tag. onCreateView gets the activity-scoped MainViewModel
 * and calls initUI, which loads the banner and the card and wires the clicks. Each onResume calls
 * initSchool, which picks the current school and stores its uid in MMKV; it then calls initData,
 * which rebuilds the app groups for AppListGridAdapter. Almost every request reads the token and
 * organization_uid from MMKV, so writing organization_uid changes which school later requests
 * load. QR scans return through onActivityResult and are routed to joining a class, logging in on
 * another device, or opening a web page.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.indicator.CircleIndicator;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.AppListGridAdapter;
import net.belterio.jy.jyjy.activity.ui.view.AuthenticationActivity;
import net.belterio.jy.jyjy.activity.ui.view.FavAppManagerActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassGuideActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassIdentity;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.adapter.BannerImageAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.EditSingleBlueDialog;
import net.belterio.jy.jyjy.customview.EditSingleDialog;
import net.belterio.jy.jyjy.customview.ExchangeSchoolParPopView;
import net.belterio.jy.jyjy.customview.JoinClassCenterPopView;
import net.belterio.jy.jyjy.customview.LoginScanFullDialog;
import net.belterio.jy.jyjy.customview.MenuAttachPop;
import net.belterio.jy.jyjy.databinding.FragmentApplicationBinding;
import net.belterio.jy.jyjy.entity.AppAllTagEntity;
import net.belterio.jy.jyjy.entity.AppListDTO;
import net.belterio.jy.jyjy.entity.AppListEntity;
import net.belterio.jy.jyjy.entity.AppThirdEntity;
import net.belterio.jy.jyjy.entity.BannerEntity;
import net.belterio.jy.jyjy.entity.FavoriteDTO;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.entity.QrclassEntity;
import net.belterio.jy.jyjy.entity.QrcodeDataEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.entity.SpecialEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.MainViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppFragment extends Fragment {

    private static final String TAG = "AppFragment";
    private FragmentApplicationBinding binding;
    /**
     * Replaced by the banner response, not copied into. The banner click handler indexes this
     * field by position, so it must stay the same list the adapter was built with.
     */
    private List<BannerEntity.DataDTO> bannerList = new ArrayList<>();
    /**
     * Filled by initSchool from the login-info response. A size of exactly 1 disables the switch
     * dialog and hides the title's arrow drawable.
     */
    private List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> schoolList = new ArrayList<>();
    private AppListGridAdapter gridAdapter;
    /**
     * all_all_appList holds every app from the last appList response. all_appList is the same list
     * without apps of type "OA" and is the only source for the tag groups.
     */
    private List<AppListDTO> all_appList = new ArrayList<>();
    private List<AppListDTO> all_all_appList = new ArrayList<>();
    /**
     * freq_appList holds the favourites from the response. tag_appList holds the tag names from
     * the response, plus "未分类" when untagged apps exist. all_new_appList holds the groups handed
     * to the adapter.
     */
    private List<FavoriteDTO> freq_appList = new ArrayList<>();
    private List<String> tag_appList = new ArrayList<>();
    private List<AppAllTagEntity.DataBean> all_new_appList = new ArrayList<>();
    /**
     * Set only when initSpecialCard's response arrives. The appTv and handleTv click handlers read
     * it without a null check, so they rely on that response having arrived first.
     */
    private SpecialEntity.DataDTO specialData;

    private MainViewModel viewModel;
    /**
     * Matched in onActivityResult to pick out results from the QR CaptureActivity.
     */
    public static final int REQUEST_CODE_SCAN = 1001;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity rather than the fragment, so the same MainViewModel instance is
        // shared with the activity's other fragments that use it; this is how school changes reach
        // them and come back.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_application, container, false);
        // Banner, card and click wiring run once per view creation. School and app data are not
        // loaded here because onResume runs after this and loads them.
        initUI();
        // The offline check only shows a toast. The banner and card requests started by initUI
        // above are still sent.
        if (!NetworkUtils.isConnected()) {
            CustomUtils.toPushToast(getActivity(), getString(R.string.network));
        }
        MobclickAgent.onEvent(getActivity(), "Application_Appear");
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        // initSchool runs on every resume so that joining a class, switching school or editing
        // favourites in another screen shows up when the user returns. It also chains into
        // initData, which reloads the app list.
        Log.d(TAG, "onResume");
        super.onResume();
        initSchool();
    }


    private void initUI() {
        // Each of these starts its own network request; none waits for another. The observer below
        // reloads only the card, whatever Boolean value is posted.
        initBanner();
        initSpecialCard();
        initClick();
        viewModel.getRefreshSchoolId().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                initSpecialCard();
            }
        });
    }

    private void initClick() {
        //切换选项
        binding.toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未入班执行对应弹窗
                if (binding.toolbarTitle.getText().equals(getString(R.string.not_join_class))) {
                    createNotJoinClassDialog();
                } else {
                    //切换学校
                    if (schoolList.size() == 1) {
                        return;
                    }
                    createSchoolNameDialog();
                }
            }
        });
        // The plus icon opens a menu popup anchored under itself. Scan starts the capture screen
        // for a result; join class needs a non-empty token and otherwise opens login.
        binding.addNavImg.setOnClickListener(view -> new XPopup.Builder(getContext())
                .atView(binding.addNavImg)
                .asCustom(new MenuAttachPop(requireContext(), new MenuAttachPop.OnClickListener() {
                    @Override
                    public void scanListener() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }

                    @Override
                    public void joinClassListener() {
                        if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                            startActivity(new Intent(getContext(), LoginHomeActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), JoinClassGuideActivity.class));
                        }
                    }
                })).show());

        //点击流程审批
        binding.appTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An oaNum of 0 means the school has no approval app, and a toast is shown
                // instead. When the card's name is empty, "流程审批" is used as the page title.
                if (specialData.getOaNum() == 0) {
                    CustomUtils.toPushToast(getActivity(), "学校暂未开通流程审批应用");
                } else {
                    String name;
                    if (TextUtils.isEmpty(specialData.getName())) {
                        name = "流程审批";
                    } else {
                        name = specialData.getName();
                    }
                    // appTv opens the main approval page (h5Url), while handleTv below opens the
                    // pending-items page (subH5Url) with the same title rule.
                    WebViewDetailActivity.actionStart2(getContext(), specialData.getH5Url(), name);

                }
            }
        });

        //待处理的流程审批
        binding.handleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (specialData.getOaNum() == 0) {
                    CustomUtils.toPushToast(getActivity(), "学校暂未开通流程审批应用");
                } else {
                    String name;
                    if (TextUtils.isEmpty(specialData.getName())) {
                        name = "流程审批";
                    } else {
                        name = specialData.getName();
                    }
                    WebViewDetailActivity.actionStart2(getContext(), specialData.getSubH5Url(), name);
                }
            }
        });

    }

    /**
     * Handles only results from REQUEST_CODE_SCAN that ended with RESULT_OK. The scanned text is
     * read from the "codedContent" extra. http links open directly; every other payload requires a
     * stored token. Within that, JSON with a type field is routed by type, and any other text is
     * sent as a class QR code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                String string = data.getStringExtra("codedContent");
                if (TextUtils.isEmpty(string)) return;
                // A leading U+FEFF byte-order mark would make the startsWith checks below fail, so
                // it is removed first.
                if (string.startsWith("\ufeff")) {
                    string = string.substring(1);
                }
                //http监测
                if (string.startsWith("http")) {
                    String title;
                    if (!string.contains("?title=")) {
                        title = "详情";
                    } else {
                        title = Uri.decode(string.substring(string.indexOf("?title=") + 7).split("&")[0]);
                    }
                    WebViewDetailActivity.actionStart2(getActivity(), string, title);
                } else {
                    //token
                    if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                        CustomUtils.toPushToast(getActivity(), getString(R.string.no_login_msg));
                    } else {
                        // A payload counts as JSON only if it starts with "{" and contains the
                        // text "type" anywhere. Other text, such as a bare class code, goes to the
                        // join-class request in the else branch.
                        if (string.startsWith("{") && string.contains("type")) {
                            QrcodeDataEntity qrcodeData;
                            try {
                                // Gson throws JsonSyntaxException on malformed JSON. The raw scan
                                // text is then shown in a toast and nothing else happens. A type
                                // other than JOIN_CLASS or LOGIN is ignored.
                                qrcodeData = new Gson().fromJson(string, QrcodeDataEntity.class);
                            } catch (JsonSyntaxException e) {
                                Toast.makeText(getActivity(), "扫描结果为" + string, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String uuid = qrcodeData.getUuid();
                            String type = qrcodeData.getType();
                            if ("JOIN_CLASS".equals(type)) {
                                // The uuid from the payload is sent as the class code. On SUCCESS,
                                // teachers go to the identity screen and everyone else goes to
                                // parent authentication. The class and school details are then
                                // written to MMKV, which also replaces the current
                                // organization_uid.
                                ApiService.create(Api.class).
                                        schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token, null),
                                                "",
                                                uuid
                                        ).observe(this, result -> {
                                            if (result != null) {
                                                if (result.getCode().equals("SUCCESS")) {
                                                    if (result.getData().isTeacher()) {
                                                        JoinClassIdentity.actionStart(getActivity(), false);
                                                    } else {
                                                        AuthenticationActivity.actionStart(getActivity(), Constants.type_parent, false);
                                                    }
                                                    MMKVStoreInformation(result);
                                                } else {
                                                    new XPopup.Builder(getActivity()).asCustom(new EditSingleBlueDialog(getActivity(), result.getMsg())).show();
                                                }
                                            } else {
                                                // A null result shows the uuid in a toast; a
                                                // non-SUCCESS code shows the server message in a
                                                // dialog.
                                                Toast.makeText(getActivity(), "扫描结果为" + uuid, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else if ("LOGIN".equals(type)) { //扫码登录
                                // Login scans check the uuid with the server first. The
                                // confirmation dialog opens only on SUCCESS; any other code shows
                                // the server message. A null body shows nothing.
                                ApiService.create(Api.class).scan(MMKVTools.getInstance().getString(KeyName.token, null)
                                        , "", uuid)
                                        .enqueue(new Callback<SmaValidateEntity>() {
                                            @Override
                                            public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                                                if (response.body() != null) {
                                                    if (response.body().getCode().equals("SUCCESS")) {
                                                        show_login_dialog(uuid);

                                                    } else {
                                                        new XPopup.Builder(getActivity()).
                                                                asCustom(new EditSingleBlueDialog(getActivity(), response.body().getMsg())).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                                                CustomUtils.toPushToast(getActivity(), t.getMessage());
                                            }
                                        });
                            }
                        } else {
                            //入班扫码
                            String text = string;
                            // Same request and routing as the JOIN_CLASS branch, but the whole
                            // scanned text is sent as the code. The observer is tied to the
                            // fragment's lifecycle, not to the view's.
                            ApiService.create(Api.class).
                                    schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token, null),
                                            "",
                                            string
                                    ).observe(this, result -> {
                                        if (result != null) {
                                            if (result.getCode().equals("SUCCESS")) {
                                                if (result.getData().isTeacher()) {
                                                    JoinClassIdentity.actionStart(getActivity(), false);
                                                } else {
                                                    AuthenticationActivity.actionStart(getActivity(), Constants.type_parent, false);
                                                }
                                                MMKVStoreInformation(result);
                                            } else {
                                                new XPopup.Builder(getActivity()).asCustom(new EditSingleBlueDialog(getActivity(), result.getMsg())).show();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "扫描结果为" + text, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                        }
                    }
                }

            }
        }
    }


    /**
     * 未入班弹窗
     */
    JoinClassCenterPopView.OnClickListener onChildJoinClickListener = new JoinClassCenterPopView.OnClickListener() {
        @Override
        public void joinClassListener() {
            // Shown when the title reads not-joined. Only the join action does anything; declining
            // just closes the popup.
            JoinClassGuideActivity.actionStart(getActivity());
        }

        @Override
        public void joinClassNotListener() {

        }
    };


    private void createNotJoinClassDialog() {
        // getActivity() is passed straight to the builder, so this needs the fragment to be
        // attached.
        new XPopup.Builder(getActivity()).asCustom(new JoinClassCenterPopView(getActivity(), onChildJoinClickListener
        )).show();
    }

    /**
     * 切换学校
     */

    ExchangeSchoolParPopView.OnClickListener exchangeOnClickListener = new ExchangeSchoolParPopView.OnClickListener() {
        @Override
        public void onSchoolNameListener(String SchoolNameStr) {
            // The chosen name appears in the title at once. exchangeList sends whatever
            // organization_uid MMKV holds at this moment. When it answers, that same uid is posted
            // to viewModel.setChangeTabLiveData so other tabs follow the switch.
            binding.toolbarTitle.setText(SchoolNameStr);
            ApiService.create(Api.class).exchangeList(
                            MMKVTools.getInstance().getString(KeyName.token, null),
                            MMKVTools.getInstance().getString(KeyName.organization_uid, ""))
                    .observe(getActivity(), entity -> {
                        //切换后通知当前学校变更
                        String changeUid = MMKVTools.getInstance().getString(KeyName.organization_uid, null);
                        viewModel.setChangeTabLiveData(changeUid);
                    });
            // The app list reload starts right away and does not wait for the exchange response;
            // it reads organization_uid from MMKV at request time.
            initData();
        }
    };


    private void createSchoolNameDialog() {
        // The popup is anchored to the title's container and given the current schoolList, with
        // exchangeOnClickListener receiving the pick.
        new XPopup.Builder(getActivity()).atView(binding.constrainTitle).asCustom(new ExchangeSchoolParPopView(getContext(), schoolList, exchangeOnClickListener)).show();
    }

    private void initBanner() {
        // The banner asks for the "APP_APPLICATION" placement. It becomes visible only once a
        // non-empty list arrives; otherwise it keeps the visibility set by the layout.
        binding.banner.setBannerRound(16);
        ApiService.create(Api.class).getBannerList("APP_APPLICATION").enqueue(new Callback<BannerEntity>() {
            @Override
            public void onResponse(Call<BannerEntity> call, Response<BannerEntity> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        bannerList = response.body().getData();
                        if (!bannerList.isEmpty()) {
                            binding.banner.setVisibility(View.VISIBLE);
                        }
                        // The lifecycle observer ties the banner's auto-scroll to the activity.
                        // The adapter and indicator are rebuilt each time this response arrives.
                        binding.banner.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                                .setAdapter(new BannerImageAdapter(getActivity(), bannerList))
                                .setIndicator(new CircleIndicator(getContext()))
                                .setOnBannerListener((data, position) -> {
                                    MobclickAgent.onEvent(getActivity(), "Application_Banner");
                                    // Clicks are routed by the prefix of hrefUrl, tested in order.
                                    // Message and Application need a non-null token, or login
                                    // opens. Mine always navigates. campusapp treats an empty
                                    // token as logged out too. http opens a web page titled with
                                    // the banner title. FrontPage goes home. Any other prefix does
                                    // nothing.
                                    NavController navController = Navigation.findNavController(getActivity(),
                                            R.id.nav_host_fragment);
                                    if (bannerList.get(position).getHrefUrl().startsWith("Message")) {
                                        if (MMKVTools.getInstance().getString(KeyName.token, null) != null) {
                                            navController.navigate(R.id.navigation_notifications);
                                        } else {
                                            Intent intent = new Intent(getActivity(), LoginHomeActivity.class);
                                            startActivity(intent);
                                        }
                                    } else if (bannerList.get(position).getHrefUrl().startsWith("Application")) {
                                        if (MMKVTools.getInstance().getString(KeyName.token, null) != null) {
                                            navController.navigate(R.id.navigation_application);
                                        } else {
                                            Intent intent = new Intent(getActivity(), LoginHomeActivity.class);
                                            startActivity(intent);
                                        }
                                    } else if (bannerList.get(position).getHrefUrl().startsWith("Mine")) {
                                        navController.navigate(R.id.navigation_personal);
                                    } else if (bannerList.get(position).getHrefUrl().startsWith("campusapp")) {
                                        if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                            Intent intent = new Intent(getActivity(), LoginHomeActivity.class);
                                            startActivity(intent);
                                        } else {
                                            navController.navigate(R.id.navigation_application);
                                        }
                                    } else if (bannerList.get(position).getHrefUrl().startsWith("http")) {
                                        WebViewDetailActivity.actionStart2(getActivity(), bannerList.get(position).getHrefUrl(), bannerList.get(position).getTitle());
                                    } else if (bannerList.get(position).getHrefUrl().startsWith("FrontPage")) {
                                        navController.navigate(R.id.navigation_home);
                                    }
                                });
                    } else {
                        // A body with no data shows a network-failure toast when offline and the
                        // server message otherwise. A null body shows nothing.
                        if (!NetworkUtils.isConnected()) {
                            CustomUtils.toPushToast(getActivity(), getString(R.string.network_fail));
                        } else {
                            CustomUtils.toPushToast(getActivity(), response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerEntity> call, Throwable t) {
                CustomUtils.toPushToast(getActivity(), t.getMessage());
            }
        });
    }

    private void initSchool() {
        // Loads the user's schools with the stored token. The observer is tied to the view
        // lifecycle, so a response that arrives after the view is destroyed is not delivered.
        ApiService.create(Api.class).loginuInfo(MMKVTools.getInstance().getString(KeyName.token, null)).observe(getViewLifecycleOwner(), entity -> {
            if (entity != null) {
                if (entity.getCode().equals("SUCCESS")) {
                    // With no schools, the stored school uid and name are removed and the title
                    // shows not-joined without its arrow. The adapter is rebound to the current
                    // groups; initData below then reloads them with an empty organization_uid.
                    if (entity.getData().getUserSchoolInfos().isEmpty()) {
                        MMKVTools.getInstance().deleteDataWithKey(KeyName.organization_uid);
                        MMKVTools.getInstance().deleteDataWithKey(KeyName.organization_uid_name);
                        binding.toolbarTitle.setText(getString(R.string.not_join_class));
                        binding.toolbarTitle.setCompoundDrawables(null, null, null, null);
                        gridAdapter = new AppListGridAdapter(getContext(), all_new_appList, onItemClick);
                        binding.allAppRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.allAppRecyclerView.setAdapter(gridAdapter);
                    } else {
                        schoolList = entity.getData().getUserSchoolInfos();
                        String schoolid;
                        // When the server reports no current school, the first school in the list
                        // becomes current.
                        if (TextUtils.isEmpty(entity.getData().getCurrentSchoolId())) {
                            schoolid = schoolList.get(0).getSchoolId();
                        } else {
                            schoolid = entity.getData().getCurrentSchoolId();
                        }
                        // Only the school whose id matches gets written. Its alias is preferred
                        // over its full name for both the title and organization_uid_name. If no
                        // school matches, the title and stored uid stay as they were.
                        for (LoginMsgEntity.DataDTO.UserSchoolInfosDTO infosDTO : schoolList) {
                            if (schoolid.equals(infosDTO.getSchoolId())) {
                                if (TextUtils.isEmpty(infosDTO.getSchoolAlias())) {
                                    binding.toolbarTitle.setText(infosDTO.getSchoolName());
                                    MMKVTools.getInstance().setString(KeyName.organization_uid_name, infosDTO.getSchoolName());
                                } else {
                                    binding.toolbarTitle.setText(infosDTO.getSchoolAlias());
                                    MMKVTools.getInstance().setString(KeyName.organization_uid_name, infosDTO.getSchoolAlias());
                                }

                                MMKVTools.getInstance().setString(KeyName.organization_uid, String.valueOf(schoolid));
                            }
                        }
                        // A single school cannot be switched, so the dropdown arrow is removed;
                        // the title tap handler ignores it too.
                        if (schoolList.size() == 1) {
                            //隐藏
                            binding.toolbarTitle.setCompoundDrawables(null, null, null, null);
                        }
                    }
                    // Runs for both the no-school and the with-school cases, after
                    // organization_uid in MMKV has been updated or removed.
                    initData();
                } else {
                    CustomUtils.toPushToast(getActivity(), entity.getMsg());
                }
            } else {
                // A null entity is only logged; the screen keeps its previous state.
                Log.d(TAG, "initSchool: ");
            }
        });
    }

    /**
     * 初始化按分类分组的全部应用列表
     */
    private void initData() {
        // Clearing happens before the request is sent, so until the response arrives the old
        // adapter is backed by an empty list.
        all_new_appList.clear();
        ApiService.create(Api.class).
                appList(MMKVTools.getInstance().getString(KeyName.token, null),
                        MMKVTools.getInstance().getString(KeyName.organization_uid, ""),
                        Constants.clientType, null, true, true).enqueue(new Callback<AppListEntity>() {
            @Override
            public void onResponse(Call<AppListEntity> call, Response<AppListEntity> response) {
                if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                    // The OA filter applies only to the tag groups. OA apps stay in
                    // all_all_appList, so they can still appear among the favourites.
                    all_all_appList = response.body().getData().getAppList();
                    all_appList = all_all_appList.stream().filter(dto -> !dto.getType().equals("OA")).collect(Collectors.toList());
                    tag_appList = response.body().getData().getAllTags();
                    // Whether an untagged group is needed is checked on the full list, including
                    // OA apps. An untagged OA app can therefore add "未分类" while that group stays
                    // empty; the empty-group filter below then removes it.
                    List<AppListDTO> appListDTOS = all_all_appList.stream().filter(dto -> dto.getTags().isEmpty()).collect(Collectors.toList());
                    if (appListDTOS.size() != 0) {
                        // This adds to the list object taken from the response, not to a copy.
                        tag_appList.add("未分类");
                    }
                    //常用应用分组（首位），末尾为添加常用
                    freq_appList = response.body().getData().getFavoriteDtoList();
                    // The favourites group always comes first and always ends with a sentinel item
                    // named "添加常用". onItemClick checks that name to open the favourites manager,
                    // so this group is never empty and survives the filter below.
                    List<AppListDTO> fav_appList = FavAppManagerActivity.favouriteApps(freq_appList, all_all_appList);
                    AppListDTO addApp = new AppListDTO();
                    addApp.setName("添加常用");
                    addApp.setIcon("R.mipmap.add_app");
                    fav_appList.add(addApp);
                    AppAllTagEntity.DataBean favBean = new AppAllTagEntity.DataBean();
                    favBean.setTagName("添加常用");
                    favBean.setAppList(fav_appList);
                    all_new_appList.add(favBean);
                    // An app is placed in every group whose tag it lists, so an app tagged
                    // ["A","B"] appears twice. Untagged apps go only to "未分类". With no non-OA
                    // apps, no tag groups are built.
                    if (!all_appList.isEmpty()) {
                        tag_appList.forEach(tagName -> {
                            AppAllTagEntity.DataBean dataBean = new AppAllTagEntity.DataBean();
                            List<AppListDTO> all_appList_temp = new ArrayList<>();
                            dataBean.setTagName(tagName);
                            if (tagName.equals("未分类")) {
                                all_appList.forEach((each) -> {
                                    if (each.getTags().isEmpty()) {
                                        all_appList_temp.add(each);
                                    }
                                });
                            } else {
                                all_appList.forEach((each) -> {
                                    if (each.getTags().contains(tagName)) {
                                        all_appList_temp.add(each);
                                    }
                                });
                            }
                            dataBean.setAppList(all_appList_temp);
                            all_new_appList.add(dataBean);
                        });
                    }
                    // Groups with no apps are dropped. For example, favourites plus tags "A" (2
                    // apps) and "B" (0 apps) leave two groups.
                    all_new_appList = all_new_appList.stream().filter(dataBean -> !dataBean.getAppList().isEmpty()).collect(Collectors.toList());
                    // A new adapter is created for every load instead of updating the existing
                    // one.
                    gridAdapter = new AppListGridAdapter(getContext(), all_new_appList, onItemClick);
                    binding.allAppRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    binding.allAppRecyclerView.setAdapter(gridAdapter);
                    Log.d(TAG, tag_appList.toString());
                }
            }

            @Override
            public void onFailure(Call<AppListEntity> call, Throwable t) {
                Log.d(TAG, "onFailure: ");
            }
        });
    }

    /**
     * Routes taps on grid items. The "添加常用" sentinel opens the favourites manager. statusFlag 0
     * shows the maintenance dialog and 2 shows the retired-app dialog. Any other value opens the
     * app: THIRDPARTY apps get extra URL parameters first, all others open the uri directly.
     */
    private AppListGridAdapter.OnItemClickListener onItemClick = new AppListGridAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(String name, String uri, String type, String appID, String isPlugin, int statusFlag) {
            if (name.equals("添加常用")) {
                MobclickAgent.onEvent(getActivity(), "Application_Favorite_Setting");
                Intent intent = new Intent(getContext(), FavAppManagerActivity.class);
                startActivity(intent);
            } else {
                MobclickAgent.onEvent(getActivity(), "Application_Open");
                if (statusFlag == 0) {
                    //应用维护中
                    new XPopup.Builder(getActivity()).asCustom(new EditSingleDialog(requireActivity(),
                            getString(R.string.maintain_tv), getString(R.string.i_know))).show();
                } else if (statusFlag == 2) {
                    //该应用过于老旧，已废弃
                    new XPopup.Builder(getActivity()).asCustom(new EditSingleDialog(requireActivity(),
                            getString(R.string.old_app), getString(R.string.i_know))).show();
                } else {
                    if (type.equals("THIRDPARTY")) {
                        //第三方应用，需获取token
                        if (uri.contains("?")) {
                            native_url = uri + "&";
                        } else {
                            native_url = uri + "?";
                        }
                        initThirdApp(appID, name);
                    } else {
                        WebViewDetailActivity.actionStart2(getContext(), uri, name);
                    }
                }
            }
        }
    };
    /**
     * Written by onItemClick just before initThirdApp is called, and read nowhere else.
     */
    private String native_url;

    private void initThirdApp(String appID, String name) {
        // Copied at call time so that the callback appends to the URL of this click, even if
        // another tap rewrites native_url before the response.
        final String baseUrl = native_url;
        ApiService.create(Api.class).campusthirdtoken(MMKVTools.getInstance().getString(KeyName.token, null),
                appID,
                MMKVTools.getInstance().getString(KeyName.organization_uid, "")).enqueue(new Callback<AppThirdEntity>() {
            @Override
            public void onResponse(Call<AppThirdEntity> call, Response<AppThirdEntity> response) {
                if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                    List<AppThirdEntity.DataDTO> dataDTOList = response.body().getData();
                    String url = baseUrl;
                    for (int i = 0; i < dataDTOList.size(); i++) {
                        if (i == 0) {
                            url = url + dataDTOList.get(i).getParamKey() + "=" + dataDTOList.get(i).getParamValue();
                        } else {
                            url = url + "&" + dataDTOList.get(i).getParamKey() + "=" + dataDTOList.get(i).getParamValue();
                        }
                    }
                    WebViewDetailActivity.actionStart2(getContext(), url, name);
                }
            }

            // A network failure is ignored, as is a non-SUCCESS response: the app simply does not
            // open.
            @Override
            public void onFailure(Call<AppThirdEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 显示扫码登录确认弹窗
     */
    private void show_login_dialog(String text) {
        // The dialog cannot be closed with back or by tapping outside, so the user must confirm or
        // cancel. Confirming sends the scanned uuid to authentication.
        new XPopup.Builder(getActivity()).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new LoginScanFullDialog(requireActivity(), text, new LoginScanFullDialog.OnClickListener() {
                    @Override
                    public void onLoginIn(String uuid) {
                        ApiService.create(Api.class).authentication(MMKVTools.getInstance().
                                        getString(KeyName.token, null), "",
                                uuid).enqueue(new Callback<SmaValidateEntity>() {
                            @Override
                            public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                                // SUCCESS shows the server message as a toast; other codes show it
                                // in a dialog; a null body shows nothing.
                                if (response.body() != null) {
                                    if (response.body().getCode().equals("SUCCESS")) {
                                        CustomUtils.toPushToast(getActivity(), response.body().getMsg());
                                    } else {
                                        new XPopup.Builder(getActivity()).asCustom(new EditSingleBlueDialog(getActivity(), response.body().getMsg())).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                                // When the authentication call fails at the network level,
                                // closeLogin is sent for the same uuid, and its outcome is
                                // ignored.
                                ApiService.create(Api.class).closeLogin(MMKVTools.getInstance().getString(KeyName.token, null), "",
                                        uuid).enqueue(new Callback<SmaValidateEntity>() {
                                    @Override
                                    public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<SmaValidateEntity> call, Throwable t) {

                                    }
                                });
                            }
                        });
                    }

                    // Cancelling sends no request.
                    @Override
                    public void onCancelIn(String uuid) {
                    }
                }))
                .show();

    }

    /****
     * 储存入班信息
     ****/
    private void MMKVStoreInformation(QrclassEntity result) {
        // Records the class joined by QR so the identity and authentication screens opened next
        // can read it.
        MMKVTools.getInstance().setString(KeyName.join_class_type, Constants.join_class_qr);
        // The grade code is used as an MMKV key, and the value stored under it is put before the
        // class name. If that key holds nothing, the name is the class name alone.
        MMKVTools.getInstance().setString(KeyName.join_class_name, MMKVTools.getInstance().getString(result.getData().getGradeDcode(), "") + result.getData().getSchoolClassName());
        MMKVTools.getInstance().setString(KeyName.join_class_id, String.valueOf(result.getData().getSchoolClassId()));
        MMKVTools.getInstance().setString(KeyName.join_class_schoolName, result.getData().getSchoolName());
        // This replaces the current school, so later requests that read organization_uid target
        // the school of the joined class.
        MMKVTools.getInstance().setString(KeyName.organization_uid, String.valueOf(result.getData().getSchoolId()));
        MMKVTools.getInstance().setString(KeyName.join_gradedCode, result.getData().getGradeDcode());
    }

    private void initSpecialCard() {
        // Requests the approval card for the current school. Because organization_uid is read when
        // this runs, refreshSchoolId must be posted after a school change is stored. The observer
        // is tied to the fragment's lifecycle.
        ApiService.create(Api.class).getSpecialInfo(
                MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""
                )).observe(this, entity -> {
            if (entity != null) {
                // specialData is replaced before the card's visibility is set; the card shows only
                // when the server says the user's type matches.
                specialData = entity.getData();
                //判断角色是否正确
                if (specialData.isUserTypeCorrect()) {
                    binding.specialCard.setVisibility(View.VISIBLE);
                } else {
                    binding.specialCard.setVisibility(View.GONE);
                }
                //加载特殊应用背景
                if (TextUtils.isEmpty(specialData.getBackgroundPicture())) {
                    // With no background URL the bundled image is used; otherwise Glide loads the
                    // URL into a CustomTarget that sets it as the background.
                    binding.specialConstrain.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext())
                            , R.mipmap.special_background));
                } else {
                    Glide.with(Objects.requireNonNull(getContext())).load(specialData.getBackgroundPicture())
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    binding.specialConstrain.setBackground(resource);

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
                // The card title uses the server name here, while the click handlers fall back to
                // "流程审批" when it is empty.
                binding.appTv.setText(specialData.getName());
                binding.appTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_right, 0);
                Glide.with(getContext()).load(R.mipmap.bell).into(binding.specialImg);
                // A count of 0 removes the red dot and shows "暂无待处理". Above 99 the text is capped,
                // so 120 shows "99+" followed by subName, while 5 shows "5" followed by subName.
                if (specialData.getSubCount() == 0) {
                    binding.handleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    binding.handleTv.setText("暂无待处理");
                } else {
                    binding.handleTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.red_icon), null, null, null);
                    if (specialData.getSubCount() > 99) {
                        binding.handleTv.setText("99+" + specialData.getSubName());
                    } else {
                        binding.handleTv.setText(specialData.getSubCount() + specialData.getSubName());
                    }
                }
            }
        });
    }
}
