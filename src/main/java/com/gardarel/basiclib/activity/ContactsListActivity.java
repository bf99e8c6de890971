/*
 * Shows the staff address book as a drill-down through departments: a horizontal row of the
 * departments opened so far, a list of the current department's sub-departments, and a list of its
 * staff. When the intent asks for single or multi selection, it returns the chosen users to the
 * caller. The shared state is departMap, an insertion-ordered path whose last key is the current
 * department; each value holds that department's loaded children, or null when they still have to
 * be fetched. selectDepart appends or re-marks a department and posts a list request handled by
 * DepartChildrenCallback2, the back key and removeCurrentDepart pop the path, and results from
 * sub-screens reload, pop or fully rebuild it. Static accessors at the end let the listener and
 * adapter classes in package unnamed read and drive this state.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.AddGuserType;
import com.gardarel.basiclib.model.DepartAndGuser;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.util.iosdialog.IosActionSheetDialog;
import com.gardarel.mobilelib.view.FullyLinearLayoutManager;
import com.gardarel.mobilelib.view.RecyclerScrollview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.LoadingDialogUtils;
import unnamed.LogUtils;
import unnamed.EmptyUtils;
import unnamed.ListCheckChangeListener;
import unnamed.DepartListAdapter;
import unnamed.EmployeeListAdapter;
import unnamed.DepartClickListener;
import unnamed.ContactsNavigateListener;
import unnamed.CreateEmployeeSheetListener;
import unnamed.DepartChildrenCallback2;
import unnamed.BackClickListener;
import unnamed.TopRightClickListener;
import unnamed.UserSelectListener;
import unnamed.AddEmployeeCallback;
import unnamed.DepartItemClickListener;
import unnamed.DepartAddClickListener;
import unnamed.EmployeeItemClickListener;
import unnamed.DepartAdapter;
import unnamed.StaffAddressBookApi;
import unnamed.UserSession;

/**
 * Also acts as the click listener for the bottom-bar actions, the search row and the check-all
 * row, all dispatched by view id in onClick.
 */
public class ContactsListActivity extends BerActivity implements View.OnClickListener {
    private static final int SELECT_SINGLE = 1;
    private static final int SELECT_MULTI = 2;
    private static final int SELECT_OTHER = 3;

    /**
     * The check-all row is made visible only in multi-select mode (selectType 2) in initData;
     * toggling it flips checkAllBox, whose change listener is a ListCheckChangeListener.
     */
    private LinearLayout checkAllLayout;
    private CheckBox checkAllBox;

    private RecyclerScrollview scrollView;
    private RecyclerView topRecycler;
    private BaseRecyclerAdapter<GuserDepart> topAdapter;

    private RecyclerView middleRecycler;
    private BaseRecyclerAdapter<GuserDepart> middleAdapter;

    private RecyclerView staffRecycler;
    private BaseRecyclerAdapter<Guser> staffAdapter;
    /**
     * The staff list most recently pushed into staffAdapter by showDepartContent with flag 2 or 3;
     * setAllGusersChecked works on this list. Clearing the adapters for an unloaded department
     * does not reset it.
     */
    private List<Guser> currentGusers = new ArrayList<Guser>();

    private LinearLayout bottomLayout;
    private TextView createEmployeeText;
    private TextView createSubdivisionText;
    private TextView sectionSettingText;

    private LinearLayout searchLayout;
    private TextView searchText;

    private boolean selectedFlag = false;
    private List<GuserDepart> selectedDeparts = new ArrayList<GuserDepart>();
    /**
     * Users picked so far. Seeded from the intent in select modes and appended through
     * addSelectedGuser, which skips ids already present; helpers get this same list object through
     * getSelectedGusers.
     */
    private List<Guser> selectedGusers = new ArrayList<Guser>();

    /**
     * Department path keyed in opening order, so the last key is the department on screen; a null
     * value means its children are not cached and selectDepart must fetch them. Its size drives
     * the back key and the bottom-bar buttons.
     */
    private Map<GuserDepart, DepartAndGuser> departMap = new LinkedHashMap<>();
    /**
     * 0 browses the address book, 1 picks one user, 2 picks several; read from the
     * "TYPE_GUSER_KEY" intent extra.
     */
    private int selectType = 0;
    private Drawable selectedIcon = null;
    private Drawable unselectedIcon = null;
    private boolean isMaster = false;
    private int selectLimit = -1;
    private String titleString = "";

