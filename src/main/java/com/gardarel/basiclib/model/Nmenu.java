/*
 * Serializable flat record of an application entry's display data: version, name, OS type, publish
 * time, category name, enabled and disabled picture urls, sort order, current-version flag, auth
 * number, data source, permission flag and join state. It is the element type of CategaoryGmenu's
 * subAppInfos list. Every member is a plain getter or setter with no checks.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

public class Nmenu implements Serializable {

    private String versionNum;
    private String subAppName;
    /**
     * A primitive int that reads 0 when never set, where Apply uses a nullable Integer.
     */
    private int subAppOsType;
    /**
     * Kept as a String here, while Apply stores publishTime as a long.
     */
    private String publishTime;
    private String categoryName;
    private String picUrl;
    private String disabledPicUrl;
    /**
     * Defaults to 0 when never set, like the other primitive fields.
     */
    private int sortNum;
    /**
     * The accessors are isCurrentVersion and setIsCurrentVersion, the same pair Apply uses.
     */
    private boolean isCurrentVersion;
    private int authNo;
    private String dataSrc;
    private boolean hasPermis;
    /**
     * Defaults to 0, while the joinState field in Apply starts at 100.
     */
    private int joinState;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getSubAppName() {
        return subAppName;
    }

    public void setSubAppName(String subAppName) {
        this.subAppName = subAppName;
    }

    public int getSubAppOsType() {
        return subAppOsType;
    }

    public void setSubAppOsType(int subAppOsType) {
        this.subAppOsType = subAppOsType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDisabledPicUrl() {
        return disabledPicUrl;
    }

    public void setDisabledPicUrl(String disabledPicUrl) {
        this.disabledPicUrl = disabledPicUrl;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isCurrentVersion() {
        return isCurrentVersion;
    }

    public void setIsCurrentVersion(boolean isCurrentVersion) {
        this.isCurrentVersion = isCurrentVersion;
    }

    public int getAuthNo() {
        return authNo;
    }

    public void setAuthNo(int authNo) {
        this.authNo = authNo;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public boolean isHasPermis() {
        return hasPermis;
    }

    public void setHasPermis(boolean hasPermis) {
        this.hasPermis = hasPermis;
    }

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }


}
