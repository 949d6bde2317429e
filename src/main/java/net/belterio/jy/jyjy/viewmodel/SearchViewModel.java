package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The search screen's state: the text typed in the search box, which the screen observes to send
 * each new query.
 */
public class SearchViewModel extends ViewModel {
    private final MutableLiveData<String> newTest = new MutableLiveData<>();

    public LiveData<String> getNewTest() {
        return newTest;
    }

    public void postNewTest(String text) {
        newTest.setValue(text);
    }
}
