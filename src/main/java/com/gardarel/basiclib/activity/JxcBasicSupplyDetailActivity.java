/*
 * Shows one supplier's details read-only, taken from a Customer serialized in the launching
 * intent. The more button in the title bar opens a popup with edit and delete entries, handled by
 * listener classes in another package. Those listeners reach the private popup, delete and launch
 * methods through the static bridges at the end. When a child started with
 * REQUEST_CUSTOMER_CHANGED returns data, this screen passes that code on as its own result and
 * finishes.
 */
package com.gardarel.basiclib.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.EmptyUtils;
import unnamed.ScreenUtils;
import unnamed.SupplyDeleteCallback;
import unnamed.SupplyDetailDeleteClickListener;
import unnamed.SupplyDetailEditClickListener;
import unnamed.SupplyDetailMoreClickListener;

public class JxcBasicSupplyDetailActivity extends BerActivity{
	
	/**
	 * 修改客户数据，通知列表更新
	 */
	public static final int REQUEST_CUSTOMER_CHANGED=5001;
	/**
	 * 修改客户
	 */
	public static final int REQUEST_EDIT_CUSTOMER=6002;
	/**
	 * Same key literal as the add screen's EXTRA_CUSTOMER_DATA, so the same Customer extra can be
	 * passed between the two screens.
	 */
	public static final String EXTRA_CUSTOMER_DATA="customer_data ";
	
	TextView customerNameText;
	TextView phoneText;
	TextView mobileText;
	TextView mailText;
	TextView faxText;
	TextView customerTypeText;
	TextView bankNameText;
	TextView bankNumberText;
	TextView bankPersonText;
	TextView provinceText;
	TextView cityText;
	TextView areaText;
	TextView addressText;
	TextView personChargeText;
	TextView remarkText;
	TextView deleteText;
	/**
	 * Created on the first showMorePopup call and reused afterwards; popupView is the content
	 * inflated with it.
	 */
	private PopupWindow popupWindow;
	private View popupView;

	private String customerId;
	

	public ImageButton moreButton;
	public Customer customer;

	
	@Override
	public void initData() {
		setContentView(R.layout.jxc_basic_supply_detail_activity);
		// The right image button is looked up after the title bar is set up.
		setTitleBarWithImage("供应商详情", R.mipmap.icon_more,null,null);
		moreButton=(ImageButton)findViewById(R.id.imbRight);
		
		customerNameText=(TextView)findViewById(R.id.txtCustomerName);
		provinceText=(TextView)findViewById(R.id.txtProvince);
		bankPersonText=(TextView)findViewById(R.id.txtBankPerson);
		bankNumberText=(TextView)findViewById(R.id.txtBankNumber);
		bankNameText=(TextView)findViewById(R.id.txtBankName);
		faxText=(TextView)findViewById(R.id.txtFax);
		mailText=(TextView)findViewById(R.id.txtMail);
		mobileText=(TextView)findViewById(R.id.txtMobile);
		phoneText=(TextView)findViewById(R.id.txtPhone);
		personChargeText=(TextView)findViewById(R.id.txtPersonCharge);
		deleteText=(TextView)findViewById(R.id.txtDelete);
		remarkText=(TextView)findViewById(R.id.txtRemark);
		addressText=(TextView)findViewById(R.id.txtAddress);
		areaText=(TextView)findViewById(R.id.txtArea);
		cityText=(TextView)findViewById(R.id.txtCity);
		
	
		// Without the extra, customer and customerId stay null and deleteCustomer does nothing.
		if(getIntent().hasExtra(EXTRA_CUSTOMER_DATA)){
			customer=(Customer)intentExtras.getSerializable(EXTRA_CUSTOMER_DATA);
			if(customer!=null){
				customerId=customer.getId();
				bindCustomer(customer);
			}
		}
		
		initContext();
	}
	
