/*
 * Serializable bean holding the display text of one label; the no-argument constructor and the
 * setter let a mapper fill it.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A label shown on an app entry.
 */
public class Tag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tagName;

    public Tag() {
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
