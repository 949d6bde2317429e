/*
 * Holds one application entry read by Gson from JSON, with each field filled from the key named in
 * its SerializedName annotation. Getters and setters pass values through with no checks.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppListDTO {
    /**
     * Each string field stays null when its key is missing from the JSON.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("applicationId")
    private String applicationId;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    @SerializedName("information")
    private String information;
    /**
     * A primitive, so a missing key leaves 0 rather than null, and callers cannot tell an absent
     * value from 0.
     */
    @SerializedName("statusFlag")
    private int statusFlag;
    /**
     * Null when the key is missing. Otherwise it is the list Gson built, and the getter returns
     * that same list.
     */
    @SerializedName("tags")
    private List<String> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
