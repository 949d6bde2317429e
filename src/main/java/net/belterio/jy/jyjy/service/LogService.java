/*
 * Each start command runs at most one logcat child process, which is kept in the logcat field
 * until onDestroy ends it and clears the field. START_STICKY asks the system to restart the
 * service if it is killed.
 */
package net.belterio.jy.jyjy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps this process's log lines in files/log/&lt;date&gt;.log while it runs, by running
 * "logcat" for the app's process id into that file.
 */
public class LogService extends Service {
    private static final String TAG = LogService.class.getSimpleName();
    private Process logcat;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reach this check, so only one logcat runs per service instance.
        // It keeps writing to the file named on the day it started.
        if (logcat == null) {
            File dir = new File(getFilesDir(), "log");
            dir.mkdirs();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            File file = new File(dir, day + ".log");
            try {
                logcat = new ProcessBuilder("logcat", "-v", "time", "--pid=" + android.os.Process.myPid(),
                        "-f", file.getAbsolutePath()).redirectErrorStream(true).start();
            } catch (Exception e) {
                // On failure logcat stays null, so the next start command tries again.
                Log.e(TAG, "start logcat", e);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (logcat != null) {
            logcat.destroy();
            logcat = null;
        }
        super.onDestroy();
    }
}
