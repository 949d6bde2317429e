/*
 * Shows a confirmation screen with a seconds countdown, then opens ChildManagerActivity and closes
 * itself. A Timer ticks the label once a second on a background thread and hands each update to
 * the UI thread. Separately, a Handler posts the navigation 3000 ms after initUI runs. onDestroy
 * stops both, so neither fires after the screen is gone.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityBindStuSuccessBinding;

public class BindStuSuccessActivity extends BaseActivity {
    private ActivityBindStuSuccessBinding binding;
    private Handler handler;
    private Runnable runnable;
    Timer timer = new Timer();
    /**
     * Countdown value. It starts at 4, so the first tick, one second after scheduling, shows "3s",
     * then "2s", and so on.
     */
    private int recLen = 4;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            // Timer callbacks run on the Timer's own thread, so the decrement and the label update
            // are posted to the UI thread and recLen is only changed there.
            runOnUiThread(() -> {
                recLen--;
                binding.timeTv.setText(recLen + "s");
                if (recLen < 0) {
                    timer.cancel();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_stu_success);
        initUI();
    }

    private void initUI() {
        TextView textView = binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.go_bound_child));
        // The first run is after 1000 ms and then every 1000 ms, so the 3000 ms post below lands
        // around the third tick.
        timer.schedule(task,1000,1000);
        handler=new Handler();
        handler.postDelayed(runnable=new Runnable() {
            @Override
            public void run() {
                ChildManagerActivity.actionStart(BindStuSuccessActivity.this);
                finish();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen closes before recLen drops below zero, so no further
        // tick updates the binding.
        timer.cancel();
        if (runnable!=null){
            // 页面销毁后移除尚未执行的延迟跳转
                handler.removeCallbacks(runnable);

        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BindStuSuccessActivity.class);
        context.startActivity(intent);
    }
}
