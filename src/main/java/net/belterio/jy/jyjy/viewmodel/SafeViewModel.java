package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version: only the members the safe-setting binding uses.
 */
public class SafeViewModel extends ViewModel {
    public final MutableLiveData<String> newPin = new MutableLiveData<>();
    public final MutableLiveData<String> newPinNext = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    public void onTapClick() {
    }
}
