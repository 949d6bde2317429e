package net.belterio.jy.jyjy.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The resend countdown of the change-mobile screen: once a code was sent, the seconds left until
 * another may be asked for, one value a second down to 0.
 */
public class ChangeMobileViewModel extends ViewModel {
    private static final int SECONDS = 60;

    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private CountDownTimer timer;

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

    @Override
    protected void onCleared() {
        stopTimer();
    }
}
