// Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message), which no
// registry serves: the title and text of a notification the push channel delivered.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
