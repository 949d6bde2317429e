/*
 * Holds two string ids, applicationId and schoolApplicationId. @SerializedName fixes their JSON
 * keys whether Gson reads or writes this object.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class FavoriteDTO {
    /**
     * Kept as a String, so any id text passes through unconverted. The field is null when absent.
     */
    @SerializedName("applicationId")
    private String applicationId;
    @SerializedName("schoolApplicationId")
    private String schoolApplicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getSchoolApplicationId() {
        return schoolApplicationId;
    }

    public void setSchoolApplicationId(String schoolApplicationId) {
        this.schoolApplicationId = schoolApplicationId;
    }
}
