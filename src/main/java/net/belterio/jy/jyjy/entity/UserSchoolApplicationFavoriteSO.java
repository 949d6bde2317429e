/*
 * Carries a school application reference and its sequence number for Gson mapping, through private
 * fields and plain accessors.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class UserSchoolApplicationFavoriteSO {

    @SerializedName("schoolApplicationId")
    private String schoolApplicationId;

    private String applicationId;

    public String getSchoolApplicationId() {
        return schoolApplicationId;
    }

    public void setSchoolApplicationId(String schoolApplicationId) {
        this.schoolApplicationId = schoolApplicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @SerializedName("seq")
    private Integer seq;

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }
}
