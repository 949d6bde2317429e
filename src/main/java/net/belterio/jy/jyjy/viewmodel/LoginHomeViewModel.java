package net.belterio.jy.jyjy.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.belterio.jy.jyjy.entity.LoginEntity;

/**
 * Borrowed minimal version (the account part owns this class): the members the login binding and
 * LoginHomeActivity use. The two login requests are the account part's; here they never answer.
 */
public class LoginHomeViewModel extends ViewModel {
    public final MutableLiveData<String> account = new MutableLiveData<>();
    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    private final MutableLiveData<Integer> loginEntityLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private CountDownTimer timer;

    public void onClickPsd(boolean accountSms) {
        loginEntityLiveData.setValue(accountSms ? 1 : 0);
    }

    public LiveData<Integer> getLoginEntityLiveData() {
        return loginEntityLiveData;
    }

    public LiveData<LoginEntity> getLoginEntityList() {
        return new MutableLiveData<>();
    }

    public LiveData<LoginEntity> getLoginSmsEntityList() {
        return new MutableLiveData<>();
    }

    public LiveData<Integer> getCurrentSecond() {
        return currentSecond;
    }

    public void startTimer() {
        stopTimer();
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentSecond.setValue((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                currentSecond.setValue(0);
            }
        }.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
