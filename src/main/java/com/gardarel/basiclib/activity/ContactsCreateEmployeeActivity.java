/*
 * Shows a form that either creates a staff member or, when an "employee" extra is supplied, loads
 * that staff member for editing or deletion. initData binds the views and calls initContext, which
 * sets editMode and starts the find_by_id request, whose result reaches fillForm through
 * onEmployeeLoaded. Picker screens for a contact, departments and roles answer through
 * onActivityResult, which rewrites the shared fields departIdList and roleList and the visible
 * texts. submitEmployee posts one user under an "add" or "update" action to handle_all, and
 * removeEmployee posts a "delete" action with only the id. Helpers in package unnamed reach these
 * steps through the static accessors at the end.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Contacts;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.basiclib.model.Role;
import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.mobilelib.base.BerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.DeleteEmployeeCallback;
import unnamed.EmployeeRefreshCallback;
import unnamed.EmployeeToggleAltListener;
import unnamed.EmployeeToggleListener;
import unnamed.GuserDetailCallback;
import unnamed.SaveEmployeeCallback;
import unnamed.SaveEmployeeClickListener;
import unnamed.UserSession;
import unnamed.RegexValidator2;
import unnamed.EmptyUtils;
import unnamed.ApiClient;
import unnamed.ToastUtils;
import unnamed.DialogUtils;
import unnamed.LoadingDialogUtils;

/**
 * web通讯录-新建员工
 */
