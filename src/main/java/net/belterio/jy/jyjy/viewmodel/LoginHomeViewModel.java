package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version: only the members the login binding uses.
 */
public class LoginHomeViewModel extends ViewModel {
    public final MutableLiveData<String> account = new MutableLiveData<>();
    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    public void onClickPsd(boolean accountSms) {
    }
}
