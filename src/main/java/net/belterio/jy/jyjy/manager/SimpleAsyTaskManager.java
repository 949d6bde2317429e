package net.belterio.jy.jyjy.manager;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens' running network tasks, so that a closing screen can cancel them all.
 * One instance serves the whole app.
 */
public class SimpleAsyTaskManager {
    private static SimpleAsyTaskManager instance;

    private final List<AsyncTask<?, ?, ?>> tasks = new ArrayList<AsyncTask<?, ?, ?>>();
    private final List<Integer> types = new ArrayList<Integer>();

    private SimpleAsyTaskManager() {
    }

    public static synchronized SimpleAsyTaskManager getInstance() {
        if (instance == null) {
            instance = new SimpleAsyTaskManager();
        }
        return instance;
    }

    /** Keeps a started task (with the caller's kind number); finished ones are dropped on the way. */
    public synchronized void addTask(AsyncTask<?, ?, ?> task, int type) {
        if (task == null) {
            return;
        }
        Iterator<AsyncTask<?, ?, ?>> it = tasks.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (it.next().getStatus() == AsyncTask.Status.FINISHED) {
                it.remove();
                types.remove(i);
            } else {
                i++;
            }
        }
        tasks.add(task);
        types.add(type);
    }

    /** Cancels every kept task that has not finished and forgets them all. */
    public synchronized void cancelAllTask() {
        for (AsyncTask<?, ?, ?> task : tasks) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
        tasks.clear();
        types.clear();
    }
}
