/*
 * Serializable description of an application entry: version, name, OS type, category, picture
 * urls, publish time, sort order, permission flag, join state and a list of Tag. Integer constants
 * give the id of each application, and isApk tells whether an id belongs to a fixed set of five.
 * toString prints every field except tagList and disabledPicUrl; the rest of the class is plain
 * getters and setters.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

public class Apply implements Serializable {

    /**
     * 100000 lies outside the 1 to 20 range of the other ids.
     */
    public static final int APP_ALL = 100000;

    public static final int APP_JXC = 1;
    /**
     * 理货应用
     */
    public static final int APP_TALLY = 2;
    /**
     * 协同工作
     */
    public static final int APP_OA = 3;
    /**
     * 销售管理
     */
    public static final int APP_SALESMANAGE = 4;

    public static final int APP_COLLECTMENEY = 5;

    public static final int APP_WAGES = 6;

    public static final int APP_CONTRACT = 7;

    public static final int APP_WORKMANAGER = 8;

    public static final int APP_FCOLLABORATION = 9;

    public static final int APP_IM = 10;

    public static final int APP_DISTRIBUTION = 11;

    public static final int APP_REIMBURSEMENT = 12;

    public static final int APP_ASSETMANAGER = 13;

    public static final int APP_COMPANY = 14;

    public static final int APP_FCLOUD = 15;

    public static final int APP_MPOS = 16;

    //我的关注
    public static final int H5_MY_ATTENTION = 17;

    //我的店铺
    public static final int H5_MY_SHOP = 18;

    //供应链
    public static final int H5_SUPPLY = 19;

    //通用
    public static final int H5_COMMON = 20;

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes, as
     * long as this value is kept.
     */
    private static final long serialVersionUID = -4799449909230816637L;

    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String toString() {
        return "Apply{" +
                "joinState=" + joinState +
                ", versionNum='" + versionNum + '\'' +
                ", versionName='" + versionName + '\'' +
                ", describe='" + describe + '\'' +
                ", subAppName='" + subAppName + '\'' +
                ", subAppOsType=" + subAppOsType +
                ", publishTime=" + publishTime +
                ", updateUrl='" + updateUrl + '\'' +
                ", category=" + category +
                ", categoryName='" + categoryName + '\'' +
                ", masterVersionId='" + masterVersionId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", dataSrc='" + dataSrc + '\'' +
                ", isCurrentVersion=" + isCurrentVersion +
                ", sortNum=" + sortNum +
                ", hasPermis=" + hasPermis +
                ", authNo=" + authNo +
                '}';
    }

    /**
     * Returns true only for ids 1, 4, 5, 9 and 11; every other value, including APP_ALL and 17 to
     * 20, falls to the default and returns false. Example: isApk(4) gives true and isApk(2) gives
     * false.
     */
    public static boolean isApk(int appId) {
        boolean isApk = false;
        switch (appId) {
            case Apply.APP_COLLECTMENEY:
                isApk = true;
                break;
            case Apply.APP_DISTRIBUTION:
                isApk = true;
                break;
            case Apply.APP_FCOLLABORATION:
                isApk = true;
                break;
            case Apply.APP_JXC:
                isApk = true;
                break;
            case Apply.APP_SALESMANAGE:
                isApk = true;
                break;

            default:
                break;
        }
        return isApk;
    }

    public String getDisabledPicUrl() {
        return disabledPicUrl;
    }

    public void setDisabledPicUrl(String disabledPicUrl) {
        this.disabledPicUrl = disabledPicUrl;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }


    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    /**
     * Sets versionName, which within this class is only read by toString.
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    // 加入状态
    private int joinState = 100;

    // 版本号
    private String versionNum;

    // 版本名
    private String versionName;

    // 应用描述
    private String describe;

    // 应用名
    private String subAppName;

    // 所属操作系统
    private Integer subAppOsType;

    // 应用发布时间
    private long publishTime;

    // 升级地址
    private String updateUrl;

    //应用类型
    private ApplyCategory category;

    // 应用分类名
    private String categoryName;

    /**
     * Has a getter and setter like the other picture url, but toString leaves it out.
     */
    private String disabledPicUrl;

    // 应用版本号
    private String masterVersionId;

    // 应用图片url
    private String picUrl;

    // 应用数据源
    private String dataSrc;

    // 是否是当前版本
    private boolean isCurrentVersion;

    // 应用排序字段
    private int sortNum;

    // 应用是否有权限访问
    private boolean hasPermis;

    /**
     * Also exposed as text through getAuthNoStr.
     */
    private int authNo;

    public String getSubAppName() {
        return subAppName;
    }

    public void setSubAppName(String subAppName) {
        this.subAppName = subAppName;
    }


    /**
     * Boxed Integer, so it can be null, unlike the int of the same name in Nmenu.
     */
    public Integer getSubAppOsType() {
        return subAppOsType;
    }

    public void setSubAppOsType(Integer subAppOsType) {
        this.subAppOsType = subAppOsType;
    }

    public ApplyCategory getCategory() {
        return category;
    }

    public void setCategory(ApplyCategory category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMasterVersionId() {
        return masterVersionId;
    }

    public void setMasterVersionId(String masterVersionId) {
        this.masterVersionId = masterVersionId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isCurrentVersion() {
        return isCurrentVersion;
    }

    public void setIsCurrentVersion(boolean isCurrentVersion) {
        this.isCurrentVersion = isCurrentVersion;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isHasPermis() {
        return hasPermis;
    }

    public void setHasPermis(boolean hasPermis) {
        this.hasPermis = hasPermis;
    }

    public int getAuthNo() {
        return authNo;
    }

    /**
     * Builds text by concatenating with an empty string: authNo 7 gives "7", and the default 0
     * gives "0".
     */
    public String getAuthNoStr() {
        return "" + authNo;
    }

    public void setAuthNo(int authNo) {
        this.authNo = authNo;
    }

    /**
     * Stored as a long here, while Nmenu keeps publishTime as a String.
     */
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
