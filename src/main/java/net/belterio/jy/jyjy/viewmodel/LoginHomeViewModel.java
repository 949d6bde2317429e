package net.belterio.jy.jyjy.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.DeviceUtils;
import com.tamsiree.rxkit.RxTool;

import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.LoginEntity;

/**
 * The login screen's state: the four bound fields (account and password, or phone and SMS code),
 * the login button's taps, the two login requests and the SMS code's resend countdown. The
 * session's tokens come back in the reply headers, which ApiService stores.
 */
public class LoginHomeViewModel extends ViewModel {
    public final MutableLiveData<String> account = new MutableLiveData<>();
    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    /** One value per tap of the login button: 1 for the SMS tab, 0 for account and password. */
    private final MutableLiveData<Integer> loginTapLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private CountDownTimer timer;

    public void onClickPsd(boolean accountSms) {
        loginTapLiveData.setValue(accountSms ? 1 : 0);
    }

    public LiveData<Integer> getLoginTapLiveData() {
        return loginTapLiveData;
    }

    /** Logs in with the account and the password (sent as MD5). */
    public LiveData<LoginEntity> getLoginEntityList() {
        return ApiService.create(Api.class).login(account.getValue(), RxTool.Md5(password.getValue()),
                Constants.clientType, "2.7.26", DeviceUtils.getUniqueDeviceId(),
                DeviceUtils.getSDKVersionName(), DeviceUtils.getModel(), DeviceUtils.getManufacturer());
    }

    /** Logs in with the phone and the SMS code. */
    public LiveData<LoginEntity> getLoginSmsEntityList() {
        return ApiService.create(Api.class).loginSms(mobile.getValue(), smsCode.getValue(),
                Constants.clientType, "2.7.26", DeviceUtils.getUniqueDeviceId(),
                DeviceUtils.getSDKVersionName(), DeviceUtils.getModel(), DeviceUtils.getManufacturer());
    }

    /** Seconds left before another SMS code may be asked for, counting down from 60 to 0. */
    public LiveData<Integer> getCurrentSecond() {
        return currentSecond;
    }

    public void startTimer() {
        stopTimer();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentSecond.setValue((int) ((millisUntilFinished + 999) / 1000));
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

    @Override
    protected void onCleared() {
        stopTimer();
    }
}
