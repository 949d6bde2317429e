/*
 * Plain holder for a list of tag groups, where each DataBean pairs a tag name with its list of
 * AppListDTO entries.
 */
package net.belterio.jy.jyjy.entity;

import java.util.List;

public class AppAllTagEntity {

    private List<DataBean> AppDataList;

    public List<DataBean> getAppDataList() {
        return AppDataList;
    }

    public void setAppDataList(List<DataBean> AppDataList) {
        this.AppDataList = AppDataList;
    }

    /**
     * Holds one tag group. Both fields stay null until set.
     */
    public static class DataBean {

        private String tagName;
        private List<AppListDTO> appList;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public List<AppListDTO> getAppList() {
            return appList;
        }

        public void setAppList(List<AppListDTO> appList) {
            this.appList = appList;
        }
    }
}
