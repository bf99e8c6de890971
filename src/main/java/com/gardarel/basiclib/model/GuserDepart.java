package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A department of the company address book; the top one (no parent) is the company itself.
 * check is a client-side selection mark. Equality is identity: the contacts list keys its
 * breadcrumb map with the very instances it shows.
 */
public class GuserDepart implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String parentId;
    private int sort;
    private String createrId;
    private int level;
    // 部门人数
    private int userCount;
    private List<GuserDepart> children;
    private boolean check;

    public GuserDepart() {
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<GuserDepart> getChildren() {
        return children;
    }

    public void setChildren(List<GuserDepart> children) {
        this.children = children;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
