/*
 * A test screen whose buttons open the contact, staff and department pickers through separate
 * click listener classes. Each picker's answer comes back in onActivityResult. There the pair of
 * request and result codes picks one branch, which reads that picker's extra and shows the names
 * as a toast. The two person-picker results are also kept in fields. The static accessors let the
 * listeners read those kept picks and start screens with or without a request code.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.basiclib.model.Contacts;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;

import java.util.List;

import unnamed.OpenContactsListAltClickListener;
import unnamed.OpenContactsListClickListener;
import unnamed.OpenContactsListDefaultClickListener;
import unnamed.OpenContactsListWithListClickListener;
import unnamed.OpenGuserDepartClickListener;
import unnamed.OpenGuserDepartDefaultClickListener;
import unnamed.OpenGuserDepartWithListClickListener;
import unnamed.OpenMobileContactsClickListener;
import unnamed.OpenMobileContactsSecondClickListener;
import unnamed.OpenStaffSearchClickListener;
import unnamed.EmptyClickListener;
import unnamed.ToastUtils;

/**
 * 功能测试集合
 */
public class BasicTestActivity extends BaseActivity {

	//人-单
	private Button btnGuserSingle;
	//人-多
	private Button btnGuserMutil;
	//人-无
	private Button btnGuserNone;
	//手机联系人
	private Button btnContactMobile;
	//联系人-我的联系人
	private Button btnContactMobileMul;
	//选择联系人-联系人查询
	private Button btnContactStaffSearch;
	//选择板块
	private Button btnSelectSection;
	//联系人
	private Button btnContacts;
	//联系人
	private Button btnContactsLook;
	//联系人-单
	private Button btnContactsSingle;
	//联系人-多
	private Button btnContactsMutil;
	
