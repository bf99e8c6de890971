/*
 * Carries one trading partner as a flat serializable bean of strings, plus a nullable Double
 * rebate and two boolean flags. Customer type and distribution level each appear twice, as an id
 * and a display name. Nothing in the class keeps each pair in step or validates any value, so
 * every rule about these fields lives with the callers that fill them.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A trading partner kept by /institution: customer (ntype 1), supplier (ntype 2) or distributor
 * (ntype 4). telephone is the mobile and phone the landline; deposit_bank, account and account_no
 * are the bank, the account holder and the account number. isSelect is a client-side mark.
 */
public class Customer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    // 联系人
    private String psersoncharge;
    private String telephone;
    private String phone;
    private String email;
    private String fax;
    private String deposit_bank;
    private String account;
    private String account_no;
    /**
     * The address is split into province, city, area and a street line. No field holds them
     * combined, so a full-address display must join them itself.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String remark;
    /**
     * customerTypeId and customerTypeName are independent copies. Setting one leaves the other as
     * it was, so a change of type must set both, or the shown name and the stored id disagree.
     */
    private String customerTypeId;
    private String customerTypeName;
    /**
     * Kept as a string, not a date, so no parsing or format check happens here. The value is
     * whatever the setter was given.
     */
    private String birthdayStr;
    /**
     * Primitive boolean, so it reads false when never set. It is stored apart from birthdayStr,
     * and nothing here requires a birthday when the reminder is on.
     */
    private boolean isOpenBirthdayRemind;
    /**
     * Like the type pair, distributionLevelId and distributionLevelName are set separately, and
     * distributionArea is free text with no link to the address fields.
     */
    private String distributionLevelId;
    private String distributionLevelName;
    private String distributionArea;
    /**
     * Boxed Double, unlike the int rebate in DistributonLevel, so it can be null when no rebate is
     * given. Unboxing it into a double without a null check throws NullPointerException.
     */
    private Double rebate;
    /**
     * Primitive and false by default, so a newly built Customer starts unselected until something
     * sets it.
     */
    private boolean isSelect;

    public Customer() {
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

    public String getPsersoncharge() {
        return psersoncharge;
    }

    public void setPsersoncharge(String psersoncharge) {
        this.psersoncharge = psersoncharge;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getDeposit_bank() {
        return deposit_bank;
    }

    public void setDeposit_bank(String deposit_bank) {
        this.deposit_bank = deposit_bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerTypeId() {
        return customerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        this.customerTypeId = customerTypeId;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public boolean isOpenBirthdayRemind() {
        return isOpenBirthdayRemind;
    }

    public void setIsOpenBirthdayRemind(boolean isOpenBirthdayRemind) {
        this.isOpenBirthdayRemind = isOpenBirthdayRemind;
    }

    public String getDistributionLevelId() {
        return distributionLevelId;
    }

    public void setDistributionLevelId(String distributionLevelId) {
        this.distributionLevelId = distributionLevelId;
    }

    public String getDistributionLevelName() {
        return distributionLevelName;
    }

    public void setDistributionLevelName(String distributionLevelName) {
        this.distributionLevelName = distributionLevelName;
    }

    public String getDistributionArea() {
        return distributionArea;
    }

    public void setDistributionArea(String distributionArea) {
        this.distributionArea = distributionArea;
    }

    public Double getRebate() {
        return rebate;
    }

    public void setRebate(Double rebate) {
        this.rebate = rebate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
