package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A role that can be given to a staff member; checked is a client-side selection mark.
 */
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String roleName;
    private boolean checked;

    public Role() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
