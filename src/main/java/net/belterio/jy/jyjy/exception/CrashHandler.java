/*
 * One shared instance is installed through init, which must run before any crash is recorded,
 * because saveCrashInfo reads the context that init stores. Each crash goes through
 * uncaughtException, which writes the log first and only then passes the throwable on, so the file
 * exists before the earlier handler acts.
 */
package net.belterio.jy.jyjy.exception;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception, with the app version and device, to files/crash/crash-&lt;time&gt;.log,
 * then hands it on to the handler that was there before (which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The check keeps a second init call from saving this handler as previous, which would
        // make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // An Exception while writing is only logged, so a failed log file never stops the earlier
        // handler from running.
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "saveCrashInfo", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names carry the time to the second, so 14:05:09 gives a name ending -140509.log; a
        // second crash in the same second rewrites that file, since FileWriter truncates.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            pw.println("version=" + version);
            pw.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT);
            pw.println("thread=" + thread.getName());
            ex.printStackTrace(pw);
        } finally {
            pw.close();
        }
    }
}