public class ContactsCreateEmployeeActivity extends BerActivity implements View.OnClickListener {
	private TextView saveText;
	private EditText nameEdit, phoneEdit, emailEdit, usernameEdit, passwordEdit, confirmPasswordEdit, positionEdit;
	private TextView sectionText,roleText;
	private ImageView avatarImage;
	private LinearLayout sectionLayout;
	private LinearLayout administratorLayout,roleLayout;
	private ToggleButton administratorToggle;
	private LinearLayout phoneHiddenLayout,passwordLayout;
	private ToggleButton phoneHiddenToggle;
	private Guser employee; // 编辑员工
	/**
	 * Ids of the chosen departments, sent as deptIdList; seeded from the "depart" extra, replaced
	 * by fillForm and rebuilt on each department pick.
	 */
	private List<String> departIdList = new ArrayList<>();
	/**
	 * Set only by initContext when an employee extra exists; it picks the title, hides the
	 * password fields, skips the password checks and chooses "update" over "add".
	 */
	private boolean editMode = false;
	/**
	 * Roles whose names appear in roleText; fillForm seeds it with id-only Role objects and the
	 * role picker replaces it whole.
	 */
	private List<Role> roleList = new ArrayList<>();
	@Override
	public void initData() {
		setContentView(R.layout.contacts_create_employee);
		nameEdit = (EditText) findViewById(R.id.etName);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		emailEdit = (EditText) findViewById(R.id.etEmail);
		usernameEdit = (EditText) findViewById(R.id.etUsername);
		roleText = (TextView) findViewById(R.id.txtRole);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.etConfirmPassword);
		positionEdit = (EditText) findViewById(R.id.etposition);
		sectionText = (TextView) findViewById(R.id.txtSection);
		saveText = (TextView) findViewById(R.id.txtSave);
		saveText.setOnClickListener(this);
		avatarImage = (ImageView) findViewById(R.id.imgName);
		avatarImage.setOnClickListener(this);
		sectionLayout = (LinearLayout) findViewById(R.id.llsection);
		sectionLayout.setOnClickListener(this);
		administratorLayout = (LinearLayout) findViewById(R.id.lladministrator);
		roleLayout = (LinearLayout) findViewById(R.id.llRole);
		roleLayout.setOnClickListener(this);
		passwordLayout= (LinearLayout) findViewById(R.id.llPassword);
		administratorToggle = (ToggleButton) findViewById(R.id.toggleAdministrator);
		administratorToggle.setOnToggleChanged(new EmployeeToggleListener(this));
		phoneHiddenLayout = (LinearLayout) findViewById(R.id.llphonehidden);
		phoneHiddenToggle = (ToggleButton) findViewById(R.id.togglephonehidden);
		phoneHiddenToggle.setOnToggleChanged(new EmployeeToggleAltListener(this));
		// initContext must run before the title branch below, because it is what sets editMode.
		initContext();
		if (!editMode) {
			setTitleBar(R.string.contacts_addemployee, 0, null, null);
		} else {
			// In edit mode the title-bar action is the save path, because the bottom button
			// becomes a delete button.
			setTitleBar(R.string.contacts_editemployee, R.string.contacts_done, null,
					new SaveEmployeeClickListener(this));
		}
	}

	private void initContext() {
		employee = (Guser) getIntent().getSerializableExtra("employee");
		if (employee != null) {
			editMode = true;
			// The bottom button is reused as a red delete button, and passwords cannot be changed
			// from this screen.
			saveText.setText(getString(R.string.contacts_section_delete_employee));
			saveText.setTextColor(getResources().getColor(R.color.deletered));
			saveText.setBackgroundColor(getResources().getColor(R.color.white));
			passwordLayout.setVisibility(View.GONE);

			loadEmployee();
		}
		// The depart extra is read in both modes; when fillForm runs it overwrites the section
		// text and departIdList with the employee's own departments.
		GuserDepart depart = (GuserDepart) getIntent().getSerializableExtra("depart");
		if (EmptyUtils.isNotEmpty(depart)) {
			departIdList.add(depart.getId());
			sectionText.setText(depart.getName());
		}
	}

	/**
	 * Only the id is sent and a loading dialog is shown; the form is filled later from the
	 * response, not within this call.
	 */
	private void loadEmployee() {
		Map<String, Object> params = new HashMap<>();
		params.put("id", employee.getId());
		LoadingDialogUtils.show(activity);
		ApiClient.getInstance(activity).post(AppConfig.PASSPORT_WEB_URL + "/guser/find_by_id", params,new GuserDetailCallback(ContactsCreateEmployeeActivity.this,this));
	}

	/**
	 * 加载员工对象到表单
	 */
	private void fillForm(Guser guser) {
		// Role ids come from the intent employee, not from the fetched guser, and become id-only
		// Role objects so the role picker can receive them as the current selection.
		List<String> oldRoleIdList=employee.getRoleIdList();//角色
		if(EmptyUtils.isNotEmpty(oldRoleIdList)){
			for (String id : oldRoleIdList) {
				Role role=new Role();
				role.setId(id);
				roleList.add(role);
			}
		}
		nameEdit.setText(guser.getFullname());
		phoneEdit.setText(guser.getMobile());
		emailEdit.setText(guser.getEmail());
		usernameEdit.setText(guser.getUsername());
		roleText.setText(guser.getRoleNames());
		positionEdit.setText(guser.getJob());
		sectionText.setText(guser.getDeptName());
		if(guser.isHideMobile()){
			phoneHiddenToggle.setToggleOn();
		}else{
			phoneHiddenToggle.setToggleOff();
		}
		// Only the value 1 turns the admin toggle on; every other value leaves it off.
		if (guser.getStaffAddressBookAdminType() == 1) {
			administratorToggle.setToggleOn();
		} else {
			administratorToggle.setToggleOff();
		}
		// Department ids are also taken from the intent employee rather than from guser.
		departIdList=employee.getDeptIdList();// 部门ID
		if (UserSession.getUserId(this).equals(employee.getId())) {//自己不能删除自己
			// INVISIBLE keeps the button's space in the layout while hiding it.
			saveText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each request code here is matched in onActivityResult together with a result code: 60001
		// and 600001 expect the same value back, and 10008 expects RESULT_OK.
		if (v.getId() == R.id.imgName) {
			Bundle bundle = new Bundle();
			bundle.putInt("SELECT_TYPE", 60001);
			startActivityForResultWithExtras(ContactsMobileListActivity.class, bundle, 60001);
		} else if (v.getId() == R.id.llsection) {
			Bundle bundle = new Bundle();
			bundle.putInt("SELECT_TYPE", 2);
			startActivityForResultWithExtras(ContactsDepartSelectActivity.class, bundle, 600001);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (v.getId() == R.id.txtSave) {
			// The bottom button is validated in both modes; in edit mode it then only asks for
			// delete confirmation through EmployeeRefreshCallback instead of saving.
			if (validateForm()) {
				if (!editMode) {
					submitEmployee();
				} else {
					DialogUtils.showTwoButtonDialog(activity, getString(R.string.contacts_hint),
							getString(R.string.contacts_confirm_delete),
							activity.getString(R.string.cancel),
							activity.getString(R.string.contacts_confirm), null,
							new EmployeeRefreshCallback(ContactsCreateEmployeeActivity.this));
				}
			}
		}else if(v.getId()==R.id.llRole){
			//选择角色
			if(EmptyUtils.isNotEmpty(roleList)){
				// The current roles are passed as "selected" only when there are some; otherwise
				// the picker opens with no extras.
				Bundle bundle=new Bundle();
				bundle.putSerializable("selected", (Serializable)roleList);
				startActivityForResultWithExtras(ContactsSelectRoleActivity.class, bundle, 10008);
			}else{
				startActivityForResult2(ContactsSelectRoleActivity.class,10008);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 60001 && resultCode == 60001) {
			Contacts mobile = (Contacts) data.getExtras().getSerializable("contact");
			nameEdit.setText(mobile.getFullname());
			phoneEdit.setText(mobile.getMobile());
		} else if (requestCode == 600001 && resultCode == 600001) {
			// Rebuilds the id list and a comma-joined name text together; for example, departments
			// A and B give the text "A,B" and ids [idA, idB], and an empty pick clears both.
			List<GuserDepart> departs = (List<GuserDepart>) data.getExtras()
					.getSerializable("selected");
			departIdList.clear();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < departs.size(); i++) {
				GuserDepart depart = departs.get(i);
				if (i > 0) {
					sb.append("," + depart.getName());
				} else {
					sb.append(depart.getName());
				}
				departIdList.add(depart.getId());
			}
			sectionText.setText(sb.toString());
		}else if(requestCode==10008&&resultCode==RESULT_OK){
			// The list is replaced whole; the text is set only when the extra is present, with
			// commas between names and none at the end, so three roles give "r1,r2,r3".
			roleList=(List<Role>)data.getSerializableExtra("SELECT_STRING");
			if(roleList!=null){
				StringBuffer idsbuf=new StringBuffer();
				for(int i=0;i<roleList.size();i++){
					idsbuf.append(roleList.get(i).getRoleName());
					if(i<roleList.size()-1){
						idsbuf.append(",");
					}
				}
				roleText.setText(idsbuf.toString());
			}
		}
	}

	/**
	 * 表单验证
	 */
	private boolean validateForm() {
		// Checks run in a fixed order and stop at the first failure with one toast: name, phone,
		// username, email presence, email format, then, only when creating, password, confirmation
		// and their equality, and last the position length.
		if (!EmptyUtils.isNotEmpty(nameEdit.getText().toString())) {
			ToastUtils.showToast(this, "姓名不能为空！");
			return false;
		} else if (!EmptyUtils.isNotEmpty(phoneEdit.getText().toString())) {
			ToastUtils.showToast(this, "手机号不能为空！");
			return false;
		} else if (!EmptyUtils.isNotEmpty(usernameEdit.getText().toString())) {
			ToastUtils.showToast(this, "用户名不能为空！");
			return false;
		}
		else if (!EmptyUtils.isNotEmpty(emailEdit.getText().toString())) {
			ToastUtils.showToast(this, "邮箱不能为空！");
			return false;
		} else if (!RegexValidator2.isEmail(emailEdit.getText().toString())) {
			ToastUtils.showToast(activity, "邮箱格式不正确");
			return false;
		}  else {
			if (!editMode) {
				if (!EmptyUtils.isNotEmpty(passwordEdit.getText().toString())) {
					ToastUtils.showToast(this, "密码不能为空！");
					return false;
				} else if (!EmptyUtils.isNotEmpty(confirmPasswordEdit.getText().toString())) {
					ToastUtils.showToast(this, "确认密码不能为空！");
					return false;
				} else if (!passwordEdit.getText().toString()
						.equals(confirmPasswordEdit.getText().toString())) {
					ToastUtils.showToast(this, "两次输入的密码不一致！");
					return false;
				}
			}
			// An empty position is allowed; a 20-character position passes and a 21-character one
			// fails.
			if (EmptyUtils.isNotEmpty(positionEdit.getText().toString())
					&& positionEdit.getText().toString().length()>20) {
				ToastUtils.showToast(this, "职位长度不能超过20个字符！");
				return false;
			}
		}
		return true;
	}

	/**
	 * 编辑-提交员工
	 */
	private void submitEmployee() {
		// In edit mode the intent employee object itself is changed and sent, so its id and fields
		// not set here travel with it.
		Guser user = new Guser();
		if (editMode) {
			user = employee;
		}
		user.setFullname(nameEdit.getText().toString());
		user.setErpId(UserSession.getErpId(this));
		user.setMobile(phoneEdit.getText().toString());
		user.setEmail(emailEdit.getText().toString());
		user.setUsername(usernameEdit.getText().toString());
		// Role ids are sent only when roleText shows something; they come from roleList, falling
		// back to the employee's stored ids when roleList is null.
		if(EmptyUtils.isNotEmpty(roleText.getText().toString())){
			List<String>ids=new ArrayList<>();
			if(roleList!=null){
				for (Role role : roleList) {
					ids.add(role.getId());
				}
				user.setRoleIdList(ids);
			}else if(employee!=null){
				user.setRoleIdList(employee.getRoleIdList());
			}
		}
		// An empty position is not sent for a new user, while in edit mode the previous job stays
		// on the reused object.
		if (EmptyUtils.isNotEmpty(positionEdit.getText().toString())) {
			user.setJob(positionEdit.getText().toString());
		}
		if (!editMode) {
			user.setPassword(passwordEdit.getText().toString());
			user.setConfirmpwd(confirmPasswordEdit.getText().toString());
		}
		user.setDeptIdList(departIdList);
		user.setIsHideMobile(phoneHiddenToggle.isToggleOn());
		// The admin flag is sent as byte 1 or 0, the same value fillForm checks when loading.
		if (administratorToggle.isToggleOn()) {
			user.setStaffAddressBookAdminType((byte) 1);
		} else {
			user.setStaffAddressBookAdminType((byte) 0);
		}

		// The action map names the key "childrenUser", and the list under that key holds this
		// single user.
		Map<String, List<String>> actionMap = new HashMap<>();
		List<String> actionList = new ArrayList<>();
		actionList.add("childrenUser");
		if (editMode) {
			actionMap.put("update", actionList);
		} else {
			actionMap.put("add", actionList);
		}
		List<Guser> userList = new ArrayList<>();
		userList.add(user);
		Map<String, Object> params = new HashMap<>();
		params.put("action", actionMap);
		params.put("childrenUser", userList);
		LoadingDialogUtils.show(activity);
		ApiClient.getInstance(activity).post(AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all", params,
				new SaveEmployeeCallback(ContactsCreateEmployeeActivity.this,this));
	}

	/**
	 * 删除员工
	 */
	private void removeEmployee() {
		// A master account is refused with a toast and no request is sent.
		if(employee.isMaster()){
			ToastUtils.showToast(this, "主账号不能删除！");
		}else{
		Map<String, List<String>> actionMap = new HashMap<>();
		List<String> actionList = new ArrayList<>();
		actionList.add("childrenUser");
		actionMap.put("delete", actionList);
		// Deletion sends only the id, wrapped in a map inside the "childrenUser" list, to the same
		// handle_all endpoint.
		Map<String, Object> userMap = new HashMap<>();
		List<Map<String, Object>> userList = new ArrayList<>();
		userMap.put("id", employee.getId());
		userList.add(userMap);
		Map<String, Object> params = new HashMap<>();
		params.put("action", actionMap);
		params.put("childrenUser", userList);
		LoadingDialogUtils.show(activity);
		ApiClient.getInstance(activity).post(AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all", params,
				new DeleteEmployeeCallback(ContactsCreateEmployeeActivity.this,this));
		}
	}

	// Accessors for the helpers in package unnamed.

	public static Guser getEmployee(ContactsCreateEmployeeActivity a) {
		return a.employee;
	}

	public static void setEmployee(ContactsCreateEmployeeActivity a, Guser employee) {
		a.employee = employee;
	}

	public static boolean isEditMode(ContactsCreateEmployeeActivity a) {
		return a.editMode;
	}

	/**
	 * Lets code outside this class apply a fetched Guser to the form through fillForm.
	 */
	public static void onEmployeeLoaded(ContactsCreateEmployeeActivity a, Guser guser) {
		a.fillForm(guser);
	}

	public static boolean isFormValid(ContactsCreateEmployeeActivity a) {
		return a.validateForm();
	}

	public static void saveEmployee(ContactsCreateEmployeeActivity a) {
		a.submitEmployee();
	}

	public static void deleteEmployee(ContactsCreateEmployeeActivity a) {
		a.removeEmployee();
	}
}
