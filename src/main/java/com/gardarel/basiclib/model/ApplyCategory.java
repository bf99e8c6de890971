/*
 * Serializable pairing of a category label with the list of Apply objects under it, held through
 * plain getters and setters.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

/**
 * An app category with its apps (/subAppVersion/findSubAppForCategory).
 */
public class ApplyCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categaoryName;
    /**
     * Null until set, since there is no empty-list default. The getter returns the stored
     * reference, so changes made through it show in this object.
     */
    private List<Apply> subAppInfos;

    public ApplyCategory() {
    }

    public String getCategaoryName() {
        return categaoryName;
    }

    public void setCategaoryName(String categaoryName) {
        this.categaoryName = categaoryName;
    }

    public List<Apply> getSubAppInfos() {
        return subAppInfos;
    }

    public void setSubAppInfos(List<Apply> subAppInfos) {
        this.subAppInfos = subAppInfos;
    }
}
