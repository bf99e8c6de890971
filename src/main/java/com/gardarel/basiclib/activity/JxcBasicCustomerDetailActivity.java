/*
 * A read-only customer detail screen with edit and delete actions. initData fills the labels from
 * a serializable Customer in KEY_CUSTOMER_DATA and keeps its id. The title-bar button opens a
 * popup whose two rows carry the edit and delete listeners. deleteCustomer posts only that id to
 * the delete endpoint. The activity is registered with the preference manager between onCreate and
 * releaseResources, and its isOpenBirthdayRemind subscriber updates the reminder flag on the held
 * customer.
 */
package com.gardarel.basiclib.activity;

import android.content.Context;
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
import unnamed.CustomerDeleteCallback;
import unnamed.CustomerDetailActionListener;
import unnamed.CustomerDetailBirthdayListener;
import unnamed.CustomerDetailDeleteListener;
import unnamed.CustomerDetailEditListener;
import unnamed.EmptyUtils;
import unnamed.PreferenceManager;
import unnamed.RemindSubscribe;
import unnamed.ScreenUtils;

//客户详情
public class JxcBasicCustomerDetailActivity extends BerActivity
{
	/**
	 * Same key string as the add screen, trailing space included.
	 */
	public static final String KEY_CUSTOMER_DATA = "customer_data ";
	/**
	 * Checked as a request code in onActivityResult, and also passed back to the caller as the
	 * result code.
	 */
	public static final int RESULT_DELETED = 5001;
	public static final int REQUEST_UPDATE = 6002;
	private String customerId;

	private TextView birthdayRightText;

	private PopupWindow popupWindow;
	private View popupView;

	public ImageButton moreButton;

	TextView nameText;
	LinearLayout customerTypeLayout;
	TextView customerTypeText;
	TextView customerTypeLabel;//客户级别
	TextView personChargeText;
	TextView unusedText;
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
	TextView deleteText;
	
	
	
	public Customer customer;
	TextView birthdayText;
	LinearLayout birthdayLayout;



	
	/**
	 * 初始化数据
	 */
	
	
	
	@Override
	public void initData()
	{
		setContentView(R.layout.jxc_basic_supply_detail_activity);
		setTitleBarWithImage("客户详情", R.mipmap.icon_more, null, null);
		moreButton = (ImageButton) findViewById(R.id.imbRight);
		//客户名称
		nameText = (TextView) findViewById(R.id.txtCustomerName);
		//省
		provinceText = (TextView) findViewById(R.id.txtProvince);
		//户名
		bankPersonText = (TextView) findViewById(R.id.txtBankPerson);
		//银行账号
		bankNumberText = (TextView) findViewById(R.id.txtBankNumber);
		//开户行
		bankNameText = (TextView) findViewById(R.id.txtBankName);
		//传真
			faxText = (TextView) findViewById(R.id.txtFax);
		//客户级别
			customerTypeText = (TextView) findViewById(R.id.txtCustomerType);
		//邮箱
			mailText = (TextView) findViewById(R.id.txtMail);
		//手机号码
			mobileText = (TextView) findViewById(R.id.txtMobile);
		//固定电话
			phoneText = (TextView) findViewById(R.id.txtPhone);
			personChargeText = (TextView) findViewById(R.id.txtPersonCharge);

		//删除
			deleteText = (TextView) findViewById(R.id.txtDelete);
		//备注
			remarkText = (TextView) findViewById(R.id.txtRemark);
			
			customerTypeLayout = (LinearLayout) findViewById(R.id.linearCustomerType);

			customerTypeLabel = (TextView) findViewById(R.id.txtCustomerTyp);
			//详细地址
			addressText = (TextView) findViewById(R.id.txtAddress);
			areaText = (TextView) findViewById(R.id.txtArea);
			cityText = (TextView) findViewById(R.id.txtCity);

			birthdayText = (TextView) findViewById(R.id.txtCustomerBird);
			birthdayLayout = (LinearLayout) findViewById(R.id.linearCustomerBir);
			birthdayRightText = (TextView) findViewById(R.id.birdthday_right);
		customerTypeLayout.setVisibility(View.VISIBLE);
		customerTypeLabel.setText("客户级别");
		
		if (getIntent().hasExtra(KEY_CUSTOMER_DATA))
		{
            customer = (Customer) intentExtras.getSerializable(KEY_CUSTOMER_DATA);
            if (customer != null)
			{
				this.customerId = customer.getId();
				this.fillDetails(customer);
			}
        }
		bindMoreButton();
		birthdayLayout.setVisibility(View.VISIBLE);
		// The birthday row is always visible, but it gets a click listener only when the customer
		// has a birthday; otherwise its right-hand text is hidden.
		if(customer != null && !TextUtils.isEmpty(customer.getBirthdayStr()))
		{
			birthdayLayout.setOnClickListener(new CustomerDetailBirthdayListener(this));
		}
		else
		{
			birthdayRightText.setVisibility(View.GONE);
		}
		
		
	}

