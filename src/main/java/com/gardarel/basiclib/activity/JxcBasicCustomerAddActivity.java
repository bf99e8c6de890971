/*
 * A form for creating or editing a customer and posting it to the ERP save endpoint. initData
 * binds the fields. When KEY_CUSTOMER_DATA holds a Customer, it fills the form and keeps the id,
 * so the save is sent with that id. Clicks on the address, customer type and birthday fields open
 * picker screens, and onActivityResult writes their results back into the form by request code. A
 * save goes from the title-bar listener through invokeSave to submitCustomer, which first calls
 * validateInput. That method copies each widget's text into the member fields that submitCustomer
 * then reads, so the two must run in that order.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.basiclib.model.CustomerType;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CustomerAddClickListener;
import unnamed.CustomerAddSaveCallback;
import unnamed.EmptyUtils;
import unnamed.DateUtils;
import unnamed.LogUtils;
import unnamed.RegexValidator;
import unnamed.RegexValidator2;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class JxcBasicCustomerAddActivity extends BerActivity implements View.OnClickListener
{
	/**
	 * Int extra holding a string resource id for the title bar.
	 */
	public static final String KEY_TITLE = "KEY_CUSTOME_TITLE";
	private int titleRes = R.string.base_addcustomertile;
	/**
	 * One request code serves the province, city and area fields, since the result carries all
	 * three together.
	 */
	public static final int REQUEST_REGION = 6001;
	public static final int REQUEST_UPDATE = 6002;
	public static final int REQUEST_DELETE = 6003;
	/**
	 * Extra key for a serializable Customer to edit. The string includes a trailing space, so
	 * senders should pass this constant rather than retype the key.
	 */
	public static final String KEY_CUSTOMER_DATA = "customer_data ";


	/**
	 * Set only when editing; when it is non-empty, submitCustomer adds it as the request's id.
	 */
	private String customerId;

	/**
	 * These values are filled by validateInput from the widgets and read by submitCustomer; until
	 * validation runs they hold nothing from the form.
	 */
	private String province;// 省
	private String city;// 市
	private String area;// 区
	private String address;// 详细地址
	private String mobile;// 客户mobile
	private String email;// 客户email
	private String phone;// 客户phone
	private String fax;// 客户fex
	private String bankName;// 银行名称
	private String bankPerson;// 银行户名
	private String bankNumber;// 银行账号
	private String remark;// 项目备注
	private String customerName;// 客户名称
	private String personCharge;// 联系人
	/**
	 * Set by fillForm or by the customer-type result, not read from a widget, so validation checks
	 * this id rather than the shown name.
	 */
	private String customerTypeId;// 客户级别ID
	private String rebate;// 返利
	private Short ntype;
	private String name;
	private TextView titleText;
	private TextView birthdayText;
	EditText nameEdit;//客户名称
	LinearLayout customerTypeLayout;
	TextView customerTypeText;
	TextView customerTypeLabel;
	LinearLayout personChargeLayout;
	EditText personChargeEdit;
	EditText rebateEdit;
	EditText phoneEdit;
	EditText mobileEdit;
	EditText mailEdit;
	EditText faxEdit;
	EditText bankNameEdit;
	EditText bankPersonEdit;
	EditText bankNumberEdit;
	TextView provinceText;
	TextView cityText;
	TextView areaText;
	EditText addressEdit;
	EditText remarkEdit;

	/**
	 * Replaced by a new Customer built from the form on each save that passes validation.
	 */
	public Customer customer;
	/**
	 * Created during field initialization with this activity, then attached to the title-bar save
	 * action in initData and again when the edit title is set.
	 */
	private View.OnClickListener saveClickListener = new CustomerAddClickListener(this);

	private LinearLayout birthdayLayout;

	/**
	 * 初始化数据
	 */

	@Override
	public void initData()
	{

		setContentView(R.layout.basic_add_customer_activity);

		// 客户名称
		nameEdit = (EditText) findViewById(R.id.edtCustomerName);
		// 联系人
		personChargeEdit = (EditText) findViewById(R.id.edtPersonCharge);
		// 返利百分比
		rebateEdit = (EditText) findViewById(R.id.editRebate);
		// 固定电话
		phoneEdit = (EditText) findViewById(R.id.edtPhone);
		// 手机号码
		mobileEdit = (EditText) findViewById(R.id.edtMobile);
		// 电子邮箱
		mailEdit = (EditText) findViewById(R.id.edtMail);
		// 传真
		faxEdit = (EditText) findViewById(R.id.edtFax);
		// 开户行
		bankNameEdit = (EditText) findViewById(R.id.edtBankName);
		// 户名
		bankPersonEdit = (EditText) findViewById(R.id.edtBankPerson);
		// 详细地址
		addressEdit = (EditText) findViewById(R.id.edtAddress);
		// 备注
		remarkEdit = (EditText) findViewById(R.id.edtRemark);
		// 银行账户
		bankNumberEdit = (EditText) findViewById(R.id.edtBankNumber);

		customerTypeLabel = (TextView) findViewById(R.id.txtCustomerTyp);

		customerTypeText = (TextView) findViewById(R.id.txtCustomerType);

		provinceText = (TextView) findViewById(R.id.txtProvince);
		cityText = (TextView) findViewById(R.id.txtCity);
		areaText = (TextView) findViewById(R.id.txtArea);

		customerTypeLabel.setText("客户级别");
		customerTypeText.setHint("请选择客户级别");
		customerTypeLayout = (LinearLayout) findViewById(R.id.linearCustomerType);
		personChargeLayout = (LinearLayout) findViewById(R.id.linearPersonCharge);
		birthdayLayout = (LinearLayout) findViewById(R.id.linearCustomerBir);
		birthdayLayout.setVisibility(View.VISIBLE);
		birthdayText = (TextView) findViewById(R.id.txtCustomerBirth);
		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		customerTypeLayout.setOnClickListener(this);

		if (EmptyUtils.isNotEmpty(getIntent()) && EmptyUtils.isNotEmpty(getIntent().getExtras()))
		{
			// A title passed in the extras replaces the default title. Without KEY_TITLE the
			// default is kept.
			titleRes = getIntent().getExtras().getInt(KEY_TITLE, titleRes);
		}
		this.setTitleBar(titleRes, R.string.add_conmodity_save, null, saveClickListener);

		// In edit mode, the title bar is set again with a fixed edit title and the same save
		// listener.
		if (getIntent().hasExtra(KEY_CUSTOMER_DATA))
		{
			// Read from intentExtras, a field inherited from the base activity, rather than from
			// the intent directly.
			Customer data = (Customer) intentExtras.getSerializable(KEY_CUSTOMER_DATA);
			if (data != null)
			{
				this.customerId = data.getId();
				this.fillForm(data);
				setTitleBarText("修改客户", getString(R.string.add_conmodity_save), null, saveClickListener);
			}
		}

	}

	/**
	 * Copies a customer into the widgets. The mobile field takes telephone and the fixed-phone
	 * field takes phone, matching how submitCustomer maps them back. customerTypeId is restored
	 * here so validation passes without choosing the type again.
	 */
	private void fillForm(Customer data)
	{
		nameEdit.setText(data.getName());// 客户名称
		customerTypeText.setText(data.getCustomerTypeName());// 客户级别
		personChargeEdit.setText(data.getPsersoncharge());// 联系人
		phoneEdit.setText(data.getPhone());// 固定电话
		mobileEdit.setText(data.getTelephone());// 手机号码
		mailEdit.setText(data.getEmail());// 电子邮箱
		faxEdit.setText(data.getFax());// 传真
		bankNameEdit.setText(data.getDeposit_bank());// 开户行
		bankNumberEdit.setText(data.getAccount_no());// 银行账户
		bankPersonEdit.setText(data.getAccount());// 户名
		provinceText.setText(data.getProvince());// 省
		cityText.setText(data.getCity());// 市
		areaText.setText(data.getArea());// 区
		addressEdit.setText(data.getAddress());// 详细地址
		remarkEdit.setText(data.getRemark());// 备注
		customerTypeId = data.getCustomerTypeId();
		birthdayText.setText(data.getBirthdayStr());
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.txtProvince)
		{
			startActivityForResult2(JxcThreeStageActivity.class, REQUEST_REGION);
		}
		else if (v.getId() == R.id.txtCity)
		{
			startActivityForResult2(JxcThreeStageActivity.class, REQUEST_REGION);
		}
		else if (v.getId() == R.id.txtArea)
		{
			startActivityForResult2(JxcThreeStageActivity.class, REQUEST_REGION);
		}
		else if (v.getId() == R.id.linearCustomerType)
		{
			// 9530 is the customer-type request code; onActivityResult reads the customerType
			// extra for it.
			this.startActivityForResult2(JxcCustomerTypeActivity.class, 9530);
		}
		else if (v.getId() == R.id.linearCustomerBir)//请选择时间
		{
			//date 添加
			Bundle args = new Bundle();
			args.putString("year_type", "year_type");
			args.putString("month_type", "month_type");
			args.putCharSequence("day_type", "day_type");
			args.putCharSequence("selectdata", "selectdata");
			// When a birthday is already shown, it is parsed with the same pattern
			// onActivityResult writes, so the picker gets that date as cur_time. An empty field
			// passes no start time.
			if (EmptyUtils.isNotEmpty(birthdayText.getText().toString()))
			{
				LogUtils.logError("------txtCustomerBirth.getText().toString()-----"+birthdayText.getText().toString() );
				args.putLong("cur_time", DateUtils.parseDateToMillis(birthdayText.getText().toString(),"yyyy年MM月dd日"));
			}
			// 111 is the request code that onActivityResult matches to read the returned time.
			ActivityNavigator.navigateForResult(JxcBasicCustomerAddActivity.this, SelectionDataActivity.class, args, 111);
		}
	}

	/**
	 * The checks run in a fixed order in one else-if chain, so only the first failure is shown and
	 * later fields go unchecked. Contact person, customer type, mobile, bank name, account holder
	 * and account number are required. Fixed phone, email, address and remark are checked only
	 * when filled in. The result is true only from the final else.
	 */
	private Boolean validateInput()
	{
		province = provinceText.getText().toString();
		city = cityText.getText().toString();
		area = areaText.getText().toString();
		address = addressEdit.getText().toString();
		// Only the email is trimmed; the other values are checked and sent with any surrounding
		// spaces.
		email = mailEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		fax = faxEdit.getText().toString();
		bankName = bankNameEdit.getText().toString();
		bankPerson = bankPersonEdit.getText().toString();
		bankNumber = bankNumberEdit.getText().toString();
		remark = remarkEdit.getText().toString();
		customerName = nameEdit.getText().toString();
		personCharge = personChargeEdit.getText().toString();

		Boolean returnFlag = false;

		// 1.判断联系人
		if (!EmptyUtils.isNotEmpty(personCharge))
		{
			ToastUtils.showToast(activity, "请输入联系人");
			returnFlag = false;
		}
		else if (!RegexValidator.isChineseOrAlnum(personCharge))
		{
			ToastUtils.showToast(activity, "联系人请输入中英文");
			returnFlag = false;
		}
		// 2.判断客户级别
		else if (!EmptyUtils.isNotEmpty(customerTypeId))
		{
			ToastUtils.showToast(activity, "请选择客户级别");
			returnFlag = false;
		}
		// 判断固定电话
		else if (EmptyUtils.isNotEmpty(phone)&&!RegexValidator2.isValidPhone(phone))
		{
			
			ToastUtils.showToast(activity, "固定电话格式不正确");
			returnFlag = false;
		}

		// 3.判断手机号码
		else if (!EmptyUtils.isNotEmpty(mobile))
		{
			ToastUtils.showToastResId(activity, R.string.add_customer_mobile_input);
			returnFlag = false;
		}
		else if (!RegexValidator2.isValidMobile(mobile))
		{
			ToastUtils.showToast(activity, "手机号码格式不正确");
			returnFlag = false;
		}
		// 判断电子邮箱
		else if (EmptyUtils.isNotEmpty(email) && (!RegexValidator2.isValidEmail(email)))
		{
			ToastUtils.showToast(activity, "邮箱格式不正确");
			returnFlag = false;
		}
		// 4.开户行
		else if (!EmptyUtils.isNotEmpty(bankName))
		{
			ToastUtils.showToast(activity, "请输入开户行");
			returnFlag = false;
		}
		else if (!RegexValidator.isChineseOrAlnum(bankName))
		{
			ToastUtils.showToast(activity, "开户行请输入中英文");
			returnFlag = false;
		}// 4.1开户行
		else if (bankName.length() < 4)
		{
			ToastUtils.showToast(activity, "开户行长度不正确");
			returnFlag = false;
		}
		// 5.户名
		else if (!EmptyUtils.isNotEmpty(bankPerson))
		{
			ToastUtils.showToast(activity, "请输入户名");
			returnFlag = false;
		}
		else if (!RegexValidator.isChineseOrAlnum(bankPerson))
		{
			ToastUtils.showToast(activity, "户名请输入中英文");
			returnFlag = false;
		}// 5.1户名
		else if (bankPerson.length() < 2)
		{
			ToastUtils.showToast(activity, "户名长度不正确");
			returnFlag = false;
		}
		// 6.银行账户
		else if (!EmptyUtils.isNotEmpty(bankNumber))
		{
			ToastUtils.showToast(activity, "请输入银行账户");
			returnFlag = false;
		}
		else if (bankNumber.length() < 5)
		{
			ToastUtils.showToast(activity, "银行账户长度不正确");
			returnFlag = false;
		}

		// 11.详细地址
		else if (EmptyUtils.isNotEmpty(address) && address.length() < 5)
		{
			ToastUtils.showToast(activity, "详细地址长度不正确");
			returnFlag = false;
		}
		// 12.备注验证是否特殊字符
		else if (EmptyUtils.isNotEmpty(remark) && (!RegexValidator.isChineseOrAlnum(remark)))
		{
			ToastUtils.showToast(activity, "备注请不要输入特殊字符");
			returnFlag = false;
		}
		else
		{
			returnFlag = true;
		}
		return returnFlag;
	}

	/**
	 * Does nothing further when validation fails, since a toast has already been shown. Each value
	 * goes into both the request map and a fresh Customer. The map uses the request's key names,
	 * so the mobile number is sent as telephone and the fixed phone as phone, and ntype is always
	 * the string 1.
	 */
	private void submitCustomer()
	{
		if (validateInput())
		{
			customer = new Customer();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("province", province);
			customer.setProvince(province);
			params.put("city", city);
			customer.setCity(city);
			params.put("area", area);
			customer.setArea(area);
			params.put("address", address);
			customer.setAddress(address);
			params.put("email", email);
			customer.setEmail(email);
			params.put("telephone", mobile);
			customer.setTelephone(mobile);
			params.put("phone", phone);
			customer.setPhone(phone);
			params.put("fax", fax);
			customer.setFax(fax);
			params.put("ntype", "1");
			params.put("deposit_bank", bankName);
			customer.setDeposit_bank(bankName);
			params.put("account", bankPerson);
			customer.setAccount(bankPerson);
			params.put("account_no", bankNumber);
			customer.setAccount_no(bankNumber);
			params.put("remark", remark);
			customer.setRemark(remark);
			params.put("name", customerName);
			customer.setName(customerName);
			// The user id, ERP id and username are read from the session each time a save is sent.
			params.put("userId",UserSession.getUser(activity).getId());
			params.put("erpId", UserSession.getUser(activity).getErpId());
			params.put("customerTypeId", customerTypeId);
			customer.setCustomerTypeId(customerTypeId);
			customer.setCustomerTypeName(customerTypeText.getText().toString().trim());
			params.put("psersoncharge", personCharge);
			customer.setPsersoncharge(personCharge);
			params.put("byUsername", UserSession.getUser(activity).getUsername());
			// Only an edit carries an id; a new customer's request has no id key.
			if (EmptyUtils.isNotEmpty(customerId))
			{
				params.put("id", customerId);
				customer.setId(customerId);
			}

			// An empty birthday is left out of the request instead of being sent blank.
			if(!TextUtils.isEmpty(birthdayText.getText()))
			{
				params.put("birthdayStr", birthdayText.getText());
			}

			ApiClient.getInstance(this).post(AppConfig.ERP_WEB_URL + "/institution/save", params, new CustomerAddSaveCallback(this, this));

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The region result replaces all three address texts in one step.
		if (requestCode == REQUEST_REGION && EmptyUtils.isNotEmpty(data))
		{

			String provinceStr = data.getExtras().getString("province");
			String cityStr = data.getExtras().getString("city");
			String areaStr = data.getExtras().getString("area");
			provinceText.setText(provinceStr);
			cityText.setText(cityStr);
			areaText.setText(areaStr);
		}

		// This is a separate if, not part of the region check's chain. The request codes differ,
		// so at most one branch acts.
		if (requestCode == 9530)
		{
			if (EmptyUtils.isNotEmpty(data))
			{
				// The type name is shown on screen, while its id is kept for validation and the
				// request.
				CustomerType customerType = (CustomerType) data.getSerializableExtra("customerType");
				customerTypeText.setText(customerType.getName());
				customerTypeId = customerType.getId();
			}
		}
		else if (requestCode == 111)
			{
			if (EmptyUtils.isNotEmpty(data))
			{
                // A missing time gives 0, and any value of 0 or less leaves the current birthday
                // unchanged. A positive time is formatted as yyyy年MM月dd日, the pattern onClick
                // parses.
                long time = data.getLongExtra("time", 0);
				if(time > 0){
					String birthdayStr = DateUtils.formatDate(time,"yyyy年MM月dd日");
					LogUtils.logError("-----"+birthdayStr);
					birthdayText.setText(birthdayStr);
				}
			}
			}
	}
	
	
	/**
	 * Static entry point that runs validation and, if it passes, the save request for the given
	 * instance.
	 */
	public static void invokeSave(JxcBasicCustomerAddActivity a) { a.submitCustomer(); }
}
