package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.belterio.jy.jyjy.entity.LoginEntity;

/**
 * Borrowed minimal version: only the members the login binding and the login screen use (the
 * account part owns the full one, which sends the logins and runs the SMS countdown).
 */
public class LoginHomeViewModel extends ViewModel {
    public final MutableLiveData<String> account = new MutableLiveData<>();
    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    public void onClickPsd(boolean accountSms) {
    }

    private final MutableLiveData<Integer> loginEntityLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoginEntity> loginEntityList = new MutableLiveData<>();
    private final MutableLiveData<LoginEntity> loginSmsEntityList = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();

    public LiveData<Integer> getLoginEntityLiveData() {
        return loginEntityLiveData;
    }

    public LiveData<LoginEntity> getLoginEntityList() {
        return loginEntityList;
    }

    public LiveData<LoginEntity> getLoginSmsEntityList() {
        return loginSmsEntityList;
    }

    public LiveData<Integer> getCurrentSecond() {
        return currentSecond;
    }

    public void startTimer() {
    }

    public void stopTimer() {
    }
}
