/*
 * Shows a form that creates a sub-department with a name and an optional superior department. The
 * superior starts from the "GuserDepart" extra and can be replaced by a picker whose reply arrives
 * in onActivityResult. The title action and the superior row use helpers in package unnamed, which
 * reach the name field, submitSubdivision and the picker launch through the static accessors.
 * submitSubdivision posts the name, erp id, current user as creator and, if a superior is set, its
 * id as parentId to handle_all.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.SaveSubdivisionClickListener;
import unnamed.SelectDepartClickListener;
import unnamed.CreateSubdivisionCallback;
import unnamed.UserSession;
import unnamed.ApiClient;

/**
 * web通讯录-创建分部门
 */
public class ContactsCreateSubdivisionActivity extends BerActivity {

	private EditText nameEdit;
	// 分部门名称
	private TextView superiorText;
	// 上级部门
	private LinearLayout superiorLayout;
	// 上级部门选择
	private GuserDepart superiorDepart;

	@Override
	public void initData() {
		setContentView(R.layout.contacts_create_subdivision);
		setTitleBar(R.string.contacts_createsubdivision, R.string.contacts_done, null,
				new SaveSubdivisionClickListener(this));
		nameEdit = (EditText) findViewById(R.id.etName);
		superiorText = (TextView) findViewById(R.id.txtSuperior);
		superiorLayout = (LinearLayout) findViewById(R.id.relateSuperior);
		superiorLayout.setOnClickListener(new SelectDepartClickListener(this));
		initContext();
	}

	private void initContext() {
		// A missing extra leaves superiorDepart null and the superior text as laid out.
		superiorDepart = (GuserDepart) getSerializableExtra2("GuserDepart");
		if (superiorDepart != null) {
			superiorText.setText(superiorDepart.getName());
		}
	}

	/**
	 * 提交分部门
	 */
	private void submitSubdivision() {
		Map<String, Object> params = new HashMap<>();
		params.put("name", nameEdit.getText().toString());
		params.put("erpId", UserSession.getErpId(this));
		params.put("createrId", UserSession.getUserId(this));
		// Without a superior no parentId key is sent at all.
		if (superiorDepart != null) {
			params.put("parentId", superiorDepart.getId());
		}
		ApiClient.getInstance(this).post(AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all", params,
				new CreateSubdivisionCallback(ContactsCreateSubdivisionActivity.this,this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker must reply with 600001 as both codes; a reply without a department sets
		// superiorDepart to null but leaves the previous name on screen.
		if (requestCode == 600001 && resultCode == 600001) {
			superiorDepart = (GuserDepart) data.getSerializableExtra("GuserDepart");
			if (superiorDepart != null) {
				superiorText.setText(superiorDepart.getName());
			}
		}
	}

	// Accessors for the helpers in package unnamed.

	public static EditText getNameEdit(ContactsCreateSubdivisionActivity a) {
		return a.nameEdit;
	}

	public static void submitFromActivity(ContactsCreateSubdivisionActivity a) {
		a.submitSubdivision();
	}

	public static void launchPage(ContactsCreateSubdivisionActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		// Opens a screen whose reply returns to onActivityResult under the given request code.
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}
}
