/*
 * A plain holder whose fields are reached only through getters and setters, apart from uid. Room
 * and Gson fill it field by field. The nested notifyMemberDTO carries one picked member, and its
 * JSON keys are pinned with @SerializedName, so the stored JSON text stays readable if the Java
 * fields are renamed.
 */
package net.belterio.jy.jyjy.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One chosen receiver group of the message being written (table {@code sendMsgUser}, see
 * SendMsgUserDao_Impl): a class's parents or teachers, a grade, or a discussion group, with the
 * members picked in it. notifyMemberList is stored as JSON text through MsgConverters.
 */
public class SendMsgUser {
    /**
     * The only public field and the only one with no getter or setter, so other code reads and
     * writes it directly.
     */
    public int uid;
    private boolean filledByBackend;
    private String groupClassify;
    private String groupDescription;
    private String groupType;
    private int groupTypeId;
    /**
     * Holds the list it is given, not a copy, so later changes the caller makes to that list show
     * up here. It stays null until it is set.
     */
    private List<notifyMemberDTO> notifyMemberList;
    /**
     * Stored on its own: nothing in this class keeps it equal to the size of notifyMemberList.
     */
    private int allCount;
    private String gradeDcode;
    private int groupId;
    private String group;

    public boolean isFilledByBackend() {
        return filledByBackend;
    }

    public void setFilledByBackend(boolean filledByBackend) {
        this.filledByBackend = filledByBackend;
    }

    public String getGroupClassify() {
        return groupClassify;
    }

    public void setGroupClassify(String groupClassify) {
        this.groupClassify = groupClassify;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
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

    public List<notifyMemberDTO> getNotifyMemberList() {
        return notifyMemberList;
    }

    /**
     * Assigns the caller's list as it is; passing null clears the members.
     */
    public void setNotifyMemberList(List<notifyMemberDTO> notifyMemberList) {
        this.notifyMemberList = notifyMemberList;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getGradeDcode() {
        return gradeDcode;
    }

    public void setGradeDcode(String gradeDcode) {
        this.gradeDcode = gradeDcode;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public static class notifyMemberDTO {
        /**
         * When Gson reads JSON that has no userId key, this field keeps its default of 0.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("username")
        private String username;
        @SerializedName("uname")
        private String uname;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("userType")
        private String userType;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
