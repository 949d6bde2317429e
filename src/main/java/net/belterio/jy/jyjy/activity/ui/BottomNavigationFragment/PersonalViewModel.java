/*
 * Gives PersonalFragment its profile data: info() returns the API's LiveData for a request built
 * from the stored token.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.entity.PersonEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class PersonalViewModel extends ViewModel {
    public MutableLiveData<PersonEntity>  personEntityMutableLiveData;

    /**
     * Creates the holder on first request; info() neither uses nor fills it.
     */
    public MutableLiveData<PersonEntity> getPersonEntityMutableLiveData() {
        if (personEntityMutableLiveData==null){
            personEntityMutableLiveData=new MutableLiveData<>();
        }
        return personEntityMutableLiveData;
    }

    public LiveData<PersonEntity> info(){
        return ApiService.create(Api.class).info(MMKVTools.getInstance().getString(KeyName.token, null), "");
    }

}
