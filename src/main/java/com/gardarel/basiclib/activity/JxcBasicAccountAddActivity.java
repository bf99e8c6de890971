/*
 * Adds an account, or edits one passed as a serialized Account under intent_data. initData sets
 * the title, where a title extra replaces the default, and in edit mode stores the account id and
 * fills the form. Tapping the type row queries the account types. The static accessors let the
 * callback and picker helpers store those types, open the picker and set the chosen type id.
 * Saving runs validateInput, which also copies the field texts into the value fields that
 * saveAccount then sends to account/save.
 */
package com.gardarel.basiclib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Account;
import com.gardarel.basiclib.model.AccountType;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountAddClickListener;
import unnamed.AccountAddSaveCallback;
import unnamed.AccountTypeLoadCallback;
import unnamed.AccountTypePickListener;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DialogUtils;
import unnamed.EmptyUtils;
import unnamed.LogUtils;
import unnamed.RegexValidator;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 添加/编辑 账户页面
 */
public class JxcBasicAccountAddActivity extends BerActivity implements View.OnClickListener {
	public static final int REQUEST_CODE_ADD_ACCOUNT = 6002;
	public static final String EXTRA_DATA = "intent_data";
	TextView titleText;
	EditText nameEdit; //账号名称
	EditText accountNoEdit;//账号
	EditText accountNameEdit;//开户行
	public TextView accountTypeText;//账户类型
	LinearLayout accountTypeLayout;
	/**
	 * Null when adding; set from the passed Account when editing, and only then sent as id.
	 */
	private String accountId;// 若是添加为空
	private String tempName;
	private String tempValue;
	private String nameValue;
	private String accountNameValue;//对应接口的 “accountName”（开户行）
	private String savedAccountNo = "";//之前的账号
	private String accountNoValue = "";
	/**
	 * Replaced as a whole through updateAccountTypes; while it is empty, the picker shows a toast
	 * instead of opening.
	 */
	private List<AccountType> accountTypes = new ArrayList<>();
	/**
	 * Created when the field is initialised and given to the title bar as the save action in
	 * initData.
	 */
	private View.OnClickListener typeClickListener = new AccountAddClickListener(this);
	/**
	 * 账户类型ID
	 */
	private String accountTypeId = "";
	/**
	 * 默认账户
	 */
	private Boolean accountDefault = false;

	public List<AccountType> getAccountTypes() {
		return accountTypes;
	}

	public String getAccountTypeId() {
		return accountTypeId;
	}

	@Override
	public void initData() {
		setContentView(R.layout.basic_add_account_activity);
		accountTypeText = (TextView)findViewById(R.id.txtAccountTypeNid);
		nameEdit = (EditText)findViewById(R.id.edtName);
		accountNoEdit = (EditText)findViewById(R.id.edtAccountNo);
		accountNameEdit = (EditText)findViewById(R.id.edtAccountName);
		accountTypeLayout = (LinearLayout)findViewById(R.id.linearAccountType);

		// A non-empty title extra replaces the default add-account title; the save button text is
		// the same in both cases.
		String title = getStringExtra2("title");
		if(EmptyUtils.isNotEmpty(title)){
			setTitleBarText(title, getStringById(R.string.add_conmodity_save), null, typeClickListener);
		}else{
			setTitleBar(R.string.base_addAccount, R.string.add_conmodity_save, null, typeClickListener);
		}
		accountTypeLayout.setOnClickListener(this);

		// Only a non-null Account switches the screen to editing; otherwise accountId stays null
		// and no id is sent when saving.
		if (getIntent().hasExtra(EXTRA_DATA)) {
            LogUtils.logInfo("intent 进入");
            Account account = (Account) intentExtras.getSerializable(EXTRA_DATA);
            if(account != null) {
				accountId = account.getId();
                LogUtils.logErrorWithTag("product", account.toString());
                fillForm(account);
            }
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.linearAccountType) {
			queryAccountTypes();
		}
	}

	/**
	 * 填充表单
	 * @param account
	 */
	private void fillForm(Account account) {
		nameEdit.setText(account.getName());
		accountNoEdit.setText(account.getAccountNo());
		accountNameEdit.setText(account.getAccountName());
		// The type is shown by name, while its id goes into accountTypeId, which saveAccount sends
		// as accountTypeNid.
		accountTypeText.setText(""+account.getAccountType().getName());
		accountTypeId =account.getAccountType().getId();
		savedAccountNo = account.getAccountNo();
	}

