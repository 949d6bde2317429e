/*
 * Wraps a JSON envelope whose data is a list of module entries. Each entry is a DataDTO holding a
 * name, a uri, two icon URLs and two boolean switches, all filled by Gson from the keys named in
 * the annotations.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppModuleEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null, not empty, when the key is missing from the JSON.
     */
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * The string fields become null when their keys are absent.
     */
    public static class DataDTO {
        @SerializedName("name")
        private String name;
        @SerializedName("uri")
        private String uri;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("iconCheckedUrl")
        private String iconCheckedUrl;
        /**
         * A primitive boolean, so a missing key reads as false.
         */
        @SerializedName("defaultModule")
        private boolean defaultModule;
        /**
         * Also defaults to false when absent, so an entry without this key is treated the same as
         * one set to false.
         */
        @SerializedName("needLogin")
        private boolean needLogin;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconCheckedUrl() {
            return iconCheckedUrl;
        }

        public void setIconCheckedUrl(String iconCheckedUrl) {
            this.iconCheckedUrl = iconCheckedUrl;
        }

        public boolean isDefaultModule() {
            return defaultModule;
        }

        public void setDefaultModule(boolean defaultModule) {
            this.defaultModule = defaultModule;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }
    }
}
