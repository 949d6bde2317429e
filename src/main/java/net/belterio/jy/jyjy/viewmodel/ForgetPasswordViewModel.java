/*
 * Counts the resend wait down from 60 seconds and publishes the remaining whole seconds for the
 * screen to show.
 */
package net.belterio.jy.jyjy.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The forgotten-password screen: the SMS code's resend countdown.
 */
public class ForgetPasswordViewModel extends ViewModel {
    private final MutableLiveData<Integer> currentSecond = new MutableLiveData<>();
    private CountDownTimer timer;

    /** Seconds left before another SMS code may be asked for, counting down from 60 to 0. */
    public LiveData<Integer> getCurrentSecond() {
        return currentSecond;
    }

    public void startTimer() {
        // Cancels any running countdown first, so a second start restarts from 60 instead of
        // running two timers.
        stopTimer();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59400 ms left gives (59400 + 999) / 1000 = 60 and 999 ms gives 1.
                // The value reaches 0 only in onFinish.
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
