package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by MainHomeActivity and its tab fragments (scoped to the activity). A tab that switches
 * school posts the new school id, and MainHomeActivity rebuilds its bottom bar for it; the
 * activity signals that the current school id was stored, so the tabs can reload.
 */
public class MainViewModel extends ViewModel {

    private final MutableLiveData<String> changeTabLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshSchoolId = new MutableLiveData<>();

    public LiveData<String> getChangeTabLiveData() {
        return changeTabLiveData;
    }

    public void setChangeTabLiveData(String schoolId) {
        changeTabLiveData.setValue(schoolId);
    }

    public LiveData<Boolean> getRefreshSchoolId() {
        return refreshSchoolId;
    }

    public void refreshSchoolId() {
        refreshSchoolId.setValue(true);
    }
}
