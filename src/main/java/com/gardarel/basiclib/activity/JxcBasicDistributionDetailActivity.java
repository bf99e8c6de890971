/*
 * Shows one distributor's saved fields as read-only text and offers edit and delete from a pop-up
 * menu. initData reads the Customer passed in the intent and fills the labels, then wires the
 * title bar's more button. The public static helpers let listener classes outside this file open
 * the menu, start other screens, delete the record and reach the pop-up. After a refresh result
 * the screen passes REQUEST_REFRESH back to its caller and closes.
 */
package com.gardarel.basiclib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import unnamed.DistributionDeleteClickListener;
import unnamed.DistributionDeleteResultHandler;
import unnamed.DistributionDetailEditClickListener;
import unnamed.DistributionDetailEditOpenListener;
import unnamed.EmptyChecker;
import unnamed.ScreenUtils;
import unnamed.StorageConstants;

/**
 * 分销商信息
 */
public class JxcBasicDistributionDetailActivity extends BerActivity {

    public ImageButton moreButton;
    TextView customerNameText;
    LinearLayout customerTypeLayout;
    LinearLayout areaLayout;
    TextView customerAreaText;
    TextView personChargeText; //负责人

    TextView extraText;
    TextView phoneText;
    TextView mobileText;
    TextView mailText;
    TextView faxText;

    TextView bankNameText;
    TextView bankNumberText;

    TextView bankPersonText;
    TextView provinceText;
    TextView cityText;
    TextView areaText;

    TextView addressText;
    TextView remarkText;

    TextView customerTypeText;

    /**
     * Holds the customer from the intent; stays null when the extra is missing.
     */
    public Customer customer;

    /**
     * Same literal as the add screen's key, so the Customer can be passed between the two screens
     * under either constant.
     */
    public static final String CUSTOMER_DATA_KEY = "customer_data ";

    /**
     * Needed by deleteCustomer; when no customer was passed it stays null and delete sends
     * nothing.
     */
    private String customerId;
    /**
     * Same value as the list screen's refresh code, which reloads that list when a result arrives
     * for this code.
     */
    public static final int REQUEST_REFRESH = 5001;
    public final static int REQUEST_EDIT = 6002;


    /**
     * Created on the first showPopupMenu call and reused afterwards; getPopupWindow returns null
     * until then.
     */
    private PopupWindow popupWindow;

    private View popupView;

    // 供外部监听器访问
    public static PopupWindow getPopupWindow(JxcBasicDistributionDetailActivity activity) {
        return activity.popupWindow;
    }

    public static void callShowPopupMenu(JxcBasicDistributionDetailActivity activity, View view) {
        activity.showPopupMenu(view);
    }

    public static void callStartActivityForResult(JxcBasicDistributionDetailActivity activity, Class cls, Bundle bundle, int requestCode) {
        activity.startActivityForResultWithExtras(cls, bundle, requestCode);
    }

    public static void callDeleteCustomer(JxcBasicDistributionDetailActivity activity) {
        activity.deleteCustomer();
    }

    /**
     * Binds the labels, shows the level and area rows, and fills them from the intent's Customer
     * before wiring the more button.
     */
    @Override
    public void initData() {
        setContentView(R.layout.jxc_basic_supply_detail_activity);
        setTitleBarWithImage("分销商详情", R.mipmap.icon_more, null, null);
        moreButton = (ImageButton) findViewById(R.id.imbRight);

        customerNameText = (TextView) findViewById(R.id.txtCustomerName);

        provinceText = (TextView) findViewById(R.id.txtProvince);
        bankPersonText = (TextView) findViewById(R.id.txtBankPerson);
        bankNumberText = (TextView) findViewById(R.id.txtBankNumber);
        bankNameText = (TextView) findViewById(R.id.txtBankName);

        faxText = (TextView) findViewById(R.id.txtFax);
        mailText = (TextView) findViewById(R.id.txtMail);
        mobileText = (TextView) findViewById(R.id.txtMobile);
        phoneText = (TextView) findViewById(R.id.txtPhone);
        personChargeText = (TextView) findViewById(R.id.txtPersonCharge);

        remarkText = (TextView) findViewById(R.id.txtRemark);
        addressText = (TextView) findViewById(R.id.txtAddress);
        areaText = (TextView) findViewById(R.id.txtArea);
        cityText = (TextView) findViewById(R.id.txtCity);

        customerTypeLayout = (LinearLayout) findViewById(R.id.linearCustomerType);
        customerTypeText = (TextView) findViewById(R.id.txtCustomerType);
        customerTypeLayout.setVisibility(View.VISIBLE);

        customerAreaText = (TextView) findViewById(R.id.txtCustomerArea);
        areaLayout = (LinearLayout) findViewById(R.id.linearCustomerArea);
        areaLayout.setVisibility(View.VISIBLE);

        // The record is only displayed when the intent carries the key and the value is non-null.
        if (getIntent().hasExtra(CUSTOMER_DATA_KEY)) {
            this.customer = (Customer) this.intentExtras
                    .getSerializable(CUSTOMER_DATA_KEY);
            if (customer != null) {
                customerId = customer.getId();
                fillCustomer(customer);
            }
        }

        initContext();
    }

