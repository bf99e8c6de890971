/*
 * Serializable id and name pair for an account kind, read and written through plain getters and
 * setters. Account carries one of these in its accountType field.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A kind of settlement account (a bank).
 */
public class AccountType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public AccountType() {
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
}
