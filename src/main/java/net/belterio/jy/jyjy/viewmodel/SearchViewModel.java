package net.belterio.jy.jyjy.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Borrowed minimal version (the apps part owns this class): the search text typed in
 * SearchViewActivity, which the screen observes to run the search.
 */
public class SearchViewModel extends ViewModel {

    private final MutableLiveData<String> newTest = new MutableLiveData<>();

    public LiveData<String> getNewTest() {
        return newTest;
    }

    public void postNewTest(String text) {
        newTest.postValue(text);
    }
}
