/*
 * Decodes a JSON envelope of code, msg and a list of class entries, each with an int id, a name,
 * an alias, a gradeDcode string and a boolean usePasscode. Gson writes the private fields directly
 * by their @SerializedName keys, so the setters matter only to code that builds these objects by
 * hand.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ClassGradeEntity {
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

    public static class DataDTO {
        /**
         * A missing id decodes as 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("alias")
        private String alias;
        @SerializedName("gradeDcode")
        private String gradeDcode;
        /**
         * Primitive boolean, so a missing or null usePasscode key decodes as false.
         */
        @SerializedName("usePasscode")
        private boolean usePasscode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }

        /**
         * Gson ignores this getter and reads the field itself, so the JSON key stays usePasscode
         * whatever the accessor is named.
         */
        public boolean isUsePasscode() {
            return usePasscode;
        }

        public void setUsePasscode(boolean usePasscode) {
            this.usePasscode = usePasscode;
        }
    }
}
