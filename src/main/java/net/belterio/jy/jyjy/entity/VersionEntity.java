/*
 * Parses a reply carrying an integer privacyVersion and a nested newestClient object that
 * describes a client build by version, versionBase, description and url. Gson fills the nested
 * objects by key, so data and newestClient are each null if absent and must be checked in that
 * order.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class VersionEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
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

    public static class DataDTO {
        /**
         * privacyVersion is an int, so a missing key reads as 0; comparing it with any stored
         * number is left to callers.
         */
        @SerializedName("privacyVersion")
        private int privacyVersion;
        @SerializedName("newestClient")
        private NewestClientDTO newestClient;

        public int getPrivacyVersion() {
            return privacyVersion;
        }

        public void setPrivacyVersion(int privacyVersion) {
            this.privacyVersion = privacyVersion;
        }

        public NewestClientDTO getNewestClient() {
            return newestClient;
        }

        public void setNewestClient(NewestClientDTO newestClient) {
            this.newestClient = newestClient;
        }

        public static class NewestClientDTO {
            /**
             * version and versionBase are strings, so no numeric order is implied here: compared
             * as text, "10" sorts before "9", so a caller comparing versions must split and parse
             * them itself.
             */
            @SerializedName("version")
            private String version;
            @SerializedName("versionBase")
            private String versionBase;
            @SerializedName("description")
            private String description;
            /**
             * url is stored as received, with no checking of its form.
             */
            @SerializedName("url")
            private String url;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getVersionBase() {
                return versionBase;
            }

            public void setVersionBase(String versionBase) {
                this.versionBase = versionBase;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
