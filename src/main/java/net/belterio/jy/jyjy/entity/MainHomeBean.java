package net.belterio.jy.jyjy.entity;

/**
 * One item of the home list shown by MainHomeAdapter: title, author, time and text.
 */
public class MainHomeBean {
    private String title;
    private String name;
    private String time;
    private String content;

    public MainHomeBean(String title, String name, String time, String content) {
        this.title = title;
        this.name = name;
        this.time = time;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
