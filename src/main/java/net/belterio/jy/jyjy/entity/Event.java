/*
 * Mutable holder for one message string, set by the constructor and replaceable later through
 * setMessage.
 */
package net.belterio.jy.jyjy.entity;

public class Event {
    private String message;
    public String getMessage() {
        return message;
    }

    public Event(String message) {
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
