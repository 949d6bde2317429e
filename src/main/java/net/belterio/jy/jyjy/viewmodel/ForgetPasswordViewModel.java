package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version (the account part owns this class, which runs the SMS countdown): only
 * the members the forgot-password screen calls.
 */
public class ForgetPasswordViewModel extends ViewModel {
    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();

    public LiveData<Integer> getCurrentSecond() {
        return currentSecond;
    }

    public void startTimer() {
    }

    public void stopTimer() {
    }
}
