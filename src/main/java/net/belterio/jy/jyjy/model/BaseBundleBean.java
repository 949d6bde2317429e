package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * One intent extra carried by a LoginEvent: after login, Home2Activity puts each pair into the
 * intent of the screen the user was heading for.
 */
public class BaseBundleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private Serializable value;

    public BaseBundleBean(String key, Serializable value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Serializable getValue() {
        return value;
    }
}
