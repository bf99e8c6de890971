/*
 * Shows a form for creating or editing a supplier record and posts it to the ERP service. initData
 * binds the views and checks the launching intent for a serialized Customer; if one is there, it
 * fills the form and keeps that customer's id, so the save is sent as an edit. The province, city
 * and area texts open JxcThreeStageActivity for a result, and onActivityResult writes the three
 * returned names back. The static triggerSave runs saveCustomer, which first calls initContext;
 * initContext copies every field into the String members and validates them. saveCustomer then
 * builds the request from those members, so the two must run in that order.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.EmptyUtils;
import unnamed.RegexValidator;
import unnamed.RegexValidator2;
import unnamed.SupplyAddClickListener;
import unnamed.SupplyAddCommitCallback;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class JxcBasicSupplyAddActivity extends BerActivity implements
		View.OnClickListener {


	/**
	 * One request code serves all three region pickers, so onActivityResult cannot tell which text
	 * was tapped and always rewrites all three.
	 */
	public static final int REQUEST_AREA = 6001;
	public static final int REQUEST_UPDATE_CUSTOMER = 6002;//编辑客户
	/**
	 * Must be the same literal, character for character, as the key callers put the Customer
	 * under; the detail screen declares the identical string.
	 */
	public static final String EXTRA_CUSTOMER_DATA = "customer_data ";


	EditText customerNameEdit;
	EditText rebateEdit;
	EditText phoneEdit;
	EditText telephoneEdit;
	EditText emailEdit;
	EditText faxEdit;
	EditText depositBankEdit;
	EditText accountNumberEdit;
	EditText accountNameEdit;
	EditText addressEdit;
	EditText remarkEdit;
	EditText personChargeEdit;

	TextView provinceText;
	TextView cityText;
	TextView areaText;
	TextView customerTypeText;

	LinearLayout customerTypeLayout;
	LinearLayout personChargeLayout;



	/**
	 * Non-null only in edit mode; a non-empty value makes saveCustomer send and store an "id".
	 */
	private String customerId;

	/**
	 * Snapshot of the form that initContext fills and saveCustomer reads; their values are stale
	 * until initContext runs again.
	 */
	private String provinceName;
	private String cityName;
	private String areaName;
	private String addressText;
	private String unusedText;
	private String emailText;
	private String telephoneText;
	private String phoneText;
	private String faxText;
	private String depositBankText;
	private String accountNameText;
	private String accountNumberText;
	private String remarkText;
	private String customerNameText;
	private String personChargeText;
	private Short shortCode;
	private String extraNote;

	/**
	 * Public and replaced by a new object on every save that passes validation, holding the same
	 * values that were posted.
	 */
	public Customer customer;

	/**
	 * Handed to setTitleBar in initData as the title bar's action listener, created with this
	 * activity.
	 */
	private View.OnClickListener clickListener = new SupplyAddClickListener(
			JxcBasicSupplyAddActivity.this);
	ImageButton moreButton;

	@Override
	public void initData() {
		// The layout must be set before any findViewById call, or every lookup returns null.
		setContentView(R.layout.basic_add_customer_activity);

		customerNameEdit = (EditText) findViewById(R.id.edtCustomerName);
		provinceText = (TextView) findViewById(R.id.txtProvince);
		accountNameEdit = (EditText) findViewById(R.id.edtBankPerson);
		accountNumberEdit = (EditText) findViewById(R.id.edtBankNumber);
		depositBankEdit = (EditText) findViewById(R.id.edtBankName);
		faxEdit = (EditText) findViewById(R.id.edtFax);
		emailEdit = (EditText) findViewById(R.id.edtMail);
		telephoneEdit = (EditText) findViewById(R.id.edtMobile);
		phoneEdit = (EditText) findViewById(R.id.edtPhone);
		rebateEdit = (EditText) findViewById(R.id.editRebate);
		personChargeEdit = (EditText)findViewById(R.id.edtPersonCharge);
		personChargeLayout = (LinearLayout) findViewById(R.id.linearPersonCharge);
		customerTypeText = (TextView)findViewById(R.id.txtCustomerType);
		customerTypeLayout = (LinearLayout) findViewById(R.id.linearCustomerType);
		remarkEdit = (EditText) findViewById(R.id.edtRemark);
		addressEdit = (EditText) findViewById(R.id.edtAddress);
		areaText = (TextView) findViewById(R.id.txtArea);
		cityText = (TextView) findViewById(R.id.txtCity);
		// The layout's customer-type row is hidden and its person-in-charge row shown, so this
		// screen collects a contact person instead of a type.
		customerTypeLayout.setVisibility(View.GONE);
		personChargeLayout.setVisibility(View.VISIBLE);

		// Only the three region texts are routed to this activity's onClick; the save action goes
		// through clickListener.
		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		areaText.setOnClickListener(this);

		// An extra that is present but deserializes to null still gives the edit title, with an
		// empty form and no customerId.
		if (getIntent().hasExtra(EXTRA_CUSTOMER_DATA)) {
			Customer tmp = (Customer) intentExtras
					.getSerializable(EXTRA_CUSTOMER_DATA);
			if (tmp != null) {
				customerId = tmp.getId();
				bindCustomer(tmp);
			}
			setTitleBar(R.string.base_editsuppliertile, R.string.add_conmodity_save,
					null, clickListener);
		} else {
			setTitleBar(R.string.base_addsuppliertile, R.string.add_conmodity_save,
					null, clickListener);
		}

	}


	/**
	 * Copies each Customer property into its view; the rebate is set but never read back by
	 * initContext.
	 */
	private void bindCustomer(Customer customer) {
		customerNameEdit.setText(customer.getName());
		// Appending "" always gives text of at least one character, so the isEmpty check passes
		// and the rebate field is always set.
		String rebate = customer.getRebate() + "";
		if (!TextUtils.isEmpty(rebate)) {
			rebateEdit.setText(rebate);
		}

		phoneEdit.setText(customer.getPhone());
		telephoneEdit.setText(customer.getTelephone());
		emailEdit.setText(customer.getEmail());
		faxEdit.setText(customer.getFax());
		depositBankEdit.setText(customer.getDeposit_bank());
		accountNumberEdit.setText(customer.getAccount_no());
		accountNameEdit.setText(customer.getAccount());
		provinceText.setText(customer.getProvince());
		cityText.setText(customer.getCity());
		areaText.setText(customer.getArea());
		addressEdit.setText(customer.getAddress());
		remarkEdit.setText(customer.getRemark());
		personChargeEdit.setText(customer.getPsersoncharge());
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.linearCustomerType) {// 客户类型

		} else if (v.getId() == R.id.txtProvince) {// 省
			// Province, city and area all open the same three-level picker, which returns all
			// three names at once.
			startActivityForResult2(JxcThreeStageActivity.class, REQUEST_AREA);
		} else if (v.getId() == R.id.txtCity) {// 市
			startActivityForResult2(JxcThreeStageActivity.class, REQUEST_AREA);
		} else if (v.getId() == R.id.txtArea) {// 区
			startActivityForResult2(JxcThreeStageActivity.class, REQUEST_AREA);
		}
	}

	/**
	 * Reads every field and runs the checks in a fixed order; the first check that fails shows a
	 * toast and returns false, so the user sees one message at a time. Person in charge, company
	 * name, mobile, deposit bank, account name and account number are required. Landline, email,
	 * address and remark are checked only when filled, and the region texts are not checked.
	 */
	private Boolean initContext() {

		provinceName = provinceText.getText().toString();
		cityName = cityText.getText().toString();
		areaName = areaText.getText().toString();
		addressText = addressEdit.getText().toString();
		emailText = emailEdit.getText().toString();
		telephoneText = telephoneEdit.getText().toString();
		phoneText = phoneEdit.getText().toString();
		faxText = faxEdit.getText().toString();
		depositBankText = depositBankEdit.getText().toString();
		accountNameText = accountNameEdit.getText().toString();
		accountNumberText = accountNumberEdit.getText().toString();
		remarkText = remarkEdit.getText().toString();
		customerNameText = customerNameEdit.getText().toString();
		personChargeText = personChargeEdit.getText().toString();
		// An empty person-in-charge is rejected before the character check runs.
		if (!EmptyUtils.isNotEmpty(personChargeText)) {
			
			ToastUtils.showToast(activity, "请输入联系人");
			return false;
		}else if(!RegexValidator.isChineseOrAlnum(personChargeText)){
			
			ToastUtils.showToast(activity, "姓名请输入中英文");
			return false;
		}
		
		if (!EmptyUtils.isNotEmpty(customerNameText)) {

			ToastUtils.showToast(activity, "请输入公司名称");
			return false;
		} else if (!RegexValidator.isChineseOrAlnum(customerNameText)) {

			ToastUtils.showToast(activity, "公司请输入中英文");
			return false;
		}

		// The landline is optional; only a non-empty value is matched against the phone pattern.
		if (EmptyUtils.isNotEmpty(phoneText)&&!RegexValidator2.isPhone(phoneText)) {

			ToastUtils.showToast(activity, "固定电话格式不正确");
			return false;
		}

		// Unlike the landline, the mobile number is required and must match the mobile pattern.
		if (!EmptyUtils.isNotEmpty(telephoneText)) {

			ToastUtils.showToastResId(activity,R.string.add_customer_mobile_input);
			return false;
		} else if (!RegexValidator2.isMobile(telephoneText)) {

			ToastUtils.showToast(activity, "手机号码格式不正确");
			return false;
		}
		
		if(EmptyUtils.isNotEmpty(emailText)){
			if(!RegexValidator2.isEmail(emailText)){
				ToastUtils.showToast(activity, "邮箱格式不正确");
				return false;
			}
		}

		// The bank checks are nested: deposit bank (at least 4 chars), then account name (at least
		// 2), then account number (at least 5). For example, bank "ABCD", name "Li" and number
		// "1234" fail only at the number length.
		if (EmptyUtils.isNotEmpty(depositBankText)) {
			if(!RegexValidator.isChineseOrAlnum(depositBankText)){
				
					ToastUtils.showToast(activity, "开户行请输入中英文");
					return false;
			}else if(depositBankText.length()<4){
				
					ToastUtils.showToast(activity, "开户行长度不正确");
					return false;
			}
			if (EmptyUtils.isNotEmpty(accountNameText)) {
				
				if(!RegexValidator.isChineseOrAlnum(accountNameText)){
						ToastUtils.showToast(activity, "户名请输入中英文");
						return false;
				}else if(accountNameText.length()<2){
						ToastUtils.showToast(activity, "户名长度不正确");
						return false;
				}
				
				if(EmptyUtils.isNotEmpty(accountNumberText)){
					if(accountNumberText.length()<5){
						ToastUtils.showToast(activity, "银行账户长度不正确");
						return false;
					}
				}else{
					ToastUtils.showToast(activity, "请输入银行账户");
					return false;
				}
			}else{
				ToastUtils.showToast(activity, "请输入户名");
				return false;
			}
		}else{
			ToastUtils.showToast(activity, "请输入开户行");
			return false;
		}
		
		// The address is optional, but a filled-in value needs at least 5 characters: "Road1"
		// passes and "Rd 1" fails.
		if (EmptyUtils.isNotEmpty(addressText)) {
			if(addressText.length()<5){
			
					ToastUtils.showToast(activity, "详细地址长度不正确");
					return false;
			}
		}
	

		// The remark is optional; a filled-in remark must pass the same character check as the
		// names.
		if(EmptyUtils.isNotEmpty(remarkText)){
				if(!RegexValidator.isChineseOrAlnum(remarkText)){
					ToastUtils.showToast(activity, "备注请不要输入特殊字符");
					return false;
				}
		}

		return true;

	}

	/**
	 * Does nothing when validation fails. Otherwise it fills the request map and the customer
	 * object with the same validated values, adds session data and posts the map;
	 * SupplyAddCommitCallback receives this activity twice.
	 */
	private void saveCustomer() {
		if (initContext()) {

			customer = new Customer();

			Map<String, Object> params = new HashMap<>();
			params.put("province", provinceName);
			customer.setProvince(provinceName);
			params.put("city", cityName);
			customer.setCity(cityName);
			params.put("area", areaName);
			customer.setArea(areaName);
			params.put("address", addressText);
			customer.setAddress(addressText);
			params.put("email", emailText);
			customer.setEmail(emailText);
			params.put("telephone", telephoneText);
			customer.setTelephone(telephoneText);
			params.put("phone", phoneText);
			customer.setPhone(phoneText);
			params.put("fax", faxText);
			customer.setFax(faxText);
			// The type "2" goes only into the request, not into the Customer; the list screen
			// queries with the same value.
			params.put("ntype", "2");
			params.put("deposit_bank", depositBankText);
			customer.setDeposit_bank(depositBankText);
			params.put("account", accountNameText);
			customer.setAccount(accountNameText);
			params.put("account_no", accountNumberText);
			customer.setAccount_no(accountNumberText);
			params.put("remark", remarkText);
			customer.setRemark(remarkText);
			params.put("name", customerNameText);
			customer.setName(customerNameText);
			// The user id, ERP id and username all come from the session user read here.
			params.put("userId", UserSession.getUser(activity).getId());
			params.put("erpId", UserSession.getUser(activity).getErpId());
			params.put("psersoncharge", personChargeText);
			customer.setPsersoncharge(personChargeText);
			params.put("byUsername", UserSession.getUser(activity).getUsername());
			// The id is added only in edit mode; a new supplier is posted with no id.
			if (EmptyUtils.isNotEmpty(customerId)) {
				params.put("id", customerId);
				customer.setId(customerId);
			}
			ApiClient.getInstance(this).post(
					AppConfig.ERP_WEB_URL + "/institution/save",
					params, new SupplyAddCommitCallback(this, this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		// Any non-null result on this code overwrites all three region texts, whatever the result
		// code.
		if (requestCode == REQUEST_AREA && EmptyUtils.isNotEmpty(data)) {
			String provinceValue = data.getExtras().getString("province");
			String cityValue = data.getExtras().getString("city");
			String areaValue = data.getExtras().getString("area");
			provinceText.setText(provinceValue);
			cityText.setText(cityValue);
			areaText.setText(areaValue);
		}

	}

	/**
	 * Static bridge that lets helper classes outside this package run the private save with
	 * validation.
	 */
	public static void triggerSave(JxcBasicSupplyAddActivity a) { a.saveCustomer(); }

}
