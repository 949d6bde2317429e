/*
 * Shared base activity built on AppCompatActivity. Each creation turns off TCrashTool crash
 * capture, registers with ActivityCollector and shows a toast when offline. Between onResume and
 * onPause it listens on the default EventBus and turns each Event into navigation: a kickout
 * prompt that wipes MMKV storage, a password reset screen, or the login screen. Text is enlarged
 * by raising fontScale in attachBaseContext and again in getResources, unless a subclass overrides
 * enableCustomFontScale to return false.
 */
package net.belterio.jy.jyjy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tamsiree.rxkit.crash.TCrashProfile;
import com.tamsiree.rxkit.crash.TCrashTool;

import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity;
import net.belterio.jy.jyjy.customview.GeneralDialog2;
import net.belterio.jy.jyjy.entity.Event;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.FontSizeManager;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {


    private static final String TAG = "BaseActivity";

    /**
     * Set from GeneralDialog2.getInstance() when a TOKEN_KICKOUT event arrives; null until then.
     */
    public GeneralDialog2 generalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Crash capture is disabled through TCrashTool.setConfig on every activity creation, not
        // once per process.
        TCrashProfile crashProfile = new TCrashProfile();
        crashProfile.setEnabled(false);
        TCrashTool.setConfig(crashProfile);
        Log.d(TAG, "当前的Activity:" + this.getClass().getSimpleName());

        ActivityCollector.addActivity(this);


        // Connectivity is checked only once per creation; a later loss of network shows nothing.
        if (!NetworkUtils.isConnected()) {
            CustomUtils.toPushToast(this, getString(R.string.network));
        }
    }


    /**
     * Runs on the main thread, and only while registered, which is between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        String message = event.getMessage();

        if (message.equals("TOKEN_KICKOUT")) {
            Log.d(TAG, "onEvent: ");
            // Nothing changes until the positive button is pressed; only then are storage and
            // navigation touched.
            generalDialog = GeneralDialog2.getInstance();

            generalDialog.GeneralDialog2(ActivityUtils.getActivityByContext(BaseActivity.this));
            generalDialog.setOnButtonClickListener(new GeneralDialog2.OnButtonClickListener() {
                @Override
                public void onPositiveButtonClick(AlertDialog dialog) {

                    // Storage is wiped before finish_back is written, so the false value survives;
                    // the reverse order would erase it.
                    MMKVTools.getInstance().clearAllMmkv();

                    Intent intent = new Intent(getApplicationContext(), LoginHomeActivity.class);
                    // CLEAR_TOP finishes the activities above an existing LoginHomeActivity in the
                    // task instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MMKVTools.getInstance().setBoolean(KeyName.finish_back, false);
                    startActivity(intent);

                    if (generalDialog != null) {
                        dialog.dismiss();
                    }

                    finish();

                }
            });


        } else if (message.equals("PASSWORD_EXPIRED")) {
            // Opens the new password screen at once, with no prompt, no storage wipe and no
            // finish.
            Intent intent = new Intent(getApplicationContext(), SetNewPassWordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), LoginHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, and EventBus rejects registering the
        // same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so an enableCustomFontScale override must not depend on state set
        // in onCreate.
        if (enableCustomFontScale()) {


            super.attachBaseContext(applyFontScale(base));
        } else {
            super.attachBaseContext(base);
        }
    }


    /**
     * Also rewrites scaledDensity, which is used to convert sp to pixels; e.g. density 3.0 with
     * scale 1.2 gives 3.6. The target comes from the system's scale, as in attachBaseContext (the
     * base context's scale is already the target). A new configuration context is built only when
     * the current fontScale differs from it.
     */
    @Override
    public Resources getResources() {
        if (!enableCustomFontScale()) {
            return super.getResources();
        }

        Resources res = super.getResources();
        float scale = getTargetFontScale(this, Resources.getSystem().getConfiguration().fontScale);
        if (res.getConfiguration().fontScale != scale) {
            Configuration configuration = new Configuration(res.getConfiguration());
            configuration.fontScale = scale;
            Context context = createConfigurationContext(configuration);
            res = context.getResources();
        }

        // Reached on both paths, so scaledDensity is rewritten on every call, even when no new
        // context was built.
        DisplayMetrics dm = res.getDisplayMetrics();
        dm.scaledDensity = dm.density * scale;
        return res;
    }


    // 根据设置计算目标字体大小因子（关键适配代码）
    private static float getTargetFontScale(Context context, float baseScale) {
        // Mode 0 keeps the base scale, mode 1 multiplies it by 1.1 and any other mode by 1.2; the
        // product is rounded up to one decimal. Example: 1.15 in mode 1 gives 1.265, times 10 is
        // 12.65, ceil gives 13, result 1.3; 1.3 in mode 2 gives 1.56, then 1.6.
        int mode = FontSizeManager.getInstance(context).getFontMode();
        if (mode == 0) return baseScale;

        float ratio;
        if (mode == 1) {
            ratio = 1.1f;
        } else {
            ratio = 1.2f;
        }

        return (float) Math.ceil(baseScale * ratio * 10) / 10;
    }


    private static Context applyFontScale(Context context) {
        // The target is applied to a copied configuration, and the returned context, not the base,
        // is the one the activity attaches.
        float baseScale = context.getResources().getConfiguration().fontScale;
        float targetScale = getTargetFontScale(context, baseScale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = targetScale;
        return context.createConfigurationContext(config);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Balances the register in onResume; events posted while this activity is paused are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Draws the whole window through a hardware layer whose paint has a zero-saturation color
     * matrix, turning every view under the decor view grey.
     */
    private void AshGreyColor() {
        //创建一个画板
        View decorView = this.getWindow().getDecorView();
        Paint paint = new Paint();
        //创建颜色变换矩阵
        ColorMatrix cm = new ColorMatrix();
        //设置饱和度  0灰白色 1彩色
        cm.setSaturation(0);
        //设置画笔的颜色过滤器
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        //使用画笔来绘制View
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    private void AshGreyColor2() {
        // Same layer setup with saturation 1, which leaves colors unchanged while the decor view
        // still draws through a hardware layer.
        View decorView = this.getWindow().getDecorView();
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityCollector.removeActivity(this);

        EventBus.getDefault().unregister(this);
    }


    /**
     * Hook read by attachBaseContext and by each getResources call; the default keeps custom font
     * scaling on for every subclass that does not override it.
     */
    protected boolean enableCustomFontScale() {
        return true;
    }

}
