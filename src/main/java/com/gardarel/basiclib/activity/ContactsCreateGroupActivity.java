/*
 * Shows a one-field form that creates a team, or renames one when a GuserDepart is passed under
 * EXTRA_TOP_DEPART. initData sets editMode from that extra, relabels the title and button, and
 * attaches SaveGroupClickListener to the button. The static accessors give helpers in package
 * unnamed the name field, editMode and the two request methods. Both requests post to handle_all;
 * only the update adds an "update" action on "myself" with the stored id, creator and level.
 */
package com.gardarel.basiclib.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.CloseGroupClickListener;
import unnamed.SaveGroupClickListener;
import unnamed.CreateGroupCallback;
import unnamed.UpdateGroupCallback;
import unnamed.UserSession;
import unnamed.ApiClient;
import unnamed.LoadingDialogUtils;
import unnamed.EmptyChecker;

/**
 * web通讯录-创建群组
 */
public class ContactsCreateGroupActivity extends BerActivity {

	public static final int REQUEST_CODE = 10090;//requestCode

	public static final String EXTRA_TOP_DEPART = "TOPDEPART";
	// 顶级部门

	private EditText nameEdit;
	// 名称
	private TextView createButton;
	// 创建
	private boolean editMode = false;
	// 编辑模式
	private GuserDepart editingDepart;
	@Override
	public void initData() {
		setContentView(R.layout.contacts_create_group);
		setTitleBar(R.string.contacts_create_group, R.string.bucket_cencle, null, new CloseGroupClickListener(this));
		nameEdit = (EditText) findViewById(R.id.etGroupname);
		createButton = (TextView) findViewById(R.id.txtCreate);
		// A non-empty extra switches to edit mode and pre-fills the name; otherwise the screen
		// stays in create mode with an empty name.
		editingDepart = (GuserDepart) getSerializableExtra2(EXTRA_TOP_DEPART);
		if (EmptyChecker.isNotEmpty(editingDepart)) {
			editMode = true;
			nameEdit.setText(editingDepart.getName());
			((TextView) findViewById(R.id.txtTitle)).setText("修改团队");
			createButton.setText("修改团队");
		}
		createButton.setOnClickListener(new SaveGroupClickListener(this));
	}

	// 创建群组
	private void createGroup() {
		// Creation sends the name, erp id and the current user as creator, with no action map and
		// no loading dialog.
		Map<String, Object> params = new HashMap<>();
		params.put("name", nameEdit.getText().toString());
		params.put("erpId", UserSession.getErpId(this));
		params.put("createrId", UserSession.getUserId(this));
		ApiClient.getInstance(this).post(AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all", params,
				new CreateGroupCallback(ContactsCreateGroupActivity.this,this));
	}

	// 修改群组
	private void updateGroup() {
		// Nothing is sent when no depart is being edited; creator and level are copied from it so
		// they are kept, while the current user is sent as updater.
		if (EmptyChecker.isNotEmpty(editingDepart)) {
			Map<String, Object> params = new HashMap<>();
			params.put("id", editingDepart.getId());
			params.put("name", nameEdit.getText().toString());
			params.put("erpId", UserSession.getErpId(this));
			params.put("createrId", editingDepart.getCreaterId());
			params.put("level", editingDepart.getLevel());
			params.put("updaterId", UserSession.getUserId(this));
			Map<String, List<String>> actionMap = new HashMap<>();
			List<String> actionList = new ArrayList<>();
			actionList.add("myself");
			actionMap.put("update", actionList);
			params.put("action", actionMap);
			LoadingDialogUtils.show(activity);
			ApiClient.getInstance(activity).post(AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all", params,
					new UpdateGroupCallback(ContactsCreateGroupActivity.this,this));
		}
	}

	// Accessors for the helpers in package unnamed.

	public static EditText getNameEdit(ContactsCreateGroupActivity a) {
		return a.nameEdit;
	}

	public static boolean isEditMode(ContactsCreateGroupActivity a) {
		return a.editMode;
	}

	public static void createGroupFromActivity(ContactsCreateGroupActivity a) {
		a.createGroup();
	}

	public static void updateGroupFromActivity(ContactsCreateGroupActivity a) {
		a.updateGroup();
	}

	public static void launchPage(ContactsCreateGroupActivity a, Class<?> cls, Bundle bundle) {
		// Opens another screen without waiting for a result.
		a.startActivityWithExtras(cls, bundle);
	}
}
