package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * One intent extra (key and value) that a LoginEvent carries to put on the intent of the
 * screen it opens after login.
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
