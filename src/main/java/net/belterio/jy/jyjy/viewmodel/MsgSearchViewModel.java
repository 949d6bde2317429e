package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text typed into the message search box; MsgSearchActivity searches when it changes.
 */
public class MsgSearchViewModel extends ViewModel {
    private final MutableLiveData<String> msgText = new MutableLiveData<>();

    public MutableLiveData<String> getMsgText() {
        return msgText;
    }

    public void postMsgText(String text) {
        msgText.postValue(text);
    }
}
