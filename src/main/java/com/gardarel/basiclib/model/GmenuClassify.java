package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the home page menus. appMenuCodeList holds the menu codes of the category;
 * gmenus is filled on the client with the matching menus.
 */
public class GmenuClassify implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private List<String> appMenuCodeList;
    private List<Gmenu> gmenus;

    public GmenuClassify() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAppMenuCodeList() {
        return appMenuCodeList;
    }

    public void setAppMenuCodeList(List<String> appMenuCodeList) {
        this.appMenuCodeList = appMenuCodeList;
    }

    public List<Gmenu> getGmenus() {
        return gmenus;
    }

    public void setGmenus(List<Gmenu> gmenus) {
        this.gmenus = gmenus;
    }
}
