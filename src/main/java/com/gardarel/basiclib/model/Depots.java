/*
 * Serializable record of one warehouse: an id and name, the keeper described by three separate
 * strings, and a remark. Product refers to a warehouse the same way, by an id plus a copied name.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A warehouse and its keeper.
 */
public class Depots implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * adminId, adminName and adminPhone are independent copies. Changing adminId does not refresh
     * the other two, so an edit that changes the keeper must set all three.
     */
    private String adminId;
    private String adminName;
    private String adminPhone;
    private String remark;

    public Depots() {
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

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
