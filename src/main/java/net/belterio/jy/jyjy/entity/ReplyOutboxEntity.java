/*
 * Carries a server reply about replies, filled by Gson from JSON: code and msg at the top, then
 * data with replied and unreplied totals and one entry per target holding that target's reply
 * texts. An absent key leaves ints at 0 and lists at null, so data, userReplyList and contents
 * each need a null check before they are walked.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReplyOutboxEntity {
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
         * The counts come straight from JSON and are not derived from userReplyList, so they can
         * differ from its size.
         */
        @SerializedName("replyCount")
        private int replyCount;
        @SerializedName("unReplyCount")
        private int unReplyCount;
        @SerializedName("userReplyList")
        private List<UserReplyListDTO> userReplyList;

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getUnReplyCount() {
            return unReplyCount;
        }

        public void setUnReplyCount(int unReplyCount) {
            this.unReplyCount = unReplyCount;
        }

        public List<UserReplyListDTO> getUserReplyList() {
            return userReplyList;
        }

        public void setUserReplyList(List<UserReplyListDTO> userReplyList) {
            this.userReplyList = userReplyList;
        }

        public static class UserReplyListDTO {
            @SerializedName("targetDescription")
            private String targetDescription;
            /**
             * contents keeps each string of the JSON array in order; a target with no array leaves
             * it null, not empty.
             */
            @SerializedName("contents")
            private List<String> contents;

            public String getTargetDescription() {
                return targetDescription;
            }

            public void setTargetDescription(String targetDescription) {
                this.targetDescription = targetDescription;
            }

            public List<String> getContents() {
                return contents;
            }

            public void setContents(List<String> contents) {
                this.contents = contents;
            }
        }
    }
}
