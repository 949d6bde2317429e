package net.belterio.jy.jyjy.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.belterio.jy.jyjy.entity.LoginEntity;

/**
 * Borrowed minimal version: only the members the login binding and screen use, so that the screens
 * built on jy/BaseActivity compile (the account part owns this class and its login requests; this
 * copy sends none).
 */
public class LoginHomeViewModel extends ViewModel {
    private static final int SECONDS = 60;

    public final MutableLiveData<String> account = new MutableLiveData<>();
    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    private final MutableLiveData<Integer> loginEntityLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoginEntity> loginEntityList = new MutableLiveData<>();
    private final MutableLiveData<LoginEntity> loginSmsEntityList = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private CountDownTimer timer;

    public void onClickPsd(boolean accountSms) {
    }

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
        stopTimer();
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentSecond.setValue((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                currentSecond.setValue(0);
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
