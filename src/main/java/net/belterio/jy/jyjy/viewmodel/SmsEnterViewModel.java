package net.belterio.jy.jyjy.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version (the account part owns this class): the SMS code countdown, the seconds
 * left until a new code may be asked for, from 60 down to 0.
 */
public class SmsEnterViewModel extends ViewModel {

    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private CountDownTimer timer;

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
