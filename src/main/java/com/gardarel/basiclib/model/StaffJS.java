package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * Picked staff handed back to the H5 page as JSON: ids and names, each joined with commas.
 */
public class StaffJS implements Serializable {

    private static final long serialVersionUID = 1L;

    private String staffIds;
    private String staffNames;

    public StaffJS() {
    }

    public String getStaffIds() {
        return staffIds;
    }

    public void setStaffIds(String staffIds) {
        this.staffIds = staffIds;
    }

    public String getStaffNames() {
        return staffNames;
    }

    public void setStaffNames(String staffNames) {
        this.staffNames = staffNames;
    }
}
