/*
 * Shows an employee's profile. initData binds the views and reads the Serializable "employee"
 * extra, then posts its id to find_by_id, and EmployeeDetailCallback handles the response.
 * showGuserDetail fills the fields directly unless the employee hides their mobile number or is
 * flagged as master. In that case it requests the logged-in user's own record through
 * EmployeePermissionCallback instead. Public static wrappers give those callbacks access to the
 * employee, the phone row and the fill methods.
 */
package com.gardarel.basiclib.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.EmployeeDetailCallback;
import unnamed.EmployeePermissionCallback;
import unnamed.EmptyChecker;
import unnamed.LoadingHelper;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 通讯录==》员工详情
 */
public class ContactsEmployeeDetailActivity extends BerActivity {
    private TextView txtName;
    private TextView txtPhoneNum;
    private LinearLayout llPhone;

    private TextView txtUserName;
    private TextView txtRole;
    private TextView txtPosition;
    private TextView txtSection;

    /**
     * Changes only through setEmployee. The local variable with the same name in initContext does
     * not set it.
     */
    private Guser employee;

    public Guser getEmployee() {
        return employee;
    }

    public Guser setEmployee(Guser employee) {
        this.employee = employee;
        return employee;
    }

    public LinearLayout getLlPhone() {
        return llPhone;
    }

    /**
     * The text views have to be bound before initContext, because the response fills them.
     */
    @Override
    public void initData() {
        setContentView(R.layout.contacts_employee_detail);
        txtName = (TextView) findViewById(R.id.txtName);
        txtPhoneNum = (TextView) findViewById(R.id.txtPhone);
        llPhone = (LinearLayout) findViewById(R.id.llPhone);

        txtUserName = (TextView) findViewById(R.id.txtUsername);
        txtRole = (TextView) findViewById(R.id.txtRole);
        txtPosition = (TextView) findViewById(R.id.txtposition);
        txtSection = (TextView) findViewById(R.id.txtSection);
        setTitleBar(R.string.contacts_addemployee_detail, 0, null, null);
        initContext();
    }

    private void initContext() {
        // If the extra is missing, no request is sent and the fields keep their layout text.
        Guser employee = (Guser) getIntent().getSerializableExtra("employee");
        if (employee != null) {
            getEmployeeDetails(employee);
        }
    }

    /**
     * Only the employee's id is sent, and the full record comes from the server.
     */
    private void getEmployeeDetails(Guser model) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", model.getId());
        LoadingHelper.show(activity);
        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.post(StorageConstants.PASSPORT_WEB_URL + "/guser/find_by_id",
                params, new EmployeeDetailCallback(this, this));
    }

    public void showGuserDetail(Guser employee) {
        // A record that EmptyChecker does not count as non-empty leaves the screen unchanged.
        if (EmptyChecker.isNotEmpty(employee)) {
            //判断是否能获取手机号
            if (employee.isHideMobile() || employee.isMaster()) {
                showAdminCanSee();
            } else {
                updateInfo(employee);
            }
        }
    }

    /**
     * Sets the six text fields and does not change the visibility of the phone row.
     */
    public void updateInfo(Guser employee) {
        txtName.setText(employee.getFullname());
        txtPhoneNum.setText(employee.getMobile());
        txtUserName.setText(employee.getUsername());
        txtRole.setText(employee.getRoleNames());
        txtPosition.setText(employee.getJob());
        txtSection.setText(employee.getDeptName());
    }

    /**
     * true only when the admin type is exactly 1.
     */
    public boolean isMainAdmin(Guser employee) {
        return 1 == employee.getStaffAddressBookAdminType();
    }

    //查询当前登录用户的信息
    private void showAdminCanSee() {
        // Sends the logged-in user's id, not the viewed employee's id, so
        // EmployeePermissionCallback receives the current user's record.
        Map<String, Object> params = new HashMap<>();
        String url = StorageConstants.PASSPORT_WEB_URL + "/guser/find_by_id";
        params.put("id", UserSession.getUserId(ContactsEmployeeDetailActivity.this));
        LoadingHelper.show(activity);
        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.post(url, params, new EmployeePermissionCallback(this, this));
    }

    // Accessors for the helpers in package unnamed.

    public static Guser getEmployee(ContactsEmployeeDetailActivity a) {
        return a.getEmployee();
    }

    public static Guser setEmployee(ContactsEmployeeDetailActivity a, Guser employee) {
        return a.setEmployee(employee);
    }

    /**
     * Exposes the phone row, which this class never shows or hides itself.
     */
    public static LinearLayout getPhoneLayout(ContactsEmployeeDetailActivity a) {
        return a.getLlPhone();
    }

    public static void bindEmployeeFor(ContactsEmployeeDetailActivity a, Guser employee) {
        a.showGuserDetail(employee);
    }

    public static void fillEmployeeFieldsFor(ContactsEmployeeDetailActivity a, Guser employee) {
        a.updateInfo(employee);
    }

    public static boolean isAddressBookAdmin(ContactsEmployeeDetailActivity a, Guser employee) {
        return a.isMainAdmin(employee);
    }
}
