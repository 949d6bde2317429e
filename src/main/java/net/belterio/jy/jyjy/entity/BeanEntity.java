/*
 * Maps JSON of the shape {"address":[{"area":[...]}, ...]} through Gson: a list of entries, each
 * carrying a list of strings.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BeanEntity {
    @SerializedName("address")
    private List<AddressEntity> address;

    public List<AddressEntity> getAddress() {
        return address;
    }

    public void setAddress(List<AddressEntity> address) {
        this.address = address;
    }

    /**
     * One element of the address array. Its area list is null, not empty, when the key is missing.
     */
    public static class AddressEntity {
        @SerializedName("area")
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
