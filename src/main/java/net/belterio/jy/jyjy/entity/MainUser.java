/*
 * Gson model for a published item: encrypted id, title and title style, editor, brief description,
 * publish time, a top flag and a posts URL. Each of these fields is bound to its JSON key by
 * @SerializedName. The public uid field has no annotation, so Gson maps it by its field name.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MainUser {

    @SerializedName("encryptedId")
    private String encryptedId;
    @SerializedName("title")
    private String title;
    @SerializedName("titleStyle")
    private String titleStyle;
    @SerializedName("editor")
    private String editor;
    @SerializedName("briefDescription")
    private String briefDescription;
    /**
     * Gson reads this Date with its default date handling, so a publishDt string in an unexpected
     * format makes parsing throw JsonSyntaxException.
     */
    @SerializedName("publishDt")
    private Date publishDt;
    /**
     * False when the key is absent.
     */
    @SerializedName("top")
    private boolean top;
    @SerializedName("postsUrl")
    private String postsUrl;
    public int uid;

    /**
     * Parses the string into a MainEntity.DataDTO, the return type declared here, using a new Gson
     * instance.
     */
    public static  MainEntity.DataDTO objectFromData(String str) {

        return new Gson().fromJson(str,  MainEntity.DataDTO.class);
    }
    public String getEncryptedId() {
        return encryptedId;
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public Date getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(Date publishDt) {
        this.publishDt = publishDt;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getPostsUrl() {
        return postsUrl;
    }

    public void setPostsUrl(String postsUrl) {
        this.postsUrl = postsUrl;
    }
}
