/*
 * Shows the progress of a download that runs in UpdateService. getData starts a background thread
 * that polls the service every 80 ms until the screen is destroyed or the service reports it has
 * stopped. Each poll posts the download info to the handler, which writes the sizes and the
 * percentage on the thread the handler was created on. If the service has already stopped when the
 * views are set up, the screen is replaced by SplashActivity2. Back must be pressed twice within 2
 * seconds; the second press stops the service and ends the process.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.FileUtil;

public class UpdateActivity extends BaseActivity {

    private TextView tvCurSize;
    private TextView tvTotalSize;
    private ProgressBar progressBar;
    /**
     * Volatile because onDestroy and exit write it on one thread while the polling thread reads
     * it.
     */
    private volatile boolean isStop;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            isTrue = true;
        } else {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }

    @Override
    protected void setMainView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉titlebar
        setContentView(R.layout.activity_update);
        
        // Keeps this screen open when a touch lands outside it.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        tvCurSize = (TextView)findViewById(R.id.cur_size);
        tvTotalSize = (TextView)findViewById(R.id.total_size);
        progressBar = (ProgressBar)findViewById(R.id.pb);
        // With no download running there is nothing to show, so this screen closes and the splash
        // screen starts instead.
        if (UpdateService.hasStop()) {
            finish();
            startActivity(new Intent(context, SplashActivity2.class));
        }
    }

    @Override
    protected void setView() {
        tvCurSize.setText("");
        tvTotalSize.setText("");
        progressBar.setProgress(0);
    }

    @Override
    protected void getData() {
        new Thread(new Runnable() {
            
            @SuppressWarnings("static-access")
            @Override
            public void run() {
                // The loop ends when either flag is set: the screen is closing, or the service
                // reports it has stopped.
                while (!isStop && !UpdateService.hasStop()) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_UPDATE;
                    msg.obj = UpdateService.getDownLoadInfo();
                    handler.sendMessage(msg);
                    try {
                        Thread.currentThread().sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        isStop = true;
        // Pending updates and the delayed MSG_EXIT are dropped so that nothing touches the views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isExit = false;
    private static final int MSG_UPDATE = 0;
    private static final int MSG_EXIT = 1;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_UPDATE:
                UpdateService.DownLoadInfo downLoadInfo = (UpdateService.DownLoadInfo)msg.obj;
                if (downLoadInfo != null) {
                    tvCurSize.setText(FileUtil.formatSize(downLoadInfo.downloadSize));
                    tvTotalSize.setText(FileUtil.formatSize(downLoadInfo.fileSize));
                    // This avoids dividing by zero before the total size is known; for example,
                    // 512 of 2048 bytes gives (int)(100.0*512/2048) = 25.
                    if (downLoadInfo.fileSize != 0) {
                        progressBar.setProgress((int)(100.0 * downLoadInfo.downloadSize / downLoadInfo.fileSize));
                    }
                }
                break;
            case MSG_EXIT:
                // The 2-second window has passed, so the next back press starts over with the
                // reminder toast.
                isExit = false;
                break;
            }
        }
    };

    private void exit() {
        if (!isExit) { // 首次按返回键，只提示再按一次
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次，退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(MSG_EXIT, 2000);// 2秒后重置退出标记
        } else {
            // 开始销毁界面
            isStop = true;
            stopService(new Intent(context, UpdateService.class));   //停止服务
            finish();
            // After the service is stopped and the screen finishes, the whole process is ended.
            System.exit(0);
        }
    }
}
