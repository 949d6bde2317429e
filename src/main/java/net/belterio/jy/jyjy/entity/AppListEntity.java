/*
 * Wraps a JSON envelope of a string code, a message and a data object. Gson maps that data object
 * to the nested DataDTO of tag names, app entries and FavoriteDTO entries.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppListEntity {
    /**
     * The code is a String, so callers compare it as text, not as a number.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the key is missing or null in the JSON, so callers must check it before reading
     * the lists.
     */
    @SerializedName("data")
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Each of the three lists is null when its key is absent, not empty.
     */
    public static class DataDTO {
        @SerializedName("allTags")
        private List<String> allTags;
        @SerializedName("appList")
        private List<AppListDTO> appList;
        @SerializedName("favoriteDtoList")
        private List<FavoriteDTO> favoriteDtoList;

        public List<String> getAllTags() {
            return allTags;
        }

        public void setAllTags(List<String> allTags) {
            this.allTags = allTags;
        }

        public List<AppListDTO> getAppList() {
            return appList;
        }

        public void setAppList(List<AppListDTO> appList) {
            this.appList = appList;
        }

        public List<FavoriteDTO> getFavoriteDtoList() {
            return favoriteDtoList;
        }

        public void setFavoriteDtoList(List<FavoriteDTO> favoriteDtoList) {
            this.favoriteDtoList = favoriteDtoList;
        }
    }
}
