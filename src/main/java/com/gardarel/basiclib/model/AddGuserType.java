package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * One entry of the childrenUser list sent when colleagues are added to a department:
 * type 1 is a user id, type 2 a department id.
 */
public class AddGuserType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private int type;

    public AddGuserType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
