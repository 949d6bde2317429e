/*
 * Supplies a fixed list of label strings, four set entries followed by ten numbered ones, built
 * from constants with no other data source.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class AppViewModel extends ViewModel {
    /**
     * Reused by every getData call, so all callers share one list.
     */
    private ArrayList<String> arrayList=new ArrayList<>();
    /**
     * Each call refills the same list, so every call returns 14 entries.
     */
    public List<String> getData(){
        arrayList.clear();
        arrayList.add("精选精选");
        arrayList.add("教务");
        arrayList.add("校务");
        arrayList.add("教学");
        for (int i = 0; i < 10; i++) {
            arrayList.add("校园应用"+i);
        }
        return arrayList;
    }

}