	private void bindCustomer(Customer customer) {
		customerNameText.setText(customer.getName());
		String rebate=customer.getRebate()+"";
		phoneText.setText(customer.getPhone());
		mobileText.setText(customer.getTelephone());
		mailText.setText(customer.getEmail());
		faxText.setText(customer.getFax());
		bankNameText.setText(customer.getDeposit_bank());
		bankNumberText.setText(customer.getAccount_no());
		bankPersonText.setText(customer.getAccount());
		provinceText.setText(customer.getProvince());
		cityText.setText(customer.getCity());
		areaText.setText(customer.getArea());
		addressText.setText(customer.getAddress());
		remarkText.setText(customer.getRemark());
		personChargeText.setText(customer.getPsersoncharge());
	}

	/**
	 * Only wires the more button; it runs after the views are bound, since moreButton must already
	 * be looked up.
	 */
	private void initContext(){
		
		//更多
		moreButton.setOnClickListener(new SupplyDetailMoreClickListener(this));
	}


	/**
	 * 显示更多界面
	 */
	private void showMorePopup(View v) {

		// Sizes are computed once: the height is 50dp rounded to pixels, and the popup is twice
		// that tall. At density 2.0 that is 100px and 200px. The width is 3.8 tenths of the
		// screen: 1080px gives 108, then (int) 410.4 = 410.
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			popupView = layoutInflater.inflate(R.layout.add_undo_popup, null);
			DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
			int height = (int) (50 * dm.density + 0.5f);
			int width = ScreenUtils.getScreenWidth(this)/10;
			popupWindow = new PopupWindow(popupView,
					(int) (width*3.8), height * 2);
		}

		LinearLayout edit = (LinearLayout) popupView
				.findViewById(R.id.linerUpdate);
		LinearLayout delete = (LinearLayout) popupView
				.findViewById(R.id.linerDelete);
		// Focusable and outside-touchable, with a background drawable set, lets a tap outside the
		// popup dismiss it. These settings and the item listeners are reapplied on every show.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(cd);
		int screenWidth = ScreenUtils.getScreenWidth(this)/10*3;
		int mWidth = screenWidth - (screenWidth*2);
		// Drops the popup below the anchor view, offset 10px to the right.
		popupWindow.showAsDropDown(v,10, 0);
		edit.setOnClickListener(new SupplyDetailEditClickListener(
				JxcBasicSupplyDetailActivity.this));
		delete.setOnClickListener(new SupplyDetailDeleteClickListener(
				JxcBasicSupplyDetailActivity.this));
	}
	
	/**
	 * 删除客户
	 */
	private void deleteCustomer(){
		// Sends only the id; with no id, no request is made.
		if(!TextUtils.isEmpty(customerId)){
			Map<String,Object> params=new HashMap<>();
			params.put("id",customerId);
			ApiClient.getInstance(this).post(AppConfig.ERP_WEB_URL+"/institution/delete", params, new SupplyDeleteCallback(this,this));
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored; only the request code and non-null data are checked. The
		// screen then finishes with REQUEST_CUSTOMER_CHANGED as its own result code.
		if(requestCode==REQUEST_CUSTOMER_CHANGED&&EmptyUtils.isNotEmpty(data)){
			setResult(REQUEST_CUSTOMER_CHANGED);
			activity.finish();
		}
	}

	/**
	 * Static bridges that give helper classes in another package access to the private members.
	 */
	public static void showMorePopupFrom(JxcBasicSupplyDetailActivity a, View v) { a.showMorePopup(v); }

	public static PopupWindow getPopupWindow(JxcBasicSupplyDetailActivity a) { return a.popupWindow; }

	public static void launchActivity(JxcBasicSupplyDetailActivity a, Class<?> cls, Bundle extras, int requestCode) { a.startActivityForResultWithExtras(cls, extras, requestCode); }

	public static void deleteCustomerFrom(JxcBasicSupplyDetailActivity a) { a.deleteCustomer(); }
}
