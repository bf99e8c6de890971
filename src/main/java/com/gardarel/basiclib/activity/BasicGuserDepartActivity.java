/*
 * Lets the user browse a department tree on the left and the people of a department on the right,
 * and in modes 1 and 2 pick one or several people. initData reads the mode and any already chosen
 * people from the intent, sets the title and confirm button, chooses the right-hand adapter, then
 * starts two network loads. The department list and user list arrive later through the callback
 * classes. The static accessors at the end let helper classes read and replace the shared lists
 * and run the private build, mark and refresh steps. The department list and selectedUsers are
 * shared between those steps and the helpers.
 */
package com.gardarel.basiclib.activity;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.DepartChildClickListener;
import unnamed.DepartConfirmClickListener;
import unnamed.DepartGroupClickListener;
import unnamed.EmptyChecker;
import unnamed.GuserDeptExpandableAdapter;
import unnamed.GuserDepartListCallback;
import unnamed.GuserDetailAdapter;
import unnamed.GuserItemClickListener;
import unnamed.GuserListCallback;
import unnamed.GuserSelectAdapter;
import unnamed.LoadingHelper;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 人力选择组织
 */
public class BasicGuserDepartActivity extends BaseActivity {
	// 左模式
	private GuserDeptExpandableAdapter	leftAdapter;
	// 右模式
	private BaseListAdapter<Guser> rightAdapter;
	// 左tree
	private ExpandableListView groupListView;
	// 右ListView
	private ListView rightListView;
	// 1-单选 2-多选 0-无选(显示组织即可)
	private int mode = 0;
	/**
	 * Read from the INTO_TYPE extra and only passed on through getIntoType; this class does not
	 * branch on it.
	 */
	private int intoType = 0;
	// 选中数量
	private int selectedCount = 0;
	// 已选人员
	private List<Guser> selectedUsers = new ArrayList<Guser>();
	// 组织下面联系人
	private List<Guser> allUsers = null;
	// 结果集
	private List<GuserDepart> departs = null;
	/**
	 * Replaced in initData by the string resource, or by a fixed title in modes 1 and 2.
	 */
	private String title = "";

	@Override
	public void initData() {
		setContentView(R.layout.basic_staff_activity);
		title = activity.getString(R.string.my_depart);
		// mode must be set before the title, the confirm button and the adapter are chosen below,
		// since all three depend on it.
		mode = getIntExtra2("TYPE_GUSER_KEY");
		intoType = getIntExtra2("INTO_TYPE");
		if (mode == 1) {
			// Single mode starts with the one person passed in, so markSelectedUsers can tick that
			// person once the list loads.
			Guser gUser = (Guser) getSerializableExtra2("GUSER_EXIST");
			if (EmptyChecker.isNotEmpty(gUser)) {
				selectedUsers.add(gUser);
			}
			title = "负责人";
		} else if (mode == 2) {
			List<Guser> listUser = (List<Guser>) getSerializableExtra2("GUSER_EXIST_LIST");
			if (EmptyChecker.isNotEmpty(listUser)) {
				// Records how many people were chosen before this screen opened; only mode 2 sets
				// it.
				selectedCount = listUser.size();
				selectedUsers.addAll(listUser);
			}
			title = "参与人";
		}

		// Only mode 0 has no confirm button; any other mode value shows the confirm text wired to
		// DepartConfirmClickListener.
		if (mode == 0) {
			setTitleBarText(title, "", null, null);
		} else {
			setTitleBarText(title, activity.getString(R.string.comfirn), null,
					new DepartConfirmClickListener(this));
		}

		groupListView = (ExpandableListView) findViewById(R.id.lsvStaffLeft);
		rightListView = (ListView) findViewById(R.id.lsvStaffRight);
		// Mode 0 uses the detail adapter with the no-selection row layout; every other mode uses
		// the selectable row layout.
		if (mode == 0) {
			rightAdapter = new GuserDetailAdapter(this, activity,
					R.layout.guser_dept_select_three_no_item);
		} else {
			rightAdapter = new GuserSelectAdapter(this, activity,
					R.layout.guser_dept_select_three_item);
		}
		// leftAdapter is still null at this point; buildDepartList creates it and attaches it
		// again once the department list arrives.
		groupListView.setAdapter(leftAdapter);
		rightListView.setAdapter(rightAdapter);
		initContext();
		bindListeners();
	}

	/**
	 * 初始化数据
	 */
	private void initContext() {
		// Only the department request shows the loading indicator; the user list request is sent
		// right after without waiting for it.
		loadDepartTree();
		loadUserList("");
	}

	/**
	 * 添加监听
	 */
	private void bindListeners() {
		groupListView.setOnGroupClickListener(new DepartGroupClickListener(this));
		// 子类view点击事件
		groupListView.setOnChildClickListener(new DepartChildClickListener(this));
		// 右侧人员点击
		rightListView.setOnItemClickListener(new GuserItemClickListener(this));
	}

	// 刷新选中
	private int refreshSelectedHeader() {
		// Assumes departs has been built and that its last entry is the selected-people header,
		// which buildDepartList appends only in modes 1 and 2. With 3 people selected the header
		// becomes 已选员工(3) and 3 is returned.
		departs.get(departs.size() - 1).setName("已选员工("+ selectedUsers.size() + ")");
		leftAdapter.notifyDataSetChanged();
		return selectedUsers.size();
	}