	//选择的人员
	private Guser contactStaff = null;
	private List<Guser> listUser = null;
	//多个
	private List<Guser> mulSelectUsers = null;
	
	
	@Override
	public void initData() {
		setContentView(R.layout.basic_test_activity);
		// Each lookup must succeed before the matching setOnClickListener call below, which runs
		// on the returned button.
		btnGuserSingle = (Button) findViewById(R.id.btnGuserSingle);
		btnGuserMutil = (Button) findViewById(R.id.btnGuserMutil);
		btnGuserNone = (Button) findViewById(R.id.btnGuserNone);
		btnContactMobile = (Button) findViewById(R.id.btnContactMobile);
		btnContactMobileMul = (Button) findViewById(R.id.btnContactMobileMul);
		btnContactStaffSearch = (Button) findViewById(R.id.btnContactStaffSearch);
		btnSelectSection = (Button) findViewById(R.id.btnSelectSection);
		btnContacts = (Button) findViewById(R.id.btnContacts);
		btnContactsLook = (Button) findViewById(R.id.btnContactsLook);
		btnContactsSingle = (Button) findViewById(R.id.btnContactsSingle);
		btnContactsMutil= (Button) findViewById(R.id.btnContactsMulti);
		
		
		// 单个人员事件
		btnGuserSingle.setOnClickListener(new OpenGuserDepartClickListener(this)); 
		// 多个人员事件
		btnGuserMutil.setOnClickListener(new OpenGuserDepartWithListClickListener(this)); 
		// 无选择事件
		btnGuserNone.setOnClickListener(new OpenGuserDepartDefaultClickListener(this)); 
		
		// 跳转-选择手机联系人-单
		btnContactMobile.setOnClickListener(new OpenMobileContactsClickListener(this));
		// 跳转-选择手机联系人-多｜我的联系人-多
		btnContactMobileMul.setOnClickListener(new OpenMobileContactsSecondClickListener(this));
		// 联系人查询
		btnContactStaffSearch.setOnClickListener(new OpenStaffSearchClickListener(this));
		
		// The section button gets EmptyClickListener, unlike the others, which each open a picker.
		btnSelectSection.setOnClickListener(new EmptyClickListener(this));
		
		// 原始
		btnContacts.setOnClickListener(new OpenContactsListDefaultClickListener(this));
		//不显示
		btnContactsLook.setOnClickListener(new OpenContactsListAltClickListener(this));
		//单
		btnContactsSingle.setOnClickListener(new OpenContactsListClickListener(this));
		//多
		btnContactsMutil.setOnClickListener(new OpenContactsListWithListClickListener(this));
		
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Every branch needs both codes to equal the pair it checks; a result that matches no pair
		// only reaches the superclass.
		super.onActivityResult(requestCode, resultCode, data);
		// 选择联系人单个
		if(requestCode == 60001 && resultCode == 60001){
			// The single-contact picker returns one Contacts under the "contact" key.
			Contacts fuser = (Contacts) data.getExtras().getSerializable("contact");
			ToastUtils.showToast(activity, fuser.getFullname());
			

		// 选择联系人多个
		}else if(requestCode == 60002 && resultCode == 60002){
			List<Contacts> listContacts = (List<Contacts>) data.getExtras().getSerializable("listContactsSelect");
			// Names are joined with a full-width comma, and a comma is left at the end; contacts A
			// and B give "A，B，".
			StringBuilder sb = new StringBuilder();
			for (Contacts contacts2 : listContacts) {
				sb.append(contacts2.getFullname()).append("，");
				
			}
			ToastUtils.showToast(activity, sb.toString());
			
			
		// 搜索选中
		}else if(requestCode == 50008 && resultCode == 50008){
			// Staff search returns one Guser under "staff_search_extras".
			Guser fuser = (Guser) data.getExtras().getSerializable("staff_search_extras");
			ToastUtils.showToast(activity, fuser.getFullname());
			
		//人-选择部门	
		} else if (requestCode == 600001 && resultCode == 600001) { 
			// The department picker returns one GuserDepart under the "GuserDepart" key.
			GuserDepart departSelect = (GuserDepart) data.getExtras().getSerializable("GuserDepart");
			ToastUtils.showToast(activity, departSelect.getName());

		} else if (requestCode == 1 && resultCode == -1) { // 选择人
			contactStaff = (Guser) data.getExtras().getSerializable("TYPE_GUSER_KEY");
			ToastUtils.showToast(activity, contactStaff.getFullname());

		} else if (requestCode == 2 && resultCode == -1) { 
			// Department names come first and then people's names, all in one toast; the chosen
			// people are kept in mulSelectUsers for getSelectedUsers.
			List<GuserDepart> departSelect = (List<GuserDepart>) data.getExtras().getSerializable("listDepartSelect");
			StringBuilder sb = new StringBuilder();
			for (GuserDepart guserDepart : departSelect) {
				sb.append(guserDepart.getName()).append("，");
			}
			// 选择要添加的人员
			mulSelectUsers = (List<Guser>) data.getExtras().getSerializable("TYPE_GUSER_KEY");
			for (Guser guser : mulSelectUsers) {
				sb.append(guser.getFullname()).append("，");
			}
			ToastUtils.showToast(activity, sb.toString());
			
		}
		
	}

	

	// Accessors for the helpers in package unnamed.

	public static Guser getSelectedGuser(BasicTestActivity a) {
		return a.contactStaff;
	}

	public static List<Guser> getSelectedUsers(BasicTestActivity a) {
		return a.mulSelectUsers;
	}

	public static List<Guser> getUserList(BasicTestActivity a) {
		return a.listUser;
	}

	public static void startPage(BasicTestActivity a, Class<?> cls, Bundle bundle) {
		// All three start helpers without a request code make the same call and differ only in
		// name.
		a.startActivityWithExtras(cls, bundle);
	}

	public static void startListPage(BasicTestActivity a, Class<?> cls, Bundle bundle) {
		a.startActivityWithExtras(cls, bundle);
	}

	public static void startDetailPage(BasicTestActivity a, Class<?> cls, Bundle bundle) {
		a.startActivityWithExtras(cls, bundle);
	}

	public static void startPageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		// The six ForResult helpers likewise make one identical call; the requestCode passed here
		// is what onActivityResult later matches on.
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}

	public static void startListPageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}

	public static void startDetailPageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}

	public static void startChoosePageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}

	public static void startPickPageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}

	public static void startSearchPageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}

	public static void startSelectPageForResult(BasicTestActivity a, Class<?> cls, Bundle bundle, int requestCode) {
		a.startActivityForResultWithExtras(cls, bundle, requestCode);
	}
}
