package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of Api.getJokeModelList (DataRepository.getJokeList); nothing reads its content yet.
 */
public class JokeModel {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
