package net.belterio.jy.jyjy.viewmodel;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.model.LoginModel;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;

/**
 * The safety-code form: the new six-digit code typed twice and the SMS code (two-way bound), the
 * resend countdown, and the check on save. A form that passes is handed to the screen as a
 * LoginModel, which then sends it with getupdate(); one that fails gives a toast message instead.
 */
public class SafeViewModel extends AndroidViewModel {
    private static final int SECONDS = 60;
    private static final int PIN_LENGTH = 6;

    public final MutableLiveData<String> newPin = new MutableLiveData<>();
    public final MutableLiveData<String> newPinNext = new MutableLiveData<>();
    public final MutableLiveData<String> smsCode = new MutableLiveData<>();

    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private final MutableLiveData<LoginModel> validFormLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private CountDownTimer timer;

    public SafeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getCurrentSecond() {
        return currentSecond;
    }

    public LiveData<LoginModel> getValidFormLiveData() {
        return validFormLiveData;
    }

    public LiveData<String> getToastMessage() {
        return toastMessage;
    }

    /** The save button: checks the form and hands it on, or says what is wrong. */
    public void onTapClick() {
        String pin = newPin.getValue();
        String pinNext = newPinNext.getValue();
        String code = smsCode.getValue();
        if (TextUtils.isEmpty(code)) {
            toastMessage.setValue(getApplication().getString(R.string.verify_null));
        } else if (pin == null || pin.length() != PIN_LENGTH || !TextUtils.isDigitsOnly(pin)) {
            toastMessage.setValue(getApplication().getString(R.string.safe_code_wrong));
        } else if (!pin.equals(pinNext)) {
            toastMessage.setValue(getApplication().getString(R.string.safe_code_differ));
        } else {
            validFormLiveData.setValue(new LoginModel(pin, pinNext, code));
        }
    }

    /** The request that sets the code of the form last handed on. */
    public Call<SmaValidateEntity> getupdate() {
        LoginModel form = validFormLiveData.getValue();
        return ApiService.create(Api.class).update(MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""),
                form.getNewPin(), form.getSmsCode());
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

    @Override
    protected void onCleared() {
        stopTimer();
    }
}
