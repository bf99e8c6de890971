/*
 * Serializable grouping that pairs a category name with two lists: gmenus of Gmenu and subAppInfos
 * of Nmenu. The getters and setters store and return these values with no checks.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

public class CategaoryGmenu implements Serializable {

    /**
     * Public string constant whose value matches its name.
     */
    public static final String APP_ITEM = "APP_ITEM";

    private String categaoryName;

    private List<Gmenu> gmenus;

    /**
     * Holds Nmenu entries, the flat application records with picture urls and permission flags.
     */
    private List<Nmenu> subAppInfos;

    public List<Gmenu> getGmenus() {
        return gmenus;
    }

    public void setGmenus(List<Gmenu> gmenus) {
        this.gmenus = gmenus;
    }

    public String getCategaoryName() {
        return categaoryName;
    }

    public void setCategaoryName(String categaoryName) {
        this.categaoryName = categaoryName;
    }

    public List<Nmenu> getSubAppInfos() {
        return subAppInfos;
    }

    public void setSubAppInfos(List<Nmenu> subAppInfos) {
        this.subAppInfos = subAppInfos;
    }
}
