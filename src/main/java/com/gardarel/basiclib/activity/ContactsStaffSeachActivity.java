/*
 * Searches colleagues by name or phone number and lets the user pick them. initData sets up the
 * back button, the search view, the list adapter and the item listener, and shows the confirm text
 * only when the selectType extra is 2. searchStaff posts a request for one page of up to 500 users
 * to find_user_list for the session's erpId, and StaffSearchCallback handles the reply. Selection
 * is each Guser's select flag in the public staffs list, and getSelectedStaffs collects the
 * flagged entries for the helpers.
 */
package com.gardarel.basiclib.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.widget.cascade.widget.SearchView;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.EmptyUtils;
import unnamed.StaffSearchAdapter;
import unnamed.StaffSearchBackListener;
import unnamed.StaffSearchCallback;
import unnamed.StaffSearchConfirmListener;
import unnamed.StaffSearchItemClickListener;
import unnamed.StaffSearchListener;
import unnamed.UserSession;

/**
 * 员工搜索
 */
public class ContactsStaffSeachActivity extends BerActivity {

    // 员工搜索
    private ListView listView;
    private ImageButton backButton2;
    private SearchView searchView;
    private TextView confirmText;
    /**
     * Public and empty at first; collectSelectedStaffs reads it, so whatever fills it decides what
     * can be selected.
     */
    public List<Guser> staffs = new ArrayList<>();
    private BaseListAdapter<Guser> staffAdapter;
    /**
     * Zero until initData reads the selectType extra.
     */
    private int selectType = 0;

    @Override
    public void initData() {
        setContentView(R.layout.contact_staff_search_activity);
        listView = (ListView) findViewById(R.id.listView);
        backButton2 = (ImageButton) findViewById(R.id.imbBack);
        searchView = (SearchView) findViewById(R.id.searchView);
        confirmText = (TextView) findViewById(R.id.txtConfirm);

        searchView.setHint("输入姓名/手机号码");

        selectType = getIntExtra2("selectType");
        // Any value other than 2 leaves the confirm text as the layout declares it.
        if (selectType == 2) {
            confirmText.setVisibility(View.VISIBLE);
        }
        initContext();
    }


    /**
     * 查搜索用户名称
     */
    public void searchStaff(String id, String searchName) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + "/mycolleague/find_user_list";
        Map<String, Object> params = new HashMap<>();
        // Page index 0 with a page size of 500, so one reply lists at most 500 users.
        params.put("currentPage", 0);
        params.put("pageSize", 500);
        params.put("erpId", UserSession.getUser(activity).getErpId());
        // searchField is left out when the name is empty or absent, so that request carries no
        // search term.
        if (EmptyUtils.isNotEmpty(searchName)) {
            params.put("searchField", searchName);
        }
        //我的同事，那么加个id参数
        params.put("id", id);
        // id is put in unconditionally, so the key is present even when the caller passes null.
        apiClient.post(url, params, new StaffSearchCallback(this, activity));
    }

    /**
     * 初始化监听和列表
     */
    private void initContext() {
        backButton2.setOnClickListener(new StaffSearchBackListener(this));
        //员工搜索
        searchView.setiSearchViewCallback(new StaffSearchListener(this));

        // Reuses the contacts_mobile_item row layout.
        staffAdapter = new StaffSearchAdapter(this, this, R.layout.contacts_mobile_item);
        listView.setAdapter(staffAdapter);
        listView.setOnItemClickListener(new StaffSearchItemClickListener(this));
        confirmText.setOnClickListener( new StaffSearchConfirmListener(this));
    }

    private List<Guser> collectSelectedStaffs() {
        // Builds a new list on each call and keeps the order of staffs; an empty staffs list gives
        // an empty result.
        List<Guser> selectedStaffs = new ArrayList<>();
        for (Guser staff : staffs) {
            if (staff.isSelect()) {
                selectedStaffs.add(staff);
            }
        }
        return selectedStaffs;
    }

    // Accessors for the helpers in package unnamed.

    public static ListView getListView(ContactsStaffSeachActivity a) {
        return a.listView;
    }

    public static SearchView getSearchView(ContactsStaffSeachActivity a) {
        return a.searchView;
    }

    public static int getSelectType(ContactsStaffSeachActivity a) {
        return a.selectType;
    }

    public static BaseListAdapter<Guser> getStaffAdapter(ContactsStaffSeachActivity a) {
        return a.staffAdapter;
    }

    public static List<Guser> getSelectedStaffs(ContactsStaffSeachActivity a) {
        return a.collectSelectedStaffs();
    }
}