	private void fillDetails(Customer customer)
	{
		
		nameText.setText(customer.getName());//客户名称
		customerTypeText.setText(customer.getCustomerTypeName());//客户级别
		phoneText.setText(customer.getPhone());//固定电话
		mobileText.setText(customer.getTelephone());//手机号
		mailText.setText(customer.getEmail());//邮箱
		faxText.setText(customer.getFax());//传真
		bankNameText.setText(customer.getDeposit_bank());//开户行
		bankNumberText.setText(customer.getAccount_no());//银行账号
		bankPersonText.setText(customer.getAccount());//户名
		// An empty birthday leaves the layout's own text in place.
		if(!TextUtils.isEmpty(customer.getBirthdayStr()))
		{
			birthdayText.setText(customer.getBirthdayStr());
		}
		provinceText.setText(customer.getProvince());
		cityText.setText(customer.getCity());
		areaText.setText(customer.getArea());
		addressText.setText(customer.getAddress());
		remarkText.setText(customer.getRemark());
		personChargeText.setText(customer.getPsersoncharge());
	}

	private void bindMoreButton()
	{
		moreButton.setOnClickListener(new CustomerDetailActionListener(this));
	}

	/**
	 * The popup and its view are built only on the first call and then reused. Later calls set its
	 * flags, show it again and re-attach the row listeners.
	 */
	private void showMorePopup(View v)
	{
		if (popupWindow == null)
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.add_undo_popup, null);

			DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
			// Converts 50 dp to pixels and rounds: at density 3, 50 × 3 + 0.5 = 150.5 gives 150
			// px, so the two-row popup is 300 px tall. The width divides in int first, so a 1080
			// px screen gives 108 × 3.8 = 410 px.
			int pxValue = (int) (50 * dm.density + 0.5f);

			popupWindow = new PopupWindow(popupView, (int) (ScreenUtils.getScreenWidth(this) / 10 * 3.8), pxValue * 2);

		}
		LinearLayout btn_copy = (LinearLayout) popupView.findViewById(R.id.linerUpdate);
		LinearLayout btn_paste = (LinearLayout) popupView.findViewById(R.id.linerDelete);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside can dismiss the focusable popup.
		// 0xb0000000 is black with alpha 0xb0.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(dw);

		int width = ScreenUtils.getScreenWidth(this) / 10 * 3;
		int xxx = width - 2 * width;

		// Anchored below the tapped view and shifted 10 px to the right.
		popupWindow.showAsDropDown(v, 10, 0);

		btn_copy.setOnClickListener(new CustomerDetailEditListener(this));
		btn_paste.setOnClickListener(new CustomerDetailDeleteListener(this));
	}

	/**
	 * Nothing is posted when no customer id was received.
	 */
	public void deleteCustomer()
	{
		if (!TextUtils.isEmpty(customerId))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", customerId);
			ApiClient.getInstance(this).post(AppConfig.ERP_WEB_URL + "/institution/delete", params, new CustomerDeleteCallback(this, this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// When a child screen started with request code RESULT_DELETED returns data, this screen
		// passes the same code to its own caller and closes.
		if (requestCode == RESULT_DELETED && EmptyUtils.isNotEmpty(data))
		{
			this.setResult(RESULT_DELETED);
			activity.finish();
		}

	}
	/**
	 * The tag matches the isOpenBirthdayRemind key the birthday setting screen sends. Only the
	 * held Customer changes; the labels are not refreshed.
	 */
	@RemindSubscribe(tag = "isOpenBirthdayRemind")
	private void setOpenBirthdayRemind(boolean isOpen)
	{
		if(customer != null)
		{
			customer.setIsOpenBirthdayRemind(isOpen);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PreferenceManager.getInstance().register(this);
	}

	@Override
	protected void releaseResources()
	{
		super.releaseResources();
		PreferenceManager.getInstance().unregister(this);
	}
	
	public void showActionSheet(View v) { showMorePopup(v); }

	/**
	 * Null until the popup has been shown once.
	 */
	public PopupWindow getDialog() { return popupWindow; }

	/**
	 * Public wrappers that let listeners outside the class start screens with extras through the
	 * base activity.
	 */
	public void openPage(Class<?> cls, Bundle extras) { startActivityWithExtras(cls, extras); }

	public void openPageForResult(Class<?> cls, Bundle extras, int requestCode) { startActivityForResultWithExtras(cls, extras, requestCode); }
}
