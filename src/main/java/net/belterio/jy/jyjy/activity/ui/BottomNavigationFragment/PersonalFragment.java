/*
 * Runs the personal tab, which shows a profile header, login-dependent menu rows and logout.
 * onActivityCreated obtains the PersonalViewModel and wires click handlers once, while onResume
 * re-reads the stored token each time the tab is shown. With no token it shows placeholders;
 * otherwise it observes the profile from the view model, fills the header and caches the profile
 * fields in MMKV. Logout goes through a confirmation popup whose callback calls the logout API. On
 * success that callback clears stored data, hides the notifications badge and opens the login
 * screen. The token in MMKV is the shared state that decides logged-in versus logged-out behaviour
 * throughout.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.igexin.sdk.PushManager;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ChildManagerActivity;
import net.belterio.jy.jyjy.activity.ui.view.ContactUsActivity;
import net.belterio.jy.jyjy.activity.ui.view.GeneralSettingActivity;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.MyClassActivity;
import net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity;
import net.belterio.jy.jyjy.activity.ui.view.RecommendActivity;
import net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.SettingPopUpWindow;
import net.belterio.jy.jyjy.databinding.PersonalFragmentBinding;
import net.belterio.jy.jyjy.entity.PersonEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class PersonalFragment extends Fragment {
    private static final String TAG = "PersonalFragment";
    private PersonalViewModel personInfoViewModel;
    private PersonalFragmentBinding binding;
    private Context context;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Data binding exposes the loginIn layout variable that initUI switches; the view is
        // returned unattached because the fragment manager adds it to container.
        binding= DataBindingUtil.inflate(inflater,R.layout.personal_fragment,container,false);
        // This context is reused later by the logout popup and its callback.
        context = binding.getRoot().getContext();
        MobclickAgent.onEvent(getActivity(),"Mine_Appear");
        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes with it.
        personInfoViewModel = new ViewModelProvider(this).get(PersonalViewModel.class);
        // Only warns with a toast; setup continues when offline.
        if (!NetworkUtils.isConnected()){
            CustomUtils.toPushToast(getActivity(),getString(R.string.network));
        }
        // Listeners are set once here; rows that depend on login check the token at click time.
        ClickProxy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header reflects a login or logout done in another screen,
        // such as the login page started from this tab.
        initUI();
    }

    private void initUI() {
        // A missing or empty token counts as logged out, and placeholders replace any profile
        // shown before.
        if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token,null))){
            binding.setLoginIn(false);
            Glide.with(this).load(R.mipmap.head_img).into(binding.userHeadImg);
            binding.nameTv.setText(getString(R.string.personal_title));
            binding.userNameTv.setText(getString(R.string.personal_msg));
        }else{
            binding.setLoginIn(true);
            // Each resume calls info() again and adds an observer tied to the view lifecycle.
            LiveDataMonitor();
        }
    }
    /**
     * Popup callback that acts only when the chosen label equals the login_out string; any other
     * label is ignored.
     */
    SettingPopUpWindow.OnClickListener onClickListener = new SettingPopUpWindow.OnClickListener() {
        @Override
        public void logout(String name) {
            if (name.equals(context.getString(R.string.login_out))){
                // Sends the token, organization uid, the push device id read from shared
                // preferences, and the token again as the last argument, with empty strings for
                // missing values; the result is observed with the fragment as lifecycle owner.
                ApiService.create(Api.class).logot(MMKVTools.getInstance().getString(KeyName.token, ""),
                        MMKVTools.getInstance().getString(KeyName.organization_uid, ""), new DataSave(getActivity(), KeyName.shardPreferences).getString(getActivity(), KeyName.pushDeviceId, ""), MMKVTools.getInstance().getString(KeyName.token, "")).observe(PersonalFragment.this, logoutEntity -> {
                    if (logoutEntity != null) {
                        if (logoutEntity.getCode().equals("SUCCESS")) {
                            // All MMKV data is wiped, and the two flags are written back as false
                            // after the clear so that they exist again once it is done.
                            MMKVTools.getInstance().clearAllMmkv();
                            MMKVTools.getInstance().setBoolean(KeyName.is_first_start,false);
                            MMKVTools.getInstance().setBoolean(KeyName.finish_back,false);
                            Log.d("子数据", new DataSave(getActivity(), KeyName.shardPreferences).getString(getActivity(), KeyName.pushDeviceId, ""));
                            PushManager.getInstance().setHwBadgeNum(getActivity(),0);
                            // Requires the host activity to contain the bottom navigation view;
                            // the notifications badge is hidden so no unread marker remains after
                            // logout.
                            BottomNavigationView nav = getActivity().findViewById(R.id.nav_view);
                            BottomNavigationView navigation = getActivity().findViewById(R.id.nav_view);
                            BadgeDrawable badge = navigation.getOrCreateBadge(R.id.navigation_notifications);
                            badge.setVisible(false);
                            startActivity(new Intent(getActivity(), LoginHomeActivity.class));
                        } else {
                            // A non-SUCCESS code only logs the server message, and stored data and
                            // UI stay as they are.
                            Log.d(TAG, "logout: " + logoutEntity.getMsg());
                        }
                    } else {
                        // A null result is treated as a network failure and only logged.
                        Log.d(TAG, "logout: " + getString(R.string.network_fail));
                    }
                });
            }
        }
    };

    /**
     * Wires the menu rows. The order and child rows check the token on each click and redirect to
     * login when it is absent; other rows open their screens without checking.
     */
    private void ClickProxy() {

        binding.generalSettingLinear.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
        });

        binding.myOrderLinear.setOnClickListener(v->{
            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token,null))){
                startActivity(new Intent(getActivity(),LoginHomeActivity.class));
            }else{
                startActivity(new Intent(getActivity(), MyClassActivity.class));
            }
        });

        binding.emailLinear.setOnClickListener(v->{
            ContactUsActivity.actionStart(getActivity());
        });

        binding.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, tapping the name does nothing.
                if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token,null))){
                    MobclickAgent.onEvent(getActivity(),"Mine_Signin");
                    Intent intent=new Intent(getActivity(), LoginHomeActivity.class);
                    startActivity(intent);

                }
            }
        });
        binding.loginOutRel.setOnClickListener(v->{
            MobclickAgent.onEvent(getActivity(),"Mine_Signout");
            // Logout needs confirmation; the popup passes its chosen label to onClickListener.
            new XPopup.Builder(context)
                    .asCustom(new SettingPopUpWindow(context, getString(R.string.pop_logout_msg), getString(R.string.login_out),onClickListener)).show();
        });

        binding.setting.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), SystemSettingActivity.class));
        });

        binding.personalCenterTv.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), PersonInfoActivity.class));
        });

        binding.recommendLinear.setOnClickListener(v->{
            RecommendActivity.actionStart(getActivity());
        });

        binding.childLinear.setOnClickListener(v->{
            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token,null))){
                startActivity(new Intent(getActivity(), LoginHomeActivity.class));
            }else {
                startActivity(new Intent(getActivity(),ChildManagerActivity.class));
            }
        });

    }

    private void LiveDataMonitor() {
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so the binding is not touched afterwards.
        personInfoViewModel.info().observe(getViewLifecycleOwner(), personEntity -> {
            if (personEntity!=null){
                // Only a SUCCESS code updates the header and the cache; other codes leave the view
                // as it was.
                if (personEntity.getCode().equals("SUCCESS")){
                    binding.nameTv.setText(personEntity.getData().getName());
                    binding.userNameTv.setText(String.format(getString(R.string.id_name),personEntity.getData().getUsername()));
                    // A missing or empty head image URL falls back to the bundled placeholder
                    // image.
                    if (TextUtils.isEmpty(personEntity.getData().getHeadImageUrl())){
                        Glide.with(this).load(R.mipmap.head_img).into(binding.userHeadImg);
                    }else{
                        Glide.with(this).load(personEntity.getData().getHeadImageUrl()).into(binding.userHeadImg);
                    }

                    // Caches profile fields in MMKV, where a later logout's clearAllMmkv removes
                    // them.
                    PersonEntity.DataDTO dataDTO = personEntity.getData();
                    MMKVTools.getInstance().setString(KeyName.name,dataDTO.getName());
                    MMKVTools.getInstance().setString(KeyName.mobile,dataDTO.getMobile());
                    MMKVTools.getInstance().setString(KeyName.nickName,dataDTO.getNickname());
                    MMKVTools.getInstance().setString(KeyName.username,dataDTO.getUsername());
                    MMKVTools.getInstance().setString(KeyName.headImageUrl,dataDTO.getHeadImageUrl());
                }

            }else{
                // A null response resets the header to the logged-out look, although the stored
                // token is kept.
                binding.setLoginIn(false);
                Glide.with(this).load(R.mipmap.head_img).into(binding.userHeadImg);
                binding.nameTv.setText(getString(R.string.personal_title));
                binding.userNameTv.setText(getString(R.string.personal_msg));
            }
        });
    }

}
