package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version (the start part owns this class): what the main screen and its tabs
 * share. The tabs post the school they switched to; refreshSchoolId tells them the current school
 * changed.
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
