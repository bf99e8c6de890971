/*
 * Collects a distributor's company, contact, phone, bank and address details on one form, checks
 * them, and posts them to the institution save endpoint. initData binds the views and, when the
 * launching intent carries a serialized Customer, fills the form and keeps that customer's id so
 * the save becomes an update. Taps on the level row or the province, city and area texts open
 * picker screens. Their results come back through onActivityResult and set the labels and ids that
 * submit later sends. submit calls initContext first and builds the request only when every check
 * passes.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.basiclib.model.CustomerType;
import com.gardarel.basiclib.model.DistributonLevel;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.RegexValidator2;
import unnamed.DistributionAddClickListener;
import unnamed.DistributionAddResultHandler;
import unnamed.EmptyChecker;
import unnamed.RegexValidator;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 新建/编辑分销商
 */

public class JxcBasicDistributionAddActivity extends BerActivity implements View.OnClickListener {

    // 公司
    EditText customerNameEdit;
    LinearLayout customerTypeLayout;
    TextView customerTypeText;

    //联系人
    LinearLayout personChargeLayout;
    EditText personChargeEdit;

    EditText rebateEdit;
    EditText phoneEdit;
    EditText mobileEdit;
    EditText emailEdit;
    EditText faxEdit;

    EditText bankNameEdit;

    EditText bankNumberEdit;

    EditText bankPersonEdit;

    //地址
    LinearLayout areaLayout;
    /**
     * Only shown and sent when non-empty; the area row is made visible in initData, and submit
     * adds distributionArea to the request only if this has text.
     */
    EditText areaNameEdit;  // 区域名称
    TextView provinceText;

    TextView cityText;

    TextView areaText;


    // 详细地址
    EditText addressEdit;

    EditText remarkEdit;

    /**
     * Left null until submit builds it from the form, so it reflects the last attempted save, not
     * the customer loaded for editing.
     */
    public Customer customer; //当前编辑的客户信息

    private int titleResId = R.string.base_addcustomertile;

    /**
     * Built when the instance is created and handed to the title bar in initData as the action for
     * the save button.
     */
    private View.OnClickListener saveListener = new DistributionAddClickListener(this);

    /**
     * All three address texts start the same picker with this code, and its result fills province,
     * city and area together.
     */
    public final static int REQUEST_AREA = 6001; // 设置区域
    public final static int REQUEST_SECOND_STAGE = 6002;

    /**
     * Starts empty for a new distributor; filled from the loaded customer or from a picked
     * CustomerType, and sent as customerTypeId.
     */
    private String customerTypeId = "";
    /**
     * Null for a new distributor; when set, submit adds it as "id" and the save updates that
     * record instead of creating one.
     */
    private String customerId; //标识更新操作
    private String pendingValue = "";
    /**
     * The detail screen defines the same literal, so a Customer put under either constant is read
     * by the other.
     */
    public static final String CUSTOMER_DATA_KEY = "customer_data ";

    public static final String KEY_TITLE = "KEY_CUSTOME_TITLE";  //   接收  标题的值 对应 title的值

    /**
     * Shares the value 6003 with REQUEST_LEVEL, so a result for either code reaches both level
     * branches in onActivityResult.
     */
    public static final int REQUEST_LEVEL_SELECT = 6003;

    // 级别
    DistributonLevel distributionLevel;
    public final static int REQUEST_LEVEL = 6003; // 选择级别

    //保存地址字段
    private String province;
    /**
     * Filled from the widgets by initContext just before validation; submit reads these copies,
     * not the views.
     */
    private String city;
    private String area;
    private String address;
    //电话地址字段
    private String mobile;
    private String phone;
    private String fax;
    private Short shortCode;
    //银行账户
    private String bankName;
    private String bankAccountName;
    private String bankAccountNo;
    private String remark;
    private String customerName;
    //联系人信息
    private String personCharge;
    private String email;
    private String reservedValue;

    /**
     * Set from a loaded customer or a picked level and sent unchanged, so editing without picking
     * a new level keeps the old id.
     */
    private String distributionLevelId; // 区域代理商等级id

    // 供外部监听器触发提交
    public static void callSubmit(JxcBasicDistributionAddActivity activity) {
        activity.submit();
    }

