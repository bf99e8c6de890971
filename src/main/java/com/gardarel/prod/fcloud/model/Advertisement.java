/*
 * A plain serializable bean for one banner, with a no-argument constructor and a getter and setter
 * per field. No value is checked, so any field may be null.
 */
package com.gardarel.prod.fcloud.model;

import java.io.Serializable;

/**
 * A banner: its picture, the page it opens and that page's title.
 */
public class Advertisement implements Serializable {

    /**
     * A fixed serial version keeps stored instances readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String picUrl;
    private String url;
    private String title;

    public Advertisement() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
