/*
 * Holds a JSON response decoded by Gson: a code string, a msg string and a list of banner items,
 * each with a title, a picture URL and a link URL. Each @SerializedName ties a field to the JSON
 * key of the same name, so renaming a Java field does not change the wire format.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BannerEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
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
     * Static, so Gson can build each list element without an enclosing BannerEntity. Any key
     * absent from the JSON leaves its field null.
     */
    public static class DataDTO {
        @SerializedName("title")
        private String title;
        @SerializedName("pictureUrl")
        private String pictureUrl;
        @SerializedName("hrefUrl")
        private String hrefUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }
    }
}
