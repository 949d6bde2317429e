/*
 * Decodes a JSON envelope whose data is one object holding a groupList array. Each group carries
 * an int id, a name, groupClassify and groupType strings, an int groupTypeId and an int
 * groupMemberNum. Gson builds the objects from the keys, so a caller reads
 * getData().getGroupList(). Both results need a null check, since a missing key leaves null rather
 * than an empty list.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GroupSetEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * An object, not a list: a JSON array under data fails to parse into this type.
     */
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
        @SerializedName("groupList")
        private List<GroupListDTO> groupList;

        public List<GroupListDTO> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListDTO> groupList) {
            this.groupList = groupList;
        }

        /**
         * Static and nested two levels deep, so Gson can create each list element on its own.
         */
        public static class GroupListDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("groupClassify")
            private String groupClassify;
            /**
             * groupType and groupTypeId come from separate keys. Nothing here keeps the string and
             * the number in step.
             */
            @SerializedName("groupType")
            private String groupType;
            @SerializedName("groupTypeId")
            private int groupTypeId;
            /**
             * int, so an absent count reads as 0. The value is taken as sent and not compared with
             * any member list.
             */
            @SerializedName("groupMemberNum")
            private int groupMemberNum;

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

            public String getGroupClassify() {
                return groupClassify;
            }

            public void setGroupClassify(String groupClassify) {
                this.groupClassify = groupClassify;
            }

            public String getGroupType() {
                return groupType;
            }

            public void setGroupType(String groupType) {
                this.groupType = groupType;
            }

            public int getGroupTypeId() {
                return groupTypeId;
            }

            public void setGroupTypeId(int groupTypeId) {
                this.groupTypeId = groupTypeId;
            }

            public int getGroupMemberNum() {
                return groupMemberNum;
            }

            public void setGroupMemberNum(int groupMemberNum) {
                this.groupMemberNum = groupMemberNum;
            }
        }
    }
}
