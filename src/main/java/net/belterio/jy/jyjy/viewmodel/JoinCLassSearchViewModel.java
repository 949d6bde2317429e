package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text typed into the school search of JoinClassSearchActivity; each new text starts a search.
 */
public class JoinCLassSearchViewModel extends ViewModel {
    private final MutableLiveData<String> newTest = new MutableLiveData<>();

    public LiveData<String> getNewTest() {
        return newTest;
    }

    public void postNewTest(String text) {
        newTest.setValue(text);
    }
}