    /**
     * Copies each Customer field to its label; the level and area fields go to the two rows made
     * visible in initData.
     */
    private void fillCustomer(Customer customer) {
        customerNameText.setText(customer.getName());

        String rebate = "" +customer.getRebate();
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

        customerTypeText.setText(customer.getDistributionLevelName());
        customerAreaText.setText(customer.getDistributionArea());
    }


    private void initContext() {


        moreButton.setOnClickListener(new DistributionDetailEditClickListener(this));

    }

    /**
     * The pop-up view is inflated once and kept, but the row listeners are set again on every
     * show.
     */
    private void showPopupMenu(View view) {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.add_undo_popup, null);
            float scale = this.appContext.getResources().getDisplayMetrics().density;
            // Turns 50 dp into pixels and rounds: at density 3.0 this gives 150 px, and the window
            // below is 300 px tall for the two rows.
            int height = (int) (scale * 50 + 0.5f); // dp --> px
            // Integer division comes first: on a 1080 px wide screen, 1080 / 10 = 108, and 108 *
            // 3.8 = 410.4, which truncates to 410 px.
            int width = (int) ((ScreenUtils.getScreenWidth(this) / 10) * 3.8);
            popupWindow = new PopupWindow(popupView, width, height * 2);
        }
        LinearLayout upDateLayout = (LinearLayout) popupView
                .findViewById(R.id.linerUpdate);
        LinearLayout deleteLayout = (LinearLayout) popupView
                .findViewById(R.id.linerDelete);
        // Focusable and outside-touchable together with the background set below let a tap outside
        // the menu close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
//		 设置背景颜色，变暗
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        int offsetX = 0;
        int offsetY = 0;
        int width = ScreenUtils.getScreenWidth(this) / 10 * 3;
        int widthX = width * 2;
        offsetX = width - widthX;
        // 设置位置
        popupWindow.showAsDropDown(view, 10, offsetY);
        // 修改
        upDateLayout
                .setOnClickListener(new DistributionDetailEditOpenListener(this));
        // 删除
        deleteLayout
                .setOnClickListener(new DistributionDeleteClickListener(this));
    }

    /**
     * Skips the request when there is no id, so a screen opened without a customer cannot send a
     * delete.
     */
    private void deleteCustomer() {
        if (!TextUtils.isEmpty(customerId)) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("id", customerId);
            ApiClient.getInstance(this).post(StorageConstants.ERP_WEB_URL + "/institution/delete", paramMap,new DistributionDeleteResultHandler(this, this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this code is handled: with non-empty data the screen reports REQUEST_REFRESH as its
        // result and closes.
        if (requestCode == REQUEST_REFRESH && EmptyChecker.isNotEmpty(data)) {
            this.setResult(REQUEST_REFRESH);
            this.activity.finish();
        }
    }

    public static void showPopupMenuVia(JxcBasicDistributionDetailActivity activity, View view) { callShowPopupMenu(activity, view); }

    public static void startPageVia(JxcBasicDistributionDetailActivity activity, Class cls, Bundle bundle, int requestCode) { callStartActivityForResult(activity, cls, bundle, requestCode); }

    public static void deleteCustomerVia(JxcBasicDistributionDetailActivity activity) { callDeleteCustomer(activity); }
}
