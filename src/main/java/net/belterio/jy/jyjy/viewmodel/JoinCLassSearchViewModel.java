package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version (the classes part owns this class): the text typed in the school
 * search box.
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
