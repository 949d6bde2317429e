/*
 * Models a JSON reply of code, msg and one data object, parsed by Gson from the top down under the
 * @SerializedName keys. The data object holds an integer flag and a nested UserPrincipalDTO with
 * id, name and username. A reader reaches the user through getData().getUserPrincipal(), and
 * either step is null when its key is absent from the JSON.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class LoginEntity {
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
         * A primitive int, so a missing or null flag leaves 0, which cannot be told apart from a 0
         * that was actually sent.
         */
        @SerializedName("flag")
        private int flag;
        @SerializedName("userPrincipal")
        private UserPrincipalDTO userPrincipal;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public UserPrincipalDTO getUserPrincipal() {
            return userPrincipal;
        }

        public void setUserPrincipal(UserPrincipalDTO userPrincipal) {
            this.userPrincipal = userPrincipal;
        }

        public static class UserPrincipalDTO {
            /**
             * Kept as a String even though it is an identifier, so a numeric id in the JSON is
             * stored as its digits.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("username")
            private String username;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
