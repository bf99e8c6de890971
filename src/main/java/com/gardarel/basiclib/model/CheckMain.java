/*
 * Serializable record for a check: bill number, category, bill and audit times as long values,
 * handler, audit, operator, ERP, depot, department and branch ids, stock bounds, a product id and
 * a list of CheckDetail lines. Only getStatus does any work: it turns the stored status text into
 * a code string. All other members are plain getters and setters.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

import unnamed.EmptyChecker;

public class CheckMain implements Serializable {

    private String cno;
    private Category category;
    private Short inoutTypeNid;
    /**
     * Bill and audit dates are plain longs and default to 0 when never set.
     */
    private long billDate;
    private long auditDate;
    private String handlerId;
    private String cremark;
    private String status;
    /**
     * Boxed types here (Boolean, Byte, Short, Double) stay null until a setter assigns them.
     */
    private Boolean deleted;
    private String depotId;
    private Depots depots;
    private String deptId;
    private Byte state;
    private long startOrderlong;
    private long endOrderlong;
    private String branchNid;
    private String auditId;
    private String oprId;
    private String erpId;
    private List<CheckDetail> checkDetailList;
    /**
     * The minimum and maximum stock bounds are kept as nullable Doubles.
     */
    private Double minStock;
    private Double maxStock;
    private String productId;


    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = -6483169235206508850L;

    /**
     * Maps the stored text to a code: "正常" gives "1", "缺货" gives "2" and "溢货" gives "3". Example:
     * after setStatus("缺货"), getStatus() returns "2", not the text that was stored.
     */
    public String getStatus() {

        if (EmptyChecker.isValid(status)) {
            if (status.equals("正常"))
                return "1";
            else if (status.equals("缺货"))
                return "2";
            else if (status.equals("溢货"))
                return "3";

        }
        // Any other text, or a value EmptyChecker rejects, yields the empty string.
        return "";
    }

    /**
     * Stores the raw text unchanged; only the getter converts it, so a getter result passed back
     * here is stored as the code string.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }


    public Short getInoutTypeNid() {
        return inoutTypeNid;
    }

    public void setInoutTypeNid(Short inoutTypeNid) {
        this.inoutTypeNid = inoutTypeNid;
    }


    public long getBillDate() {
        return billDate;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }


    public long getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(long auditDate) {
        this.auditDate = auditDate;
    }


    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }


    public String getCremark() {
        return cremark;
    }

    public void setCremark(String cremark) {
        this.cremark = cremark;
    }


    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }


    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }


    public String getDepotId() {
        return depotId;
    }

    public void setDepotId(String depotId) {
        this.depotId = depotId;
    }

    public String getOprId() {
        return oprId;
    }

    public void setOprId(String oprId) {
        this.oprId = oprId;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }


    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }


    public String getBranchNid() {
        return branchNid;
    }

    public void setBranchNid(String branchNid) {
        this.branchNid = branchNid;
    }

    public String getErpId() {
        return erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }


    public List<CheckDetail> getCheckDetailList() {
        return checkDetailList;
    }

    public void setCheckDetailList(List<CheckDetail> checkDetailList) {
        this.checkDetailList = checkDetailList;
    }

    /**
     * The start and end order values are plain longs that default to 0.
     */
    public long getStartOrderlong() {
        return startOrderlong;
    }

    public void setStartOrderlong(long startOrderlong) {
        this.startOrderlong = startOrderlong;
    }

    public long getEndOrderlong() {
        return endOrderlong;
    }

    public void setEndOrderlong(long endOrderlong) {
        this.endOrderlong = endOrderlong;
    }

    public Depots getDepots() {
        return depots;
    }

    public void setDepots(Depots depots) {
        this.depots = depots;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


    public Double getMinStock() {
        return minStock;
    }

    public void setMinStock(Double minStock) {
        this.minStock = minStock;
    }

    public Double getMaxStock() {
        return maxStock;
    }

    public void setMaxStock(Double maxStock) {
        this.maxStock = maxStock;
    }
}
