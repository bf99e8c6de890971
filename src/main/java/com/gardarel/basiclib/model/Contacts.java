package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A contact: a phone-book entry (name and number) or a sales linkman from the server.
 * isSelect is a client-side selection mark.
 */
public class Contacts implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullname;
    private String mobile;
    private boolean isSelect;

    public Contacts() {
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
