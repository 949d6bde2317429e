/*
 * Process start-up: initializes MMKV storage and RxTool, then sets up the Umeng, push, crash and
 * WeChat SDKs, and finally observes the process lifecycle with ApplicationObserver. Only Umeng's
 * pre-init always runs; the full SDK setup depends on a flag stored in MMKV.
 */
package net.belterio.jy.jyjy;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.igexin.sdk.PushManager;
import com.tamsiree.rxkit.RxTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class MyApplication extends Application {

    private static final String WX_APPID = Constants.WX_APPID;
    /**
     * Stays null unless the stored flag was true when the process started.
     */
    public static IWXAPI api;

    private void regToWx() {

        UMConfigure.preInit(getApplicationContext(), Constants.YM_AppId, "UmengU");
        // The flag defaults to false, so with no stored value none of the calls below run.
        if (Boolean.parseBoolean(MMKVTools.getInstance().getBoolean(KeyName.ym_collect_info, false) + "")) {


            UMConfigure.init(getApplicationContext(), Constants.YM_AppId, "UmengU", UMConfigure.DEVICE_TYPE_PHONE, null);

            UMConfigure.setLogEnabled(true);


            PushManager.getInstance().initialize(this);


            Bundle customInfo = new Bundle();
            customInfo.putBoolean("mCallNativeDefaultHandler", true);
            CrashApi.getInstance().updateCustomInfo(customInfo);


            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);



            api = WXAPIFactory.createWXAPI(this, WX_APPID, true);


            api.registerApp(WX_APPID);


            // On this refresh broadcast the app id is registered again; the receiver is registered
            // on the Application and no code here unregisters it.
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    api.registerApp(Constants.WX_APPID);

                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        }
    }


    @Override
    public void onCreate() {

        super.onCreate();

        // MMKV is initialized before regToWx reads the flag from it.
        MMKVTools.getInstance().initMMKV(this);
        RxTool.init(this);


        regToWx();


        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
    }

}
