/*
 * A serializable bean with one field per item of a version record and a getter and setter for
 * each. It holds no logic and checks no value, so string fields may be null and numeric ones
 * default to zero.
 */
package com.gardarel.prod.fcloud.model;

import java.io.Serializable;

/**
 * The latest app version: number, description, whether the update is forced, and the
 * publish time and file that make up its download path.
 */
public class VersionVo implements Serializable {

    /**
     * A fixed serial version keeps stored instances readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String versionNum;
    private String describe;
    /**
     * Defaults to false, so a record built without this value does not force the update.
     */
    private boolean forcedUpdate;
    private long publishTime;
    private String updateUrl;

    public VersionVo() {
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
