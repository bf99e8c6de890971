/*
 * Serializable bean for the signed-in user: account ids and names, department and enterprise
 * details, the company join state, the session key and the result of the login check. Each field
 * is filled through its setter and read back through its getter. getDeptName is the only getter
 * that substitutes a value: it returns an empty string for a missing department, while every other
 * getter returns its field as stored.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * The logged-in user, as returned by /guser/login and /yunapp/my/user_detail and cached by
 * UserSession. joinState is the company join state (1 joined); msgCode is the login check result
 * (0 OK, msgCodeStr tells why not).
 */
public class User implements Serializable {

    /**
     * Fixed at 1, so a serialized copy can still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String username;
    private String erpId;
    private String fullname;
    private String logo;
    private String deptName;
    private String enterpriseName;
    private String enterpriseLogo;
    /**
     * Primitive, so it reads 0 when the source never sets it.
     */
    private int joinState;
    private String joinStateStr;
    private boolean isMaster;
    // 会话标识, 作为 FCLOUD_USER cookie
    private String key;
    /**
     * Primitive like joinState, so an instance whose code was never set reads 0.
     */
    private int msgCode;
    private String msgCodeStr;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getErpId() {
        return erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Never null: the My page edits the text without checking it.
     */
    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public String getJoinStateStr() {
        return joinStateStr;
    }

    public void setJoinStateStr(String joinStateStr) {
        this.joinStateStr = joinStateStr;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgCodeStr() {
        return msgCodeStr;
    }

    public void setMsgCodeStr(String msgCodeStr) {
        this.msgCodeStr = msgCodeStr;
    }
}
