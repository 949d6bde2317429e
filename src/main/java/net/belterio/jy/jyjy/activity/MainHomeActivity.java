package net.belterio.jy.jyjy.activity;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityMainHomeBinding;
import net.belterio.jy.jyjy.entity.AppModuleEntity;
import net.belterio.jy.jyjy.entity.BytypeEntity;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.entity.MsgNumberEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.MainViewModel;

import retrofit2.Call;
import retrofit2.Response;

public class MainHomeActivity extends BaseActivity {


    ActivityResultLauncher<Intent> someActivityResultLauncher;
    private ActivityMainHomeBinding binding;
    private List<AppModuleEntity.DataDTO> dataList = new ArrayList<>();
    private NavController navController;
    private BottomNavigationView navView;
    private int showMainIndexPage;
    private String lastPosition;
    private String H5Url, H5Name;
    private Menu menu;
    private MsgDatabase msgDatabase;
    private TextView textView;
    private String currentSchoolId;
    private MainViewModel viewModel;


    private Handler handler;
    private final static String TAG = "MainHomeActivity的";
    private static boolean isExit = false;

    public MainHomeActivity() {

        // Registered in the constructor because a result launcher must be registered before the
        // activity reaches STARTED. A successful login brings the user back to the home tab.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        // 处理返回结果
                        navView.setSelectedItemId(R.id.navigation_home);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_home);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        getSupportActionBar().hide();
        navView = (BottomNavigationView) findViewById(R.id.nav_view);
        menu = navView.getMenu();
        // The menu is emptied so that only the server's module list decides which tabs exist.
        menu.clear();
        initSchool();
        initRule();
        // The delayed message from onBackPressed lands here and ends the double-back window.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                isExit = false;

            }
        };
        registerObserver();
    }

    private void initSchool() {
        // Without a token, the user-info request is skipped and modules are loaded with
        // currentSchoolId still null.
        if (MMKVTools.getInstance().getString(KeyName.token, null) == null) {
            initBottomNavigationView();
        } else {
            ApiService.create(Api.class).loginuInfo(MMKVTools.getInstance().getString(KeyName.token, null)).observe(this, new Observer<LoginMsgEntity>() {
                @Override
                public void onChanged(LoginMsgEntity loginMsgEntity) {
                    if (loginMsgEntity != null) {
                        if (loginMsgEntity.getCode().equals("SUCCESS")) {
                            // A null school list ends the flow here, and the bottom bar is never
                            // built for this session.
                            if (loginMsgEntity.getData().getUserSchoolInfos() != null) {
                                if (loginMsgEntity.getData().getUserSchoolInfos().isEmpty()) {
                                    MMKVTools.getInstance().deleteDataWithKey(KeyName.organization_uid);
                                    MMKVTools.getInstance().deleteDataWithKey(KeyName.organization_uid_name);
                                } else {
                                    List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> map = loginMsgEntity.getData().getUserSchoolInfos();
                                    // With no current school on the server, the first school in
                                    // the list is used.
                                    if (TextUtils.isEmpty(loginMsgEntity.getData().getCurrentSchoolId())) {
                                        currentSchoolId = map.get(0).getSchoolId();
                                    } else {
                                        currentSchoolId = loginMsgEntity.getData().getCurrentSchoolId();
                                    }
                                }
                                MMKVTools.getInstance().setString(KeyName.organization_uid, currentSchoolId);
                                viewModel.refreshSchoolId();
                                initBottomNavigationView();
                            }
                        } else {
                            initBottomNavigationView();
                        }
                    } else {
                        initBottomNavigationView();
                    }
                }
            });
        }
    }

    public void initBottomNavigationView() {
        ApiService.create(Api.class).appmodule(MMKVTools.getInstance().getString(KeyName.token, null), currentSchoolId, Constants.clientType, AppUtils.getAppVersionName()).observe(this, new Observer<AppModuleEntity>() {
            @Override
            public void onChanged(AppModuleEntity appModuleEntity) {
                if (appModuleEntity != null) {
                    if (appModuleEntity.getData() != null) {
                        dataList = appModuleEntity.getData();
                        // Clearing first is needed because this method runs again whenever the
                        // school changes (registerObserver); otherwise the items would be added
                        // twice.
                        menu.clear();
                        for (AppModuleEntity.DataDTO dto : dataList) {
                            // The item id comes from the module uri. The same mapping is used by
                            // findItem and by the switch below, so a uri the mapping does not know
                            // cannot be told apart by id.
                            MenuItem menuItem = menu.add(Menu.NONE, CustomUtils.isAppModule(dto.getUri()), Menu.NONE, dto.getName()).setCheckable(true);
                            if (TextUtils.isEmpty(dto.getIconUrl())) {
                                menuItem.setIcon(CustomUtils.isAppPng(dto.getUri()));
                            } else {
                                setIcon(menuItem, dto.getIconUrl());
                            }
                            if (dto.isDefaultModule()) {
                                showMainIndexPage = CustomUtils.isAppModule(dto.getUri());
                                lastPosition = dto.getUri();
                                H5Url = dto.getUri();
                                H5Name = dto.getName();
                                if (!TextUtils.isEmpty(dto.getIconCheckedUrl())) {
                                    setIcon(menuItem, dto.getIconCheckedUrl());
                                }
                            }
                        }
                        // If no module is flagged as default, the first one is used when the list
                        // holds at least one entry. When several are flagged, the loop
                        // above leaves the last one as the default.
                        if (!dataList.isEmpty() && dataList.stream().noneMatch(AppModuleEntity.DataDTO::isDefaultModule)) {
                            showMainIndexPage = CustomUtils.isAppModule(dataList.get(0).getUri());
                            lastPosition = dataList.get(0).getUri();
                            H5Url = dataList.get(0).getUri();
                            H5Name = dataList.get(0).getName();
                            if (!TextUtils.isEmpty(dataList.get(0).getIconCheckedUrl())) {
                                setIcon(menu.findItem(CustomUtils.isAppModule(dataList.get(0).getUri())), dataList.get(0).getIconCheckedUrl());
                            }
                        }
                        // navController is assigned only here, after the module list arrives.
                        // intentToH5 and onNewIntent rely on it.
                        navController = Navigation.findNavController(MainHomeActivity.this, R.id.nav_host_fragment);
//                        设置 ActionBar 自动具有根据当前导航信息更新标签的行为
                        NavigationUI.setupActionBarWithNavController(MainHomeActivity.this, navController);
//                        提供设置该 BottomNavigationView用于导航本NavController
                        NavigationUI.setupWithNavController(navView, navController);
//                        设置BottomNavigationview图标颜色
                        navView.setItemIconTintList(null);
                        // The course module is an H5 page, not a bar destination. The bar selects
                        // the first module, and the page is opened directly, or the login screen
                        // first when there is no token.
                        if (showMainIndexPage == R.id.navigation_course) {
                            showMainIndexPage = CustomUtils.isAppModule(dataList.get(0).getUri());
                            if (navController.getCurrentDestination().getId() != showMainIndexPage) {
                                navView.setSelectedItemId(showMainIndexPage);
                            }
                            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                intentToLoginHomeActivity();
                            } else {
                                intentToH5(H5Url, H5Name);
                            }
                        } else if (navController.getCurrentDestination().getId() != showMainIndexPage) {
                            // The tab the host already shows is not selected again: that would
                            // make a second fragment of it.
                            navView.setSelectedItemId(showMainIndexPage);
                        }
                        // The message setup runs only when a MESSAGE module exists and the user
                        // has a token.
                        if (IntStream.range(0, dataList.size()).filter(index -> dataList.get(index).getUri().equals("MESSAGE")).findFirst().orElse(-1) != -1 && !TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                            createDataBase();
                        }
                        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
                            @SuppressLint("NonConstantResourceId")
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.navigation_home:
                                        // A module that needs login sends a user without a token
                                        // to the login screen instead of navigating. setDataCheck
                                        // still runs afterwards.
                                        if (CustomUtils.isLogin(dataList, Constants.INDEX)) {
                                            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                                intentToLoginHomeActivity();
                                            } else {
                                                navController.navigate(R.id.navigation_home);
                                            }
                                        } else {
                                            navController.navigate(R.id.navigation_home);
                                        }
                                        setDataCheck(item, Constants.INDEX);
                                        return true;
                                    case R.id.navigation_course:
                                        // The H5 module is found by an http uri and a name equal
                                        // to the tapped title. get(0) below expects exactly such
                                        // an entry.
                                        List<AppModuleEntity.DataDTO> isLH5 = dataList.stream().filter(dto -> dto.getUri().startsWith("http") && dto.getName().contentEquals(item.getTitle())).collect(Collectors.toList());
                                        if (CustomUtils.isLogin(dataList, "http")) {
                                            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                                intentToLoginHomeActivity();
                                            } else {
                                                intentToH5(isLH5.get(0).getUri(), isLH5.get(0).getName());
                                            }
                                        } else {
                                            intentToH5(isLH5.get(0).getUri(), isLH5.get(0).getName());
                                        }
                                        setDataCheck(item, Constants.COURSE);
                                        // Returning false leaves the course item unselected in the
                                        // bar, because the H5 page is opened with arguments by
                                        // intentToH5 rather than by tab selection. The icon is
                                        // still swapped by setDataCheck.
                                        return false;
                                    case R.id.navigation_application:
                                        if (CustomUtils.isLogin(dataList, Constants.APPLICATION)) {
                                            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                                intentToLoginHomeActivity();
                                            } else {
                                                navController.navigate(R.id.navigation_application);
                                            }
                                        } else {
                                            navController.navigate(R.id.navigation_application);
                                        }
                                        setDataCheck(item, Constants.APPLICATION);
                                        return true;
                                    case R.id.navigation_notifications:
                                        if (CustomUtils.isLogin(dataList, Constants.MESSAGE)) {
                                            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                                intentToLoginHomeActivity();
                                            } else {
                                                navController.navigate(R.id.navigation_notifications);
                                            }
                                        } else {
                                            navController.navigate(R.id.navigation_notifications);
                                        }
                                        setDataCheck(item, Constants.MESSAGE);
                                        return true;
                                    case R.id.navigation_personal:
                                        if (CustomUtils.isLogin(dataList, Constants.PERSONAL)) {
                                            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                                                intentToLoginHomeActivity();
                                            } else {
                                                navController.navigate(R.id.navigation_personal);
                                            }
                                        } else {
                                            navController.navigate(R.id.navigation_personal);
                                        }
                                        setDataCheck(item, Constants.PERSONAL);
                                        return true;
                                }
                                return false;
                            }
                        });
                    }
                }
            }
        });
    }

    private void intentToH5(String url, String name) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", url);
        bundle1.putString("title", name);
        navController.navigate(R.id.navigation_course, bundle1);
    }

    private void setIcon(MenuItem menuItem, String iconUrl) {
        // Every icon request sends a Referer header. Icons loaded without it would differ from
        // these.
        GlideUrl mGlideUrl = new GlideUrl(iconUrl, new LazyHeaders.Builder().addHeader("Referer", Constants.feferer).build());

        // Load the image from the URL and set it as the icon for the given menu item
        Glide.with(this)
                .load(mGlideUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        menuItem.setIcon(resource);
                        // Redraws the bar, because the drawable arrives asynchronously after the
                        // item was already shown.
                        navView.invalidate();
                    }

                    // Nothing is done on clear, so the item keeps the last icon it was given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * lastPosition holds the uri of the module whose checked icon is shown, or Constants.COURSE
     * after the H5 tab was tapped. For example, going from INDEX to COURSE gives the first http
     * module its checked icon, puts the INDEX item back to its normal icon, and sets lastPosition
     * to COURSE. Each branch reads get(0), so a matching module must exist.
     */
    private void setDataCheck(MenuItem menuItem, String code) {
        // Tapping the module that is already highlighted reloads no icons.
        if (lastPosition.equals(code)) {
            return;
        }
        if (code.startsWith("http") || code.equals(Constants.COURSE)) {
            List<AppModuleEntity.DataDTO> nowData = dataList.stream().filter(dto -> dto.getUri().startsWith("http")).collect(Collectors.toList());
            if (!TextUtils.isEmpty(nowData.get(0).getIconCheckedUrl())) {
                setIcon(menuItem, nowData.get(0).getIconCheckedUrl());
            }
            List<AppModuleEntity.DataDTO> oldData = dataList.stream().filter(dto -> dto.getUri().equals(lastPosition)).collect(Collectors.toList());
            if (!TextUtils.isEmpty(oldData.get(0).getIconUrl())) {
                setIcon(navView.getMenu().findItem(CustomUtils.isAppModule(lastPosition)), oldData.get(0).getIconUrl());
            }
            lastPosition = code;
        } else {
            List<AppModuleEntity.DataDTO> nowData = dataList.stream().filter(dto -> dto.getUri().equals(code)).collect(Collectors.toList());
            if (!TextUtils.isEmpty(nowData.get(0).getIconCheckedUrl())) {
                setIcon(menuItem, nowData.get(0).getIconCheckedUrl());
            }
            List<AppModuleEntity.DataDTO> oldData;
            if (lastPosition.equals(Constants.COURSE)) {
                // After the course tab, the previous module can only be found by its http uri, not
                // by the stored COURSE code.
                oldData = dataList.stream().filter(dto -> dto.getUri().startsWith("http")).collect(Collectors.toList());
            } else {
                oldData = dataList.stream().filter(dto -> dto.getUri().equals(lastPosition)).collect(Collectors.toList());
            }
            if (!TextUtils.isEmpty(oldData.get(0).getIconUrl())) {
                setIcon(navView.getMenu().findItem(CustomUtils.isAppModule(lastPosition)), oldData.get(0).getIconUrl());
            }
            lastPosition = code;
        }
    }

    //    消息推送
    private void initRule() {
        msgDatabase = MsgDatabase.getInstance(this);
        createNotificationChannel();

    }


    private void createDataBase() {
//                        获取系统年级
        ApiService.create(Api.class).bytepeList2(MMKVTools.getInstance().getString(KeyName.token, null), Constants.GRADE).enqueue(new retrofit2.Callback<BytypeEntity>() {
            @Override
            public void onResponse(Call<BytypeEntity> call, Response<BytypeEntity> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("SUCCESS")) {
                        response.body().getData().forEach(e -> MMKVTools.getInstance().setString(e.getCode(), e.getName()));
                    }
                }
            }

            @Override
            public void onFailure(Call<BytypeEntity> call, Throwable t) {

            }
        });

        // The push device id is read from shared preferences. Binding is skipped when either it or
        // the token is empty.
        String pushAccount = new DataSave(MainHomeActivity.this, KeyName.shardPreferences).getString(MainHomeActivity.this, KeyName.pushDeviceId, "");

        if (!TextUtils.isEmpty(pushAccount) && !TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
            ApiService.create(Api.class).binddeviceuser(
                    MMKVTools.getInstance().getString(KeyName.token, ""),
                    "",
                    pushAccount,
                    Constants.clientType,
                    AppUtils.getAppVersionName()).observe(this, new Observer<SmaValidateEntity>() {
                @Override
                public void onChanged(SmaValidateEntity smaValidateEntity) {
                    if (smaValidateEntity != null) {
                        if (smaValidateEntity.getCode().equals("SUCCESS")) {
                            Log.d(TAG, "onChanged: " + smaValidateEntity.getCode());
                        } else {
                            Log.d(TAG, "onChanged: error1");
                        }
                    } else {
                        Log.d(TAG, "onChanged: error2");
                    }
                }
            });
        }
        ApiService.create(Api.class).msgNumberList(MMKVTools.getInstance().getString(KeyName.token, ""), false).observe(this, new Observer<MsgNumberEntity>() {
            @Override
            public void onChanged(MsgNumberEntity msgNumberEntity) {
                if (msgNumberEntity != null) {
                    if (msgNumberEntity.getCode().equals("SUCCESS")) {
                        BadgeDrawable badge = navView.getOrCreateBadge(R.id.navigation_notifications);
                        badge.setBackgroundColor(getColor(R.color.color_FF4D4F));
                        // A limit of 3 characters means counts above 99 are drawn as "99+", e.g.
                        // 150 shows "99+".
                        badge.setMaxCharacterCount(3);
                        badge.setBadgeGravity(BadgeDrawable.TOP_END);//右上角
                        badge.setVerticalOffset(20); // 距离下移20像素
                        badge.setNumber(msgNumberEntity.getData());
                        // A zero count hides the badge instead of drawing "0".
                        if (msgNumberEntity.getData() == 0) {
                            badge.setVisible(false);//不可见
                        } else {
                            badge.setVisible(true);//可见
                        }

                        // Launcher badges are set only for these two exact, case-sensitive
                        // Build.BRAND values. Other brands get just the in-app badge.
                        switch (Build.BRAND) {
                            case "samsung":
                                //三星角标
                                CustomUtils.setSamsungBadge(msgNumberEntity.getData(), MainHomeActivity.this, "net.belterio.jy.jyjy.activity.MainHomeActivity");
                                Log.d("MainHomeActivity的厂商", "samsung");
                                break;
                            case "HUAWEI":
                                Log.d("MainHomeActivity的厂商", "HUAWEI");
                                PushManager.getInstance().setHwBadgeNum(MainHomeActivity.this, msgNumberEntity.getData());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first started the activity.
        setIntent(intent);
        // Flags 1, 3 and 4 switch tabs. 0, a missing extra or any other value leaves the current
        // page.
        int fragmentFlag = getIntent().getIntExtra("fragment_flag", 0);
        if (navController == null) {
            return;
        }
        switch (fragmentFlag) {
            case 1:
                navController.navigate(R.id.navigation_home);
                break;
            case 3:
                navController.navigate(R.id.navigation_notifications);
                break;
            case 4:
                navController.navigate(R.id.navigation_personal);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {//连续点击两次退出程序
        // A second back press within 3000 ms closes the activity, and after that the flag is reset
        // by the handler. The flag is static, so every instance of this activity shares it.
        if (!isExit) {
            isExit = true;
            handler.sendEmptyMessageDelayed(0, 3000);
            CustomUtils.toPushToast(MainHomeActivity.this, getString(R.string.go_finish));
        } else {
            finish();
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notifi_channel);
            String description = getString(R.string.noti_set);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is "1". Creating it again on a later launch does not change the
            // importance already set for that id.
            NotificationChannel channel = new NotificationChannel("1", name, importance);
            channel.setDescription(description);
            channel.setShowBadge(true);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    //跳转登录页
    private void intentToLoginHomeActivity() {
        Intent intent = new Intent(MainHomeActivity.this, LoginHomeActivity.class);
        someActivityResultLauncher.launch(intent);
    }

    private void registerObserver() {
        // A school change from the ViewModel rebuilds the bottom bar for the new school id.
        viewModel.getChangeTabLiveData().observe(MainHomeActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                currentSchoolId = s;
                initBottomNavigationView();
            }
        });
    }
}