    /**
     * Binds every widget, wires the pickers, sets the title and, in edit mode, fills the form from
     * the intent's Customer.
     */
    @Override
    public void initData() {
        setContentView(R.layout.basic_add_customer_activity);
        customerNameEdit = (EditText) findViewById(R.id.edtCustomerName);
        personChargeEdit = (EditText) findViewById(R.id.edtPersonCharge);
        rebateEdit = (EditText) findViewById(R.id.editRebate);
        phoneEdit = (EditText) findViewById(R.id.edtPhone);
        mobileEdit = (EditText) findViewById(R.id.edtMobile);
        emailEdit = (EditText) findViewById(R.id.edtMail);
        faxEdit = (EditText) findViewById(R.id.edtFax);
        bankNameEdit = (EditText) findViewById(R.id.edtBankName);
        bankPersonEdit = (EditText) findViewById(R.id.edtBankPerson);
        addressEdit = (EditText) findViewById(R.id.edtAddress);
        remarkEdit = (EditText) findViewById(R.id.edtRemark);
        bankNumberEdit = (EditText) findViewById(R.id.edtBankNumber);

        areaNameEdit= (EditText) findViewById(R.id.edtCustomerAreaName);

        customerTypeText = (TextView) findViewById(R.id.txtCustomerType);

        provinceText = (TextView) findViewById(R.id.txtProvince);
        cityText = (TextView) findViewById(R.id.txtCity);
        areaText = (TextView) findViewById(R.id.txtArea);

        customerTypeLayout = (LinearLayout) findViewById(R.id.linearCustomerType);
        personChargeLayout = (LinearLayout) findViewById(R.id.linearPersonCharge);
        areaLayout = (LinearLayout) findViewById(R.id.linearCustomerArea);
        areaLayout.setVisibility(View.VISIBLE);

        customerTypeLayout.setOnClickListener(this);

        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);

        // If the extras exist but have no title entry, Bundle.getInt returns 0, which replaces the
        // default title resource.
        if (EmptyChecker.isNotEmpty(getIntent()) && EmptyChecker.isNotEmpty(getIntent().getExtras())) {
            titleResId = this.getIntent().getExtras().getInt(KEY_TITLE);
        }
        this.setTitleBar(titleResId, R.string.add_conmodity_save, null, saveListener);

        // 区域代理商等级显示
        customerTypeLayout.setVisibility(View.VISIBLE);

