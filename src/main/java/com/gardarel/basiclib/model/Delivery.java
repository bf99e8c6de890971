/*
 * Serializable record of one delivery type: an id, a name, a person-in-charge string and a note,
 * all plain strings with no checks.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A delivery (logistics) type. adminId holds the person in charge as typed; remark the
 * freight note.
 */
public class Delivery implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Unlike Depots, no separate name or phone goes with this value. Anything shown for the person
     * in charge must come from this one string.
     */
    private String adminId;
    private String remark;

    public Delivery() {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
