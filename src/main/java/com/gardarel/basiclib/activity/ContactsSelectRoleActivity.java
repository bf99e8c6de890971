/*
 * Shows the role list with per-row checkboxes and a select-all checkbox. initData builds the two
 * check icons, reads any earlier selection from the selected extra, sets up the helper listeners
 * and then calls loadRoles, which posts the session erpId to role_list. The roles list starts
 * empty and is replaced through setRoles. Each Role's checked flag holds its selection state, and
 * initContext reports whether every role is checked. Helpers read the adapter, the checkbox, the
 * icons and both lists through the static accessors.
 */
package com.gardarel.basiclib.activity;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Role;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.EmptyUtils;
import unnamed.LoadingDialogUtils;
import unnamed.RoleAdapter;
import unnamed.RoleConfirmListener;
import unnamed.RoleItemClickListener;
import unnamed.RoleQueryCallback;
import unnamed.RoleSelectAllListener;
import unnamed.SelectAllToggleListener;
import unnamed.UserSession;

/**
 * 选择角色
 */
public class ContactsSelectRoleActivity extends BerActivity {
    // 用户角色列表
    private MyListView roleListView;
    private CheckBox checkAllBox;
    private LinearLayout checkAllLayout;
    private BaseListAdapter<Role> roleAdapter;
    /**
     * Empty until it is replaced through setRoles; initContext counts this empty list as all
     * checked.
     */
    private List<Role> roles = new ArrayList<>();
    // 选中和未选中的两种图标
    private Drawable checkedIcon = null;
    /**
     * Both icons stay null until initData loads them, so getCheckedIcon and getUncheckedIcon
     * return usable drawables only after that.
     */
    private Drawable uncheckedIcon = null;
    private List<Role> selectedRoles = new ArrayList<>();
    @Override
    public void initData() {
        setContentView(R.layout.contacts_role_list);
        roleListView = (MyListView) findViewById(R.id.listView);
        checkAllBox = (CheckBox) findViewById(R.id.cbCheckAll);
        checkAllLayout = (LinearLayout) findViewById(R.id.llCheckAll);
        checkAllLayout.setOnClickListener(new SelectAllToggleListener(this));
        // 选中和未选中的两种图片
        checkedIcon = activity.getResources().getDrawable(R.mipmap.ic_sms_select);
        // setBounds gives the drawable its intrinsic size; a drawable without bounds draws nothing
        // when it is placed with setCompoundDrawables.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        uncheckedIcon = activity.getResources().getDrawable(R.mipmap.ic_sms_select_no);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());

        // Overwrites the empty list from the declaration with the caller's serialized selection
        // under the key selected; the cast is unchecked, so that extra must hold Role items.
        selectedRoles = (List<Role>) getSerializableExtra2("selected");
        // 全选复选框
        checkAllBox.setOnClickListener(new RoleSelectAllListener(this));
        // 标题栏
        setTitleBar(R.string.contacts_select_role, R.string.contacts_confirm, null, new RoleConfirmListener(this));
        // 角色列表
        roleAdapter = new RoleAdapter(this, this, R.layout.contacts_role_item);
        roleListView.setAdapter(roleAdapter);
        roleListView.setOnItemClickListener(new RoleItemClickListener(this));
        // loadRoles runs last, so the adapter and the item listener exist before any response can
        // fill the list.
        loadRoles();
    }


    // 角色是否全部选中
    private boolean initContext() {
        // Starts true and is never reset, so an empty or absent roles list counts as all checked.
        // Unlike the contact screen's check, it scans every role without stopping early.
        boolean selectAllValue = true;
        if (EmptyUtils.isNotEmpty(roles)) {
            for (Role role : roles) {
                if (!role.isChecked()) {
                    selectAllValue = false;
                }
            }
        }
        return selectAllValue;
    }
    /**
     * 加载角色列表
     */
    private void loadRoles() {
        LoadingDialogUtils.show(activity);
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + "/staff_address_book/role_list";
        Map<String, Object> params = new HashMap<>();
        // Only the session erpId is sent; RoleQueryCallback handles the reply.
        params.put("erpId", UserSession.getErpId(this));
        apiClient.post(url, params, new RoleQueryCallback(this, ContactsSelectRoleActivity.this));
    }

    // Accessors for the helpers in package unnamed.

    public static List<Role> getRoles(ContactsSelectRoleActivity a) {
        return a.roles;
    }

    public static void setRoles(ContactsSelectRoleActivity a, List<Role> roles) {
        a.roles = roles;
    }

    public static List<Role> getSelectedRoles(ContactsSelectRoleActivity a) {
        return a.selectedRoles;
    }

    public static CheckBox getCheckAllBox(ContactsSelectRoleActivity a) {
        return a.checkAllBox;
    }

    public static BaseListAdapter<Role> getRoleAdapter(ContactsSelectRoleActivity a) {
        return a.roleAdapter;
    }

    public static Drawable getCheckedIcon(ContactsSelectRoleActivity a) {
        return a.checkedIcon;
    }

    public static Drawable getUncheckedIcon(ContactsSelectRoleActivity a) {
        return a.uncheckedIcon;
    }

    public static boolean callIsAllChecked(ContactsSelectRoleActivity a) {
        return a.initContext();
    }
}
