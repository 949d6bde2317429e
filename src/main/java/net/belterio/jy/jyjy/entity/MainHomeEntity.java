/*
 * Maps a JSON object holding a temp string and a list of columns, where each column has a name and
 * its own list of articles with title, brief and cover image reference. The two list levels nest,
 * so reaching an article means walking getColumns() and then each column's getArticles(), and
 * either of them can be null when its key is absent.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MainHomeEntity {
    /**
     * Unlike the other reply classes here, there is no code or msg pair; temp is the only
     * top-level scalar and is kept as text.
     */
    @SerializedName("temp")
    private String temp;
    @SerializedName("columns")
    private List<ColumnsDTO> columns;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public List<ColumnsDTO> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsDTO> columns) {
        this.columns = columns;
    }

    public static class ColumnsDTO {
        @SerializedName("name")
        private String name;
        @SerializedName("articles")
        private List<ArticlesDTO> articles;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ArticlesDTO> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticlesDTO> articles) {
            this.articles = articles;
        }

        public static class ArticlesDTO {
            @SerializedName("title")
            private String title;
            @SerializedName("brief")
            private String brief;
            /**
             * Stored as the raw string from the JSON, with no check or resolution of it here.
             */
            @SerializedName("coverImg")
            private String coverImg;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }
    }
}
