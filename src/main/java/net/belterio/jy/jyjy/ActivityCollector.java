package net.belterio.jy.jyjy;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open, in the order they were created (BaseActivity adds and removes
 * itself). Borrowed minimal copy (account part): the start part owns this class.
 */
public class ActivityCollector {
    private static final List<BaseActivity> activities = new ArrayList<>();

    public static void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }
}