    private Button rightButton2;
    private TextView titleText;

    public View.OnClickListener departClickListener = new DepartClickListener(this);

    @Override
    public void initData() {
        // Also re-run from onActivityResult after a group is created, so every step here must
        // tolerate running twice: views are re-found, adapters are rebuilt and the department path
        // is cleared below.
        setContentView(R.layout.contacts_department);

        rightButton2 = (Button) findViewById(R.id.btnRight);

        topRecycler = (RecyclerView) findViewById(R.id.recylevTop);
        middleRecycler = (RecyclerView) findViewById(R.id.recylevMiddle);
        staffRecycler = (RecyclerView) findViewById(R.id.recylevStaff);

        bottomLayout = (LinearLayout) findViewById(R.id.linearBottom);
        createEmployeeText = (TextView) findViewById(R.id.txtCreateEmployee);
        createSubdivisionText = (TextView) findViewById(R.id.txtCreateSubdivisior);
        sectionSettingText = (TextView) findViewById(R.id.txtSectionSetting);
        searchLayout = (LinearLayout) findViewById(R.id.linearseach);
        titleText = (TextView)findViewById(R.id.txtTitle);

        createEmployeeText.setOnClickListener(this);
        createSubdivisionText.setOnClickListener(this);
        sectionSettingText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchText = (TextView) findViewById(R.id.text_search);
        // The search field cannot take focus, so a tap falls through to searchLayout, whose click
        // opens the search screen rather than a keyboard.
        searchText.setHint("输入姓名/手机号码");
        searchText.clearFocus();
        searchText.setFocusable(false);

        isMaster = getBooleanExtra2("isMaster");

        // 默认选中/未选中图标
        selectedIcon = activity.getResources().getDrawable(R.mipmap.ic_sms_select);
        // Each icon gets bounds from its minimum size; a Drawable with no bounds set has zero-size
        // bounds and draws nothing.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        unselectedIcon = activity.getResources().getDrawable(R.mipmap.ic_sms_select_no);
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());

        // 全选布局
        checkAllLayout = (LinearLayout) findViewById(R.id.llCheckAll);
        checkAllBox = (CheckBox) findViewById(R.id.cbCheckAll);
        checkAllLayout.setOnClickListener(this);
        checkAllBox.setOnCheckedChangeListener(new ListCheckChangeListener(this));

        scrollView = (RecyclerScrollview) findViewById(R.id.scroll);

        setTitleBar(R.string.contacts, R.string.contacts_manage, new BackClickListener(this), new TopRightClickListener(this));

        // Mode setup: browse mode labels the top-right button for management, single mode labels
        // it cancel and preloads the one existing user, multi mode labels it confirm, shows
        // check-all and preloads the existing list.
        selectType = getIntent().getIntExtra("TYPE_GUSER_KEY", 0);
        if (selectType == 0) {
            rightButton2.setText(getString(R.string.contacts_manage));
        } else if (selectType == 1) {
            rightButton2.setText(getString(R.string.cancel));
            Guser selectedGuser = (Guser) getSerializableExtra2("GUSER_EXIST");
            // The existing-user extras are optional, so selectedGusers starts empty when they are
            // absent.
            if (EmptyUtils.isNotEmpty(selectedGuser)) {
                selectedGusers.add(selectedGuser);
            }
        } else if (selectType == 2) {
            rightButton2.setText(getString(R.string.comfirn));
            checkAllLayout.setVisibility(View.VISIBLE);

            List<Guser> lst = (List<Guser>) getSerializableExtra2("GUSER_EXIST_LIST");
            if (EmptyUtils.isNotEmpty(lst)) {
                selectedGusers.addAll(lst);
            }
        }

        titleString = getStringExtra2("title");
        if(EmptyUtils.isNotEmpty(titleString)) {
            titleText.setText(titleString);
        }

        selectLimit = getIntExtra2("selectLimitNum");
        LogUtils.logError(activityClass + "------------------------------> selectType: " + selectType + ", txtTitle: " + titleText + ", selectLimitNum: " + selectLimit);

        // bindListeners must run after initAdapters because it sets item listeners on the adapters
        // created there.
        initAdapters();
        bindListeners();

