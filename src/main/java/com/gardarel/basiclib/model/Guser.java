/*
 * Describes one staff member as a serializable bean, with three static helpers that convert
 * between comma-separated strings and lists of Guser. getIds2ListGuser splits an id string and a
 * name string position by position into new Guser objects that carry only id and fullname.
 * getGuserStringId and getGuserString go the other way, joining the ids or the names of a list in
 * list order. Passing a list through both join helpers and back through getIds2ListGuser restores
 * the ids and names, as long as no name is null or contains a comma.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A staff member of the company address book. check and select are list selection marks kept
 * only on the client.
 */
public class Guser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String fullname;
    private String mobile;
    private String email;
    private String username;
    /**
     * password and confirmpwd are two plain strings. Nothing in this class compares them, so
     * checking that they match is left to the caller.
     */
    private String password;
    private String confirmpwd;
    private String erpId;
    private String job;
    private String logo;
    /**
     * deptName, secondDeptName and topDeptName are separate display strings. None is derived from
     * deptIdList here.
     */
    private String deptName;
    private String secondDeptName;
    private String topDeptName;
    /**
     * Both id lists are null until set, and the setters store the caller's list reference.
     */
    private List<String> deptIdList;
    private List<String> roleIdList;
    private String roleNames;
    /**
     * Primitive boolean, false when never set. The setter is named setIsHideMobile while the
     * getter is isHideMobile.
     */
    private boolean isHideMobile;
    // 1 为通讯录管理员
    private byte staffAddressBookAdminType;
    private boolean isMaster;
    /**
     * check and select are separate marks. Setting one never touches the other.
     */
    private boolean check;
    private boolean select;

    public Guser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmpwd() {
        return confirmpwd;
    }

    public void setConfirmpwd(String confirmpwd) {
        this.confirmpwd = confirmpwd;
    }

    public String getErpId() {
        return erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSecondDeptName() {
        return secondDeptName;
    }

    public void setSecondDeptName(String secondDeptName) {
        this.secondDeptName = secondDeptName;
    }

    public String getTopDeptName() {
        return topDeptName;
    }

    public void setTopDeptName(String topDeptName) {
        this.topDeptName = topDeptName;
    }

    public List<String> getDeptIdList() {
        return deptIdList;
    }

    public void setDeptIdList(List<String> deptIdList) {
        this.deptIdList = deptIdList;
    }

    public List<String> getRoleIdList() {
        return roleIdList;
    }

    public void setRoleIdList(List<String> roleIdList) {
        this.roleIdList = roleIdList;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public boolean isHideMobile() {
        return isHideMobile;
    }

    public void setIsHideMobile(boolean isHideMobile) {
        this.isHideMobile = isHideMobile;
    }

    public byte getStaffAddressBookAdminType() {
        return staffAddressBookAdminType;
    }

    public void setStaffAddressBookAdminType(byte staffAddressBookAdminType) {
        this.staffAddressBookAdminType = staffAddressBookAdminType;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Builds users from comma separated ids and names (as the H5 pages send them); a name is
     * taken from the same position. Gives an empty list when there are no ids.
     */
    public static List<Guser> getIds2ListGuser(String ids, String names) {
        List<Guser> gusers = new ArrayList<Guser>();
        // Null, empty or all-blank ids return the empty list before names is read. For example,
        // ids "  " gives [] even when names is "Ann".
        if (ids == null || ids.trim().length() == 0) {
            return gusers;
        }
        // String.split drops trailing empty parts but keeps inner ones. So "1,,2" makes three
        // users, the middle one with id "", while "1,2," makes two.
        String[] idArray = ids.split(",");
        // A null names string is treated as no names, leaving every fullname null instead of
        // failing.
        String[] nameArray = names == null ? new String[0] : names.split(",");
        for (int i = 0; i < idArray.length; i++) {
            Guser guser = new Guser();
            // Trimming each part lets "1, 2" give ids "1" and "2".
            guser.setId(idArray[i].trim());
            // Extra names beyond the id count are ignored, and a missing name leaves fullname
            // null. For example, ids "1,2,3" with names "A,B" gives 1/A, 2/B and 3/null.
            if (i < nameArray.length) {
                guser.setFullname(nameArray[i].trim());
            }
            gusers.add(guser);
        }
        return gusers;
    }

    /**
     * The ids of the users joined with commas, e.g. "1,2,3".
     */
    public static String getGuserStringId(List<Guser> gusers) {
        // The comma goes before each item after the first, detected by whether anything has been
        // appended yet. An empty list returns "".
        StringBuilder sb = new StringBuilder();
        // A null list throws NullPointerException at this loop, and a null id is appended as the
        // text "null".
        for (Guser guser : gusers) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(guser.getId());
        }
        return sb.toString();
    }

    /**
     * The names of the users joined with commas, in the same order as getGuserStringId.
     */
    public static String getGuserString(List<Guser> gusers) {
        StringBuilder sb = new StringBuilder();
        for (Guser guser : gusers) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            // A null fullname is written as "null". A name containing a comma splits into two
            // names when read back by getIds2ListGuser, shifting every later name by one position.
            sb.append(guser.getFullname());
        }
        return sb.toString();
    }
}
