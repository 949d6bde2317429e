package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared between the main shell and its tabs: the school a tab switched to (the shell rebuilds
 * its bar) and a signal that the current school id was refreshed. Borrowed minimal copy (account
 * part): the start part owns this class.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<String> changeTab = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshSchoolId = new MutableLiveData<>();

    public LiveData<String> getChangeTabLiveData() {
        return changeTab;
    }

    public void setChangeTabLiveData(String schoolId) {
        changeTab.setValue(schoolId);
    }

    public LiveData<Boolean> getRefreshSchoolId() {
        return refreshSchoolId;
    }

    public void refreshSchoolId() {
        refreshSchoolId.setValue(true);
    }
}