        // Edit mode: the Customer read here is a local copy; only its id is kept in a field, the
        // rest goes straight into the widgets.
        if (getIntent().hasExtra(CUSTOMER_DATA_KEY)) {
            //更新客户
            Customer customer = (Customer) this.intentExtras
                    .getSerializable(CUSTOMER_DATA_KEY);
            //加载客户的数据
            if (customer != null) {
                customerId = customer.getId();
                fillForm(customer);
                this.setTitleBarText("修改分销商",
                        getString(R.string.add_conmodity_save), null, null);
            }
        }
    }

    /**
     * Copies each Customer field into its widget and keeps the type and level ids, which have no
     * widget of their own.
     */
    private void fillForm(Customer customer) {
        customerNameEdit.setText(customer.getName());
        customerTypeText.setText(customer.getCustomerTypeName());
        String rebate = "" +customer.getRebate();
        personChargeEdit.setText(customer.getPsersoncharge());

        phoneEdit.setText(customer.getPhone());
        mobileEdit.setText(customer.getTelephone());
        emailEdit.setText(customer.getEmail());
        faxEdit.setText(customer.getFax());
        bankNameEdit.setText(customer.getDeposit_bank());
        bankNumberEdit.setText(customer.getAccount_no());
        bankPersonEdit.setText(customer.getAccount());

        provinceText.setText(customer.getProvince());
        cityText.setText(customer.getCity());
        areaText.setText(customer.getArea());

        addressEdit.setText(customer.getAddress());
        remarkEdit.setText(customer.getRemark());

        // Overwrites the customer type name set a few lines above, so the label ends up showing
        // the distribution level name.
        customerTypeText.setText(customer.getDistributionLevelName());

        areaNameEdit.setText(customer.getDistributionArea());
        customerTypeId = customer.getCustomerTypeId();
        distributionLevelId = customer.getDistributionLevelId();
    }

    /**
     * The province, city and area texts all open the same three-stage picker; the level row opens
     * the level list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearCustomerType) {
            //跳转到分销商等级页面
            startActivityForResultWithExtras(JxcBasicDistributorLevelActivity.class, new Bundle(), REQUEST_LEVEL);

        } else if (v.getId() == R.id.txtProvince) {
            //省
            this.startActivityForResult2(JxcThreeStageActivity.class, REQUEST_AREA);
        } else if (v.getId() == R.id.txtCity) {
            //市
            this.startActivityForResult2(JxcThreeStageActivity.class, REQUEST_AREA);
        } else if (v.getId() == R.id.txtArea) {
            //区
            this.startActivityForResult2(JxcThreeStageActivity.class, REQUEST_AREA);
        }
    }


    /**
     * Copies the widget text into the fields, then checks them in a fixed order and shows a toast
     * for the first failure, returning false at once. Contact, company, level label, mobile, bank
     * name, account holder and account number are required. Phone, email, address and remark are
     * checked only when filled.
     */
    private Boolean initContext() {

        province = provinceText.getText().toString();
        city = cityText.getText().toString();
        area = areaText.getText().toString();

        address = addressEdit.getText().toString();
        email = emailEdit.getText().toString().trim();
        mobile = mobileEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        fax = faxEdit.getText().toString();

        bankName = bankNameEdit.getText().toString();
        bankAccountName = bankPersonEdit.getText().toString();
        bankAccountNo = bankNumberEdit.getText().toString();
        remark = remarkEdit.getText().toString();

        customerName = customerNameEdit.getText().toString();
        personCharge = personChargeEdit.getText().toString();

        Boolean flag = true;

        // Contact and company must be non-empty and pass the Chinese-or-alphanumeric check, so a
        // name with punctuation or spaces may be refused.
        if (!EmptyChecker.isNotEmpty(personCharge)) {
            ToastUtils.showToast(activity, "请输入联系人");
            return false;
        } else if (!RegexValidator.isChineseOrAlnum(personCharge)) {
            ToastUtils.showToast(activity, "姓名请输入中英文");
            return false;
        }
        //必填校验
        if (!EmptyChecker.isNotEmpty(customerName)) {
            ToastUtils.showToast(activity, "请输入公司");
            return false;
        } else if (!RegexValidator.isChineseOrAlnum(customerName)) {
            ToastUtils.showToast(activity, "公司请输入中英文");
            return false;
        }
        //校验
        if(!EmptyChecker.isNotEmpty(customerTypeText.getText().toString().trim())){
            // The level is treated as chosen when its label has text, not when distributionLevelId
            // is set.
            ToastUtils.showToast(activity, "请选择分销商等级");
            return false;
        }

        // A landline is optional, but a non-empty value must pass isValidPhone.
        if (EmptyChecker.isNotEmpty(phone)) {
            //选填
            if (!RegexValidator2.isValidPhone(phone)) {
                ToastUtils.showToast(activity, "固定电话格式不正确");
                flag = false;
                return false;
            }
        }

        // Mobile is required and must pass isValidMobile; the first failure returns without
        // checking later fields.
        if (!EmptyChecker.isNotEmpty(mobile)) {
            ToastUtils.showToastResId(activity, R.string.add_customer_mobile_input);
            return false;
        } else if (!RegexValidator2.isValidMobile(mobile)) {
            ToastUtils.showToast(activity, "手机号码格式不正确");
            flag = false;
            return false;
        }
        if (EmptyChecker.isNotEmpty(email)) {
            //选填
            if (!RegexValidator2.isValidEmail(email)) {
                ToastUtils.showToast(activity, "邮箱格式不正确");
                flag = false;
                return false;
            }
        }
        // A bank name must pass the character check and have at least 4 characters; a 2-character
        // name fails the length test.
        if (EmptyChecker.isNotEmpty(bankName)) {
            if (!RegexValidator.isChineseOrAlnum(bankName)) {
                ToastUtils.showToast(activity, "开户行请输入中英文");
                return false;
            } else if (bankName.length() < 4) {
                ToastUtils.showToast(activity, "开户行长度不正确");
                return false;
            }
        } else {
            ToastUtils.showToast(activity, "请输入开户行");
            return false;
        }
        // The account holder needs at least 2 characters, so a single character is refused after
        // passing the character check.
        if (EmptyChecker.isNotEmpty(bankAccountName)) {
            if (!RegexValidator.isChineseOrAlnum(bankAccountName)) {
                ToastUtils.showToast(activity, "户名请输入中英文");
                return false;
            } else if (bankAccountName.length() < 2) {
                ToastUtils.showToast(activity, "户名长度不正确");
                return false;
            }
        } else {
            ToastUtils.showToast(activity, "请输入户名");
            return false;
        }

        // The account number is only length-checked: "1234" (4 characters) is refused, "12345"
        // passes.
        if (EmptyChecker.isNotEmpty(bankAccountNo)) {
            if (bankAccountNo.length() < 5) {
                ToastUtils.showToast(activity, "银行账户长度不正确");
                return false;
            }
        } else {
            ToastUtils.showToast(activity, "请输入银行账户");
            return false;
        }
        // The address is optional, but when present it needs at least 5 characters.
        if (EmptyChecker.isNotEmpty(address)) {
            if (address.length() < 5) {
                ToastUtils.showToast(activity, "详细地址长度不正确");
                return false;
            }
        }
        if (EmptyChecker.isNotEmpty(remark)) {
            //选填
            if (!RegexValidator.isChineseOrAlnum(remark)) {
                ToastUtils.showToast(activity, "备注请不要输入特殊字符");
                return false;
            }
        }
        // Reached only when no check above returned false.
        return flag;
    }

    /**
     * Builds the request map and a matching Customer in parallel from the fields set by
     * initContext, then posts the map to the save endpoint. It does nothing if validation fails.
     */
    private void submit() {
        if (this.initContext()) {
            customer = new Customer();
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("province",province);
            customer.setProvince(province);

            paramMap.put("city",city);
            customer.setCity(city);

            paramMap.put("area",area);
            customer.setArea(area);


            paramMap.put("address",address);
            customer.setAddress(address);

            paramMap.put("email",email);
            customer.setEmail(email);

            paramMap.put("telephone",mobile);
            customer.setTelephone(mobile);

            paramMap.put("phone",phone);
            customer.setPhone(phone);

            paramMap.put("fax",fax);
            customer.setFax(fax);


            // The list screen queries distributors with ntype "4", so saving with this value makes
            // the record appear in that list.
            paramMap.put("ntype","4");

            //银行账户
            paramMap.put("deposit_bank",bankName);
            customer.setDeposit_bank(bankName);

            paramMap.put("account",bankAccountName);
            customer.setAccount(bankAccountName);

            paramMap.put("account_no",bankAccountNo);
            customer.setAccount_no(bankAccountNo);

            paramMap.put("remark",remark);
            customer.setRemark(remark);

            paramMap.put("name",customerName);
            customer.setName(customerName);

            // The user id, erp id and user name come from the signed-in session, not from the
            // form.
            paramMap.put("userId", UserSession.getUser(activity).getId());
            paramMap.put("erpId", UserSession.getUser(activity).getErpId());
            paramMap.put("distributionLevelId", distributionLevelId);
            customer.setDistributionLevelId(distributionLevelId);

            paramMap.put("customerTypeId",customerTypeId);
            customer.setCustomerTypeId(customerTypeId);

        //联系人
            paramMap.put("psersoncharge",personCharge);
            customer.setPsersoncharge(personCharge);

            // The level label is copied from the screen text, while the id sent comes from
            // distributionLevelId.
            customer.setDistributionLevelName(customerTypeText.getText().toString().trim());

            // 分销区域
            if (EmptyChecker.isNotEmpty(areaNameEdit.getText().toString())) {
                // Left out of both the map and the Customer when blank.
                customer.setDistributionArea(areaNameEdit.getText().toString().trim());
                paramMap.put("distributionArea", areaNameEdit.getText().toString().trim());
            }

            paramMap.put("byUsername", UserSession.getUser(activity).getUsername());

              //编辑
            if (EmptyChecker.isNotEmpty(customerId)) {
                //判断更新操作
                paramMap.put("id", customerId);
                // Only in edit mode; without an id the server request carries no "id" key and
                // creates a new record.
                customer.setId(customerId);
            }
            // The handler gets this activity twice and deals with the server's reply; the post
            // itself returns nothing here.
            ApiClient.getInstance(this).post(StorageConstants.ERP_WEB_URL + "/institution/save", paramMap, new DistributionAddResultHandler(this, this));
        }

    }



    /**
     * Each block checks only the request code and that data is non-empty; the result code is not
     * read, so any non-empty data is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

//      获取地址
        if (requestCode == REQUEST_AREA && EmptyChecker.isNotEmpty(data)) {
            String province = data.getExtras().getString("province");
            String city = data.getExtras().getString("city");
            String area = data.getExtras().getString("area");

            provinceText.setText(province);
            cityText.setText(city);
            areaText.setText(area);

        }

        // 客户类型
        if (requestCode == REQUEST_LEVEL && EmptyChecker.isNotEmpty(data)) {

            // A CustomerType under "type_data" sets the type id and label. The next block, which
            // checks the same code, can then replace the label with a level name.
            CustomerType customerType = (CustomerType) data.getSerializableExtra("type_data");
            if (EmptyChecker.isNotEmpty(customerType)) {
                this.customerTypeId = customerType.getId();
                customerTypeText.setText(customerType.getName());
            }
        }

        // 区域分销商等级
        if (requestCode == REQUEST_LEVEL && EmptyChecker.isNotEmpty(data)) {
            // A level under "distributionlevel" sets both the label and distributionLevelId; if
            // absent, the label set above stays.
            distributionLevel = (DistributonLevel) data.getSerializableExtra("distributionlevel");
            if (EmptyChecker.isNotEmpty(distributionLevel)) {
                // 显示等级的文字信息
                customerTypeText.setText(distributionLevel.getLevelName());
                // 保存levelId
                distributionLevelId = distributionLevel.getId();
            }

        }
    }

    /**
     * Static entry that just forwards to callSubmit, giving outside code a second name for the
     * same private submit.
     */
    public static void submitForm(JxcBasicDistributionAddActivity activity) { callSubmit(activity); }
}
