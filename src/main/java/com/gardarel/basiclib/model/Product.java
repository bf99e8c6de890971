/*
 * Holds one product as a serializable bean: text identity and classification fields, the warehouse
 * as an id plus a copied name, four doubles for prices and stock, a flag and a list of picture
 * URLs. Prices and stock are primitive doubles, so they read 0.0 when unset and cannot tell "not
 * given" apart from zero.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product. cname is its name, cno its item number, unitId the unit text; cgPrice, pfPrice
 * and nsPrice are the purchase, wholesale and retail prices, num the stock. isInOut is true once
 * the product has stock movements, and then the stock can no longer be edited.
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String cname;
    private String cno;
    private String barCode;
    private String unitId;
    /**
     * classId and className form a pair that nothing here keeps in step. Set both when the class
     * changes.
     */
    private String classId;
    private String className;
    /**
     * depotsId and depotsName are independent copies of the warehouse's id and name. A renamed
     * warehouse does not update depotsName here.
     */
    private String depotsId;
    private String depotsName;
    private String introduce;
    /**
     * The prices are binary doubles, so sums can show rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display or compare with a tolerance.
     */
    private double cgPrice;
    private double pfPrice;
    private double nsPrice;
    /**
     * A double rather than an int, so fractional stock such as 2.5 is kept as given.
     */
    private double num;
    private boolean isInOut;
    /**
     * Null when no pictures were set. The setter keeps the caller's list reference.
     */
    private List<String> picUrls;

    public Product() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDepotsId() {
        return depotsId;
    }

    public void setDepotsId(String depotsId) {
        this.depotsId = depotsId;
    }

    public String getDepotsName() {
        return depotsName;
    }

    public void setDepotsName(String depotsName) {
        this.depotsName = depotsName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public double getCgPrice() {
        return cgPrice;
    }

    public void setCgPrice(double cgPrice) {
        this.cgPrice = cgPrice;
    }

    public double getPfPrice() {
        return pfPrice;
    }

    public void setPfPrice(double pfPrice) {
        this.pfPrice = pfPrice;
    }

    public double getNsPrice() {
        return nsPrice;
    }

    public void setNsPrice(double nsPrice) {
        this.nsPrice = nsPrice;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    /**
     * Named getIsInOut to match setIsInOut, so both map to the same bean property name, isInOut.
     */
    public boolean getIsInOut() {
        return isInOut;
    }

    public void setIsInOut(boolean isInOut) {
        this.isInOut = isInOut;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }
}
