package net.belterio.jy.jyjy.util;

import android.os.AsyncTask;

/**
 * Helpers for the screens' background tasks: a screen starts a new task only when the last one of
 * the same kind has finished (or never ran), and cancels it when it goes away.
 */
public class TaskUtil {

    /** True when there is no task or it has run to its end, so a new one may be started. */
    public static boolean isTaskFinished(AsyncTask<?, ?, ?> task) {
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
    }

    /** Cancels a task that has not finished yet, interrupting its background work. */
    public static void cancelTask(AsyncTask<?, ?, ?> task) {
        if (!isTaskFinished(task)) {
            task.cancel(true);
        }
    }
}
