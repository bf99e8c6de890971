package com.gardarel.logi.bean;

/**
 * The business part of a log record: what was done (operateType), a description, and whether it
 * came from the mobile app ("1").
 */
public class Business {

    private String operateType;
    private String desc;
    private String isMobile;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }
}