	/**
	 * 联系人组织
	 */
	private void buildDepartList(List<GuserDepart> departs) {
		// 全部
		GuserDepart departAll = new GuserDepart();
		// Changes the list passed in: a "全部" entry goes to index 0, and modes 1 and 2 also append
		// the selected header. For example, 4 departments in mode 2 become 6 entries, with the
		// header at index 5.
		departAll.setName("全部");
		departAll.setId("2000000001");
		departs.add(0, departAll);

		if (mode == 2 || mode == 1) {
			// 已选联系人
			GuserDepart departSelected = new GuserDepart();
			// Both branches give the same label text, so an empty or null selection shows a count
			// of 0.
			if (EmptyChecker.isNotEmpty(selectedUsers)) {
				departSelected.setName("已选员工(" + selectedUsers.size() + ")");
			} else {
				departSelected.setName("已选员工(" + 0 + ")");
			}
			departSelected.setId("2000000002");
			departs.add(departSelected);
		}

		leftAdapter = new GuserDeptExpandableAdapter(activity, departs);
		groupListView.setAdapter(leftAdapter);
	}


	/*
	 * 显示暂无数据
	 */
	private void showEmptyUsers() {
		// Shows a single placeholder row instead of an empty right-hand list.
		List<Guser> list = new ArrayList<Guser>();
		Guser temp = new Guser();
		temp.setId("1000000002");
		temp.setFullname("暂无数据");
		list.add(temp);
		rightAdapter.replaceAll(list);
	}

	// 标示已选人员
	private void markSelectedUsers() {
		// Does nothing when allUsers is null or empty. Otherwise it changes allUsers in place
		// before handing it to the adapter.
		if (EmptyChecker.isNotEmpty(allUsers)) {
			// Only multi-select gets the "全选" row, inserted ahead of the real people at index 0.
			if (mode == 2) {
				Guser userAll = new Guser();
				userAll.setId("1000000001");
				userAll.setFullname("全选");
				allUsers.add(0, userAll);
			}
			if (!EmptyChecker.isNotEmpty(selectedUsers)) {
				rightAdapter.replaceAll(allUsers);
			} else {
				for (Guser selUser : this.selectedUsers) {
					for (Guser user : allUsers) {
						// Matches by id string, so every list entry sharing a selected person's id
						// is ticked; the check runs once for each selected and listed pair.
						if (user.getId().equals(selUser.getId())) {
							user.setSelect(true);
						}
					}
				}
				rightAdapter.replaceAll(allUsers);
			}
		}
	}

	/**
	 * 获取组织结构
	 */
	private void loadDepartTree() {
		// pageIndex is inherited. pageSize is fixed at 500, so one request returns at most 500
		// departments, and the request is scoped to the logged-in user's erpId.
		LoadingHelper.show(activity);
		ApiClient apiClient = ApiClient.getInstance(activity);
		String url = StorageConstants.COMMON_WEB_URL + "/mycolleague/find_dept_tree";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("currentPage", pageIndex);
		params.put("pageSize", 500);
		params.put("erpId", UserSession.getUser(activity).getErpId());
		apiClient.post(url, params, new GuserDepartListCallback(this, this));
	}

	/**
	 * 加载数据组织下人员
	 * 
	 * @param erpId
	 */
	public void loadUserList(String erpId) {
		// Sends the same paging and erpId parameters as loadDepartTree plus the id argument. It is
		// public, so code outside this class can reload the right-hand list for another id.
		ApiClient apiClient = ApiClient.getInstance(activity);
		String url = StorageConstants.COMMON_WEB_URL + "/mycolleague/find_user_list";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("currentPage", pageIndex);
		params.put("pageSize", 500);
		params.put("erpId", UserSession.getUser(activity).getErpId());
		params.put("id", erpId);
		apiClient.post(url, params, new GuserListCallback(this, activity));
	}

	// Accessors for the helpers in package unnamed.

	public static int getMode(BasicGuserDepartActivity a) {
		// Each accessor returns the live field itself, so a list a helper changes is the same list
		// this activity displays.
		return a.mode;
	}

	public static int getIntoType(BasicGuserDepartActivity a) {
		return a.intoType;
	}

	public static String getTitle(BasicGuserDepartActivity a) {
		return a.title;
	}

	public static List<Guser> getSelectedUsers(BasicGuserDepartActivity a) {
		return a.selectedUsers;
	}

	public static List<Guser> getAllUsers(BasicGuserDepartActivity a) {
		return a.allUsers;
	}

	public static void setAllUsers(BasicGuserDepartActivity a, List<Guser> users) {
		a.allUsers = users;
	}

	public static List<GuserDepart> getDeparts(BasicGuserDepartActivity a) {
		return a.departs;
	}

	public static void setDeparts(BasicGuserDepartActivity a, List<GuserDepart> departs) {
		a.departs = departs;
	}

	public static ExpandableListView getGroupListView(BasicGuserDepartActivity a) {
		return a.groupListView;
	}

	public static GuserDeptExpandableAdapter getLeftAdapter(BasicGuserDepartActivity a) {
		return a.leftAdapter;
	}

	public static BaseListAdapter<Guser> getRightAdapter(BasicGuserDepartActivity a) {
		return a.rightAdapter;
	}

	public static void fillDeparts(BasicGuserDepartActivity a, List<GuserDepart> departs) {
		// The list passed in is changed by buildDepartList, not copied.
		a.buildDepartList(departs);
	}

	public static void loadEmptyUsers(BasicGuserDepartActivity a) {
		a.showEmptyUsers();
	}

	public static void markSelectedUsers(BasicGuserDepartActivity a) {
		a.markSelectedUsers();
	}

	public static int getSelectedCount(BasicGuserDepartActivity a) {
		// Not a plain getter: it also renames the selected header and refreshes the left adapter.
		return a.refreshSelectedHeader();
	}
}
