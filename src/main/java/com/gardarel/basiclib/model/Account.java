/*
 * Holds one settlement account as a plain serializable bean whose fields are all strings except
 * the nested AccountType. Each field is read and written only through its own getter and setter,
 * with no checks or defaults.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A settlement account. accountName is the bank (开户行); accountTypeNid the id of its
 * account type, which also picks the bank logo.
 */
public class Account implements Serializable {

    /**
     * With a fixed serial version, adding or removing fields keeps old serialized copies readable,
     * and new fields come back at their defaults. Changing a field's type makes reading those
     * copies fail.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String accountNo;
    private String accountName;
    /**
     * Only the type's id is kept here. It is not looked up or checked against anything in this
     * class.
     */
    private String accountTypeNid;
    /**
     * Nothing links this object to accountTypeNid, so setting one leaves the other unchanged. A
     * caller that reads both must set both.
     */
    private AccountType accountType;

    public Account() {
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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountTypeNid() {
        return accountTypeNid;
    }

    public void setAccountTypeNid(String accountTypeNid) {
        this.accountTypeNid = accountTypeNid;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }
}