        // Empties the path before the first department is opened; on a re-run from
        // onActivityResult this drops the previously browsed path.
        departMap.clear();
        // Hidden whatever label the mode gave it above; it stays hidden unless a helper changes it
        // through getRightButton, and the path stays empty until UserSelectListener acts on the
        // lookup of the logged-in user started on the next line.
        rightButton2.setVisibility(View.GONE);
        StaffAddressBookApi.findGuserById(this, UserSession.getUserId(this), new UserSelectListener(this));
    }

    /**
     * A user counts as address-book admin only when the admin type is exactly 1; any other value,
     * including 0, returns false.
     */
    private boolean isAdmin(Guser user) {
        return 1 == user.getStaffAddressBookAdminType();
    }

    /**
     * Forces the current department to reload: every cached value is dropped, then the last key is
     * reselected, which posts a fresh list request. With an empty path nothing is requested.
     */
    private void initContext() {
        GuserDepart select = null;
        // Setting values for existing keys does not structurally modify a LinkedHashMap in
        // insertion order, so this loop can write while iterating its key set.
        for (GuserDepart guserDepart : departMap.keySet()) {
            departMap.put(guserDepart, null);
        }
        for (GuserDepart guserDepart : departMap.keySet()) {
            select = guserDepart;
        }
        if (select != null) {
            selectDepart(select);
        }
    }


    // 将 listGuser 中已存在于 listSelect 的用户标记为选中
    private List<Guser> markCheckedGusers(List<Guser> listSelect, List<Guser> listGuser) {
        LogUtils.logError("----------------------listSelect: " + listSelect);
        LogUtils.logError("----------------------listGuser: " + listGuser);

        if (EmptyUtils.isNotEmpty(listSelect) && EmptyUtils.isNotEmpty(listGuser)) {
            for (Guser guser1 : listSelect) {
                for (Guser guser2 : listGuser) {
                    LogUtils.logNotice("guser2------->" + guser2.isCheck() + ", guser1---->" + guser1.isCheck());
                    // Calls equals on listGuser ids, so every user in listGuser needs a non-null
                    // id.
                    if (guser2.getId().equals(guser1.getId())) {
                        guser2.setCheck(true);
                    }
                }
            }
        }
        return listGuser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the batch-import screen: the picked departments and users are posted as
        // children of the current department, then the current department is reloaded.
        if (requestCode == 700001 && resultCode == RESULT_OK) {
            List<GuserDepart> listDepartSelect = (List<GuserDepart>) data.getSerializableExtra("listDepartSelect");
            List<Guser> listGuserSelect = (List<Guser>) data.getSerializableExtra("TYPE_GUSER_KEY");
            submitChildrenUsers(listDepartSelect, listGuserSelect);
            // Runs right after the post is issued rather than from AddEmployeeCallback, so the
            // reload request is sent without waiting for the add request to answer.
            initContext();
        } else if (requestCode == 50008 && resultCode == 50008) {
            // ContactsListActivity.selectType selectType: 0:看通讯录列表(含查看或添加员工)，1：单选，2：多选
            if (selectType == 2) {
                Intent intentSearch = new Intent();
                List<Guser> gusers = (List<Guser>) data.getExtras().getSerializable("staff_search_extras");
                intentSearch.putExtra("TYPE_GUSER_KEY", (Serializable) gusers);
                setResult(RESULT_OK, intentSearch);
                activity.finish();

            } else {
                Guser guser = (Guser) data.getExtras().getSerializable("staff_search_extras");
                if (EmptyUtils.isNotEmpty(guser)) {
                    if (selectType == 1) {
                        Intent intentSearch = new Intent();
                        intentSearch.putExtra("TYPE_GUSER_KEY", guser);
                        setResult(RESULT_OK, intentSearch);
                        activity.finish();
                    } else {

                        // In browse mode a visible bottom bar means management is on: master users
                        // open the detail screen and others open the create-employee screen with
                        // the user prefilled. Without the bar every user opens the detail screen.
                        if (bottomLayout.getVisibility() == View.VISIBLE) {
                            if (guser.isMaster()) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("employee", guser);
                                startActivityWithExtras(ContactsEmployeeDetailActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("employee", guser);
                                startActivityWithExtras(ContactsCreateEmployeeActivity.class, bundle);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("employee", guser);
                            startActivityWithExtras(ContactsEmployeeDetailActivity.class, bundle);
                        }
                    }
                }
            }
        } else if (requestCode == 50009 && resultCode == RESULT_OK) {
            initContext();
        } else if (requestCode == 800001 && resultCode == RESULT_OK) {
            initContext();
        } else if (requestCode == 800002 && resultCode == RESULT_OK) {
            initContext();
        } else if (requestCode == 800002 && resultCode == 800003) {
            removeCurrentDepart();
            initContext();
        } else if (requestCode == ContactsCreateGroupActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // A new group rebuilds the whole screen from the intent, starting again from the
            // logged-in user's lookup.
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the picked departments and users as children of the current department, the last key of
     * departMap. With an empty path nothing happens, so the loading dialog is not shown either.
     */
    private void submitChildrenUsers(List<GuserDepart> listDepartSelect, List<Guser> listGuserSelect) {
        GuserDepart selectGuserDepart = null;
        for (GuserDepart guserDepart : departMap.keySet()) {
            selectGuserDepart = guserDepart;
        }
        if (selectGuserDepart != null) {
            LoadingDialogUtils.show(activity);
            ApiClient apiClient = ApiClient.getInstance(activity);
            // Payload sent to handle_all: deptIdList holds the single current department id,
            // action is {"add": ["childrenUser"]}, and childrenUser lists the entries built below.
            String url = AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all";
            Map<String, Object> map = new HashMap<String, Object>();
            List<String> deptIdList = new ArrayList<String>();
            deptIdList.add(selectGuserDepart.getId());
            map.put("deptIdList", deptIdList);
            Map<String, List<String>> action = new HashMap<String, List<String>>();
            List<String> actionAdd = new ArrayList<String>();
            actionAdd.add("childrenUser");
            action.put("add", actionAdd);
            map.put("action", action);
            List<AddGuserType> addGuserTypeList = new ArrayList<>();
            for (GuserDepart guserDepart : listDepartSelect) {
                AddGuserType addGuserType = new AddGuserType();
                addGuserType.setId(guserDepart.getId());
                // Departments are sent with type 2 and users with type 1, departments first. For
                // example two departments and one user give three entries in that order.
                addGuserType.setType(2);
                addGuserTypeList.add(addGuserType);
            }
            // The request is posted when at least one department or user was picked.
            if (EmptyUtils.isNotEmpty(listGuserSelect)) {
                for (Guser guser : listGuserSelect) {
                    AddGuserType addGuserType = new AddGuserType();
                    addGuserType.setId(guser.getId());
                    addGuserType.setType(1);
                    addGuserTypeList.add(addGuserType);
                }
            }
            if (!addGuserTypeList.isEmpty()) {
                map.put("childrenUser", addGuserTypeList);
                apiClient.post(url, map, new AddEmployeeCallback(this, this));
            }
        }
    }

    /**
     * Only adjusts labels while the bottom bar is visible. With just the root on the path the
     * setting button opens group settings, deeper it opens section settings; once the path holds
     * more than three departments, for example root/A/B/C, creating a sub-department is hidden.
     */
    private void updateSectionButtons() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            if (departMap.keySet().size() > 1) {
                sectionSettingText.setText(getString(R.string.contacts_section_setting));
            } else {
                sectionSettingText.setText(getString(R.string.contacts_group_setting));
            }
            if (departMap.keySet().size() > 3) {
                createSubdivisionText.setVisibility(View.GONE);
            } else {
                createSubdivisionText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Top row clicks, sub-department clicks and staff clicks each get their own listener object
     * bound to this activity.
     */
    private void bindListeners() {
        topAdapter.setItemClickListener(new DepartItemClickListener(this));
        middleAdapter.setItemClickListener(new DepartAddClickListener(this));
        staffAdapter.setItemClickListener(new EmployeeItemClickListener(this));
    }

    private void initAdapters() {
        // top recycler

        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        // The top row is horizontal so the opened departments read as a path from root to current.
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecycler.setLayoutManager(topLayoutManager);
        // All three adapters start with null data; content arrives later through showDepartContent
        // and refreshDepartAdapter.
        topAdapter = new DepartAdapter(this, topRecycler, null, R.layout.contacts_selectsection_recyitem);
        topRecycler.setAdapter(topAdapter);

        // middle recycler

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(activity);
        middleRecycler.setLayoutManager(fullyLinearLayoutManager);
        middleAdapter = new DepartListAdapter(this, middleRecycler, null, R.layout.contacts_department_item);
        middleRecycler.setAdapter(middleAdapter);

        // staff recycler
        FullyLinearLayoutManager fullyLinearLayoutManager1 = new FullyLinearLayoutManager(this);
        staffRecycler.setLayoutManager(fullyLinearLayoutManager1);
        staffAdapter = new EmployeeListAdapter(this, staffRecycler, null, R.layout.contacts_employee_item);
        staffRecycler.setAdapter(staffAdapter);

    }

    /**
     * flag 1 refreshes only sub-departments, 2 only staff, 3 both. Any other flag changes nothing
     * when data is cached.
     */
    private void showDepartContent(GuserDepart guserDepart, int flag) {
        // A department whose cache entry is null or empty clears both lists whatever the flag,
        // which is how selectDepart blanks the screen while a request is in flight.
        if (!EmptyUtils.isNotEmpty(departMap.get(guserDepart))) {
            middleAdapter.setData((Collection) null);
            middleAdapter.notifyDataSetChanged();
            staffAdapter.setData((Collection) null);
            staffAdapter.notifyDataSetChanged();
        } else {
            if (flag == 1) {
                middleAdapter.setData(departMap.get(guserDepart).getDeparts());
                middleAdapter.notifyDataSetChanged();
            } else if (flag == 2) {
                staffAdapter.setData(departMap.get(guserDepart).getGusers());
                currentGusers = departMap.get(guserDepart).getGusers();
                staffAdapter.notifyDataSetChanged();
            } else if (flag == 3) {
                middleAdapter.setData(departMap.get(guserDepart).getDeparts());
                middleAdapter.notifyDataSetChanged();

                currentGusers = departMap.get(guserDepart).getGusers();
                staffAdapter.setData(departMap.get(guserDepart).getGusers());
                staffAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets every currently shown user's check flag; on checking, each is also added to
     * selectedGusers without duplicates. Unchecking clears the flags only and leaves
     * selectedGusers as it is.
     */
    private void setAllGusersChecked(boolean isChecked) {
        if (currentGusers != null) {
            for (Guser guser : currentGusers) {
                guser.setCheck(isChecked);
                if (isChecked) {
                    addSelectedGuser(guser);
                }
            }
        }
        staffAdapter.notifyDataSetChanged();
    }

    /**
     * 如果selectedGusers不存在该用户则添加
     *
     * @param guser
     */
    private void addSelectedGuser(final Guser guser) {
        boolean isNotExist = true;
        for (Guser seleGuser : selectedGusers) {
            // The flag only ever turns false and the loop has no break, so one match anywhere in
            // the list is enough to block the add.
            isNotExist = guser.getId().equals(seleGuser.getId()) ? false : isNotExist;
        }
        if (isNotExist) {
            selectedGusers.add(guser);
        }
    }

    /**
     * Copies the path keys in insertion order into the top adapter, so the row shows root first
     * and the current department last.
     */
    private void refreshDepartAdapter() {
        List<GuserDepart> departs = new ArrayList<GuserDepart>();
        for (GuserDepart depart : departMap.keySet()) {
            departs.add(depart);
        }
        topAdapter.setData(departs);
        topAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Create employee offers two sheet items: manual entry through
        // CreateEmployeeSheetListener, or batch import of colleagues into this department through
        // ContactsNavigateListener.
        if (v.getId() == R.id.txtCreateEmployee)
            new IosActionSheetDialog(activity).buildView().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(
                    "手动添加", IosActionSheetDialog.SheetItemColor.Blue, new CreateEmployeeSheetListener(this)).addSheetItem("批量导入同事到该部门",
                    IosActionSheetDialog.SheetItemColor.Blue, new ContactsNavigateListener(this)
            ).show();
        else if (v.getId() == R.id.txtCreateSubdivisior) {
            // Passes the current department as parent; with an empty path a fresh GuserDepart is
            // sent instead.
            GuserDepart guserDepart = new GuserDepart();
            for (GuserDepart depart : departMap.keySet()) {
                guserDepart = depart;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("GuserDepart", guserDepart);
            startActivityForResultWithExtras(ContactsCreateSubdivisionActivity.class, bundle, 800001);
        } else if (v.getId() == R.id.txtSectionSetting) {
            // Below the root, parentName trails guserDepart by one step. For a path root, A, B:
            // pass one reads the fresh object's name and takes root, pass two reads root and takes
            // A, pass three reads A and takes B, so B is opened with parent name A.
            if (departMap.keySet().size() > 1) {
                GuserDepart guserDepart = new GuserDepart();
                String parentName = "";
                for (GuserDepart depart : departMap.keySet()) {
                    parentName = guserDepart.getName();
                    guserDepart = depart;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("GuserDepart", guserDepart);
                bundle.putSerializable("parentName", parentName);
                startActivityForResultWithExtras(ContactsSectionSettingActivity.class, bundle, 800002);
            } else {
                // At the root the first, and only, key is the top department handed to the
                // create-group screen.
                GuserDepart guserDepart = null;
                for (GuserDepart depart : departMap.keySet()) {
                    guserDepart = depart;
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(ContactsCreateGroupActivity.EXTRA_TOP_DEPART, guserDepart);
                startActivityForResultWithExtras(ContactsCreateGroupActivity.class, bundle, ContactsCreateGroupActivity.REQUEST_CODE);
            }
        } else if (v.getId() == R.id.linearseach) {
            Bundle bundle = new Bundle();
            // The search screen receives the mode so it knows whether to return one user or a
            // list; its result comes back with request and result code 50008.
            bundle.putInt("selectType", selectType);
            startActivityForResultWithExtras(ContactsStaffSeachActivity.class, bundle, 50008);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (v.getId() == R.id.llCheckAll) {
            // Toggling the box from the row click fires its change listener, so the row and the
            // box behave the same.
            checkAllBox.setChecked(!checkAllBox.isChecked());
        }
    }

    /**
     * Marks the department unloaded, blanks both lists, redraws the path, then asks the server for
     * the department's sub-departments and staff. Re-putting a key already on the path keeps its
     * position, so reselecting an ancestor does not move it to the end.
     */
    private void selectDepart(GuserDepart guserDepart) {
        departMap.put(guserDepart, null);
        showDepartContent(guserDepart, 3);
        refreshDepartAdapter();
        LoadingDialogUtils.show(activity);
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all";
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, List<String>> action = new HashMap<String, List<String>>();
        List<String> actionList = new ArrayList<String>();
        actionList.add("children");
        actionList.add("childrenUser");
        action.put("list", actionList);
        // Request body: id of the department, the session's erpId, and action {"list":
        // ["children", "childrenUser"]}; DepartChildrenCallback2 receives the department so the
        // response can be tied to it.
        map.put("id", guserDepart.getId());
        map.put("erpId", UserSession.getErpId(this));
        map.put("action", action);
        apiClient.post(url, map, new DepartChildrenCallback2(this, this, guserDepart));
    }

    /**
     * The back key pops one department while the path is deeper than the root and consumes the
     * event, so the activity stays open; at the root the default handling runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键在子部门中时回到上一级部门
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (departMap.keySet().size() > 1) {
                removeCurrentDepart();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Drops the last path entry, redraws the path and shows the new current department, from cache
     * if loaded or by fetching it again, then relabels the bottom bar for the new depth. Does
     * nothing when the path is empty.
     */
    private void removeCurrentDepart() {
        GuserDepart current = findCurrentDepart();
        if (EmptyUtils.isNotEmpty(current)) {
            departMap.remove(current);
            current = findCurrentDepart();
            refreshDepartAdapter();
            if (!EmptyUtils.isNotEmpty(departMap.get(current))) {
                selectDepart(current);
            } else {
                showDepartContent(current, 3);
            }
            updateSectionButtons();
        }
    }

    /**
     * Returns the last key in insertion order, or null for an empty path, by walking the whole key
     * set.
     */
    private GuserDepart findCurrentDepart() {
        GuserDepart current = null;
        for (GuserDepart guserDepart : departMap.keySet()) {
            current = guserDepart;
        }
        return current;
    }

    // Accessors for the helpers in package unnamed.

    public static Map<GuserDepart, DepartAndGuser> getDepartMap(ContactsListActivity a) {
        return a.departMap;
    }

    public static int getSelectType(ContactsListActivity a) {
        return a.selectType;
    }

    public static int getSelectLimit(ContactsListActivity a) {
        return a.selectLimit;
    }

    public static boolean isActivityMaster(ContactsListActivity a) {
        return a.isMaster;
    }

    public static List<Guser> getSelectedGusers(ContactsListActivity a) {
        return a.selectedGusers;
    }

    public static List<GuserDepart> getSelectedDeparts(ContactsListActivity a) {
        return a.selectedDeparts;
    }

    public static LinearLayout getBottomLayout(ContactsListActivity a) {
        return a.bottomLayout;
    }

    public static Button getRightButton(ContactsListActivity a) {
        return a.rightButton2;
    }

    public static RecyclerScrollview getScrollView(ContactsListActivity a) {
        return a.scrollView;
    }

    public static BaseRecyclerAdapter<GuserDepart> getTopAdapter(ContactsListActivity a) {
        return a.topAdapter;
    }

    public static BaseRecyclerAdapter<GuserDepart> getMiddleAdapter(ContactsListActivity a) {
        return a.middleAdapter;
    }

    public static BaseRecyclerAdapter<Guser> getStaffAdapter(ContactsListActivity a) {
        return a.staffAdapter;
    }

    public static Drawable getSelectedIcon(ContactsListActivity a) {
        return a.selectedIcon;
    }

    public static Drawable getUnselectedIcon(ContactsListActivity a) {
        return a.unselectedIcon;
    }

    public static boolean isAdminGuser(ContactsListActivity a, Guser user) {
        return a.isAdmin(user);
    }

    /**
     * Reads a string extra through the base activity's getStringExtra2.
     */
    public static String readExtra(ContactsListActivity a, String key) {
        return a.getStringExtra2(key);
    }

    public static void selectDepartStatic(ContactsListActivity a, GuserDepart depart) {
        a.selectDepart(depart);
    }

    /**
     * Lets a callback show a department's cached data once it is stored, using the same flag
     * values as showDepartContent.
     */
    public static void refreshDepartStatic(ContactsListActivity a, GuserDepart depart, int flag) {
        a.showDepartContent(depart, flag);
    }

    public static void refreshDepartListStatic(ContactsListActivity a) {
        a.refreshDepartAdapter();
    }

    public static void updateSectionButtonsStatic(ContactsListActivity a) {
        a.updateSectionButtons();
    }

    public static void removeCurrentDepartStatic(ContactsListActivity a) {
        a.removeCurrentDepart();
    }

    /**
     * Entry point for ListCheckChangeListener when check-all changes.
     */
    public static void setAllCheckedStatic(ContactsListActivity a, boolean isChecked) {
        a.setAllGusersChecked(isChecked);
    }

    public static List<Guser> markCheckedStatic(ContactsListActivity a, List<Guser> listSelect, List<Guser> listGuser) {
        return a.markCheckedGusers(listSelect, listGuser);
    }

    /**
     * Navigation wrappers around the base activity's start methods; the Alt and Third variants
     * behave the same as their plain counterparts.
     */
    public static void startActivityStatic(ContactsListActivity a, Class<?> cls) {
        a.startActivity2(cls);
    }

    public static void startActivityWithBundle(ContactsListActivity a, Class<?> cls, Bundle bundle) {
        a.startActivityWithExtras(cls, bundle);
    }

    public static void startActivityWithBundleAlt(ContactsListActivity a, Class<?> cls, Bundle bundle) {
        a.startActivityWithExtras(cls, bundle);
    }

    public static void startActivityForResult(ContactsListActivity a, Class<?> cls, Bundle bundle, int requestCode) {
        a.startActivityForResultWithExtras(cls, bundle, requestCode);
    }

    public static void startActivityForResultAlt(ContactsListActivity a, Class<?> cls, Bundle bundle, int requestCode) {
        a.startActivityForResultWithExtras(cls, bundle, requestCode);
    }

    public static void startActivityForResultThird(ContactsListActivity a, Class<?> cls, Bundle bundle, int requestCode) {
        a.startActivityForResultWithExtras(cls, bundle, requestCode);
    }
}
