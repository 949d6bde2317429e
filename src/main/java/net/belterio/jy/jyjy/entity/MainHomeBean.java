package net.belterio.jy.jyjy.entity;

/**
 * One row of the home list (borrowed minimal version: the constructor HomeViewModel calls and
 * what the item binding reads).
 */
public class MainHomeBean {
    private final String title;
    private final String name;
    private final String time;
    private final String content;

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
