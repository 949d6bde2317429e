/*
 * Holds two strings, a type and a uuid, parsed by Gson from a small JSON object without the code
 * and msg envelope of the reply classes beside it.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class QrcodeDataEntity {
    @SerializedName("type")
    private String type;
    @SerializedName("uuid")
    private String uuid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
