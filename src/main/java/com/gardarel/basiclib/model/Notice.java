package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A notice or push message. noticetype is the app kind of the message (converted to the new
 * codes once, which isConversion records), type1 tells a notice (1) from a business message (4),
 * optiontype the action, objectinfo the id of the object it is about. noticetime is in ms.
 */
public class Notice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String ncontent;
    private long noticetime;
    private int noticetype;
    private int type1;
    private int optiontype;
    private String objectinfo;
    private boolean isConversion;

    public Notice() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNcontent() {
        return ncontent;
    }

    public void setNcontent(String ncontent) {
        this.ncontent = ncontent;
    }

    public long getNoticetime() {
        return noticetime;
    }

    public void setNoticetime(long noticetime) {
        this.noticetime = noticetime;
    }

    public int getNoticetype() {
        return noticetype;
    }

    public void setNoticetype(int noticetype) {
        this.noticetype = noticetype;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getOptiontype() {
        return optiontype;
    }

    public void setOptiontype(int optiontype) {
        this.optiontype = optiontype;
    }

    public String getObjectinfo() {
        return objectinfo;
    }

    public void setObjectinfo(String objectinfo) {
        this.objectinfo = objectinfo;
    }

    public boolean isConversion() {
        return isConversion;
    }

    public void setIsConversion(boolean isConversion) {
        this.isConversion = isConversion;
    }
}
