/*
 * Eagerly created singleton that passes joke-list requests to the Api interface obtained from
 * ApiService and returns its LiveData without caching or changing it.
 */
package net.belterio.jy.jyjy.repository;

import androidx.lifecycle.LiveData;

import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.model.JokeModel;

public class DataRepository {

    private static DataRepository S_REQUEST_MANAGER = new DataRepository();

    //私有化构造器，保证每次调用 getInstance 方法，都是同一个实例
    private DataRepository() {
    }

    //获取单例
    public static DataRepository getInstance(){

        return S_REQUEST_MANAGER;
    }

    /**
     * A fresh Api instance is requested from ApiService on every call, and page, count and type
     * are passed through unchanged.
     */
    public LiveData<JokeModel> getJokeList(int page, int count, String type){

        return ApiService.create(Api.class).getJokeModelList(page, count, type);
    }
}