	// 显示账户类型选择弹窗
	private void initContext() {
		List<String> accountTypeList = new ArrayList<>();
		// Names are added in the same order as accountTypes, so a position in the dialog matches
		// the same position in that list.
		if(!EmptyUtils.isNotEmpty(accountTypes)){
			ToastUtils.showToast(activity, "无数据");
		}else{
			for (AccountType item : accountTypes) {
				accountTypeList.add(item.getName());
			}
			DialogUtils.showListDialog(activity, "选择账户类型", accountTypeList, new AccountTypePickListener(this));
		}
	}
	/**
	 * 验证输入数据
	 * @return
	 */
	private Boolean validateInput() {
		// Checks run in order and stop at the first failure, each with its own toast. The account
		// number must be 16 to 19 characters long: 15 fails, 16 and 19 pass, and 20 fails.
		Boolean validateResult = true;
		// These assignments are the values saveAccount sends, so validation must run before the
		// request map is built.
		nameValue = nameEdit.getText().toString();
		accountNoValue = accountNoEdit.getText().toString();
		accountNameValue = accountNameEdit.getText().toString();
		if (!EmptyUtils.isNotEmpty(nameValue)) {
			ToastUtils.showToastResId(activity, R.string.basic_name_account_input);//名称不能为空
			validateResult = false;
        } else if (!RegexValidator.isChineseOrAlnum(nameValue)) {
			ToastUtils.showToast(activity, "账号名称请输入中英文");
			validateResult = false;
        } else if(accountNoValue.length()<16|| accountNoValue.length()>19){
            ToastUtils.showToastResId(activity, R.string.basic_account_input_length);//账号长度须为16-19位
			validateResult = false;
        } else if (!EmptyUtils.isNotEmpty(accountNameValue)) {
			ToastUtils.showToast(activity, "请填写开户行");//开户行不能为空
			validateResult = false;
        } else if (!RegexValidator.isChineseOrAlnum(accountNameValue)) {
			ToastUtils.showToast(activity, "开户行输入中英文");
			validateResult = false;
        } else if (!EmptyUtils.isNotEmpty(accountTypeText.getText().toString())) {
			ToastUtils.showToastResId(activity, R.string.basic_account_type_choose);//账户类型不能为空
			validateResult = false;
        }
		return validateResult;
	}

	/**
	 * 保存，编辑
	 */
	private void saveAccount() {
		if (validateInput()) {
			Map<String, Object> params = new HashMap<>();
			params.put("name", nameValue);//账户名称
			params.put("accountName", accountNameValue);//账户姓名（开户行）
			params.put("accountTypeNid", accountTypeId);//账户类型id
			params.put("erp_id", UserSession.getUser(activity).getErpId());
			// accountDefault is always sent as false.
			params.put("accountDefault", false);
			params.put("accountNo", accountNoValue);
			// id is included only when editing, so an add request carries no id.
			if (EmptyUtils.isNotEmpty(accountId)){
				params.put("id",accountId);
			}
			ApiClient.getInstance(this).post(AppConfig.ERP_WEB_URL + "/account/save", params, new AccountAddSaveCallback(this, JxcBasicAccountAddActivity.this));
		}
	}

	/**
	 * 查询账户类型
	 */
	private void queryAccountTypes() {
		Map<String, Object> params = new HashMap<>();
		// Types are requested with erp_id "0", not with the session's ERP id that saveAccount
		// uses.
		params.put("erp_id", "0");
		ApiClient.getInstance(this).post(AppConfig.ERP_WEB_URL + "/account/find_account_type", params, new AccountTypeLoadCallback(this, JxcBasicAccountAddActivity.this));
	}

	public static void callSaveAccount(JxcBasicAccountAddActivity a) { a.saveAccount(); }

	public static void updateAccountTypes(JxcBasicAccountAddActivity a, List<AccountType> types) { a.accountTypes = types; }

	public static void callShowAccountTypePicker(JxcBasicAccountAddActivity a) { a.initContext(); }

	public static List<AccountType> getAccountTypes(JxcBasicAccountAddActivity a) { return a.getAccountTypes(); }

	public static String getAccountTypeId(JxcBasicAccountAddActivity a) { return a.getAccountTypeId(); }

	public static void updateAccountTypeId(JxcBasicAccountAddActivity a, String typeId) { a.accountTypeId = typeId; }
}
