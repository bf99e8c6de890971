/*
 * Shows a customer's birthday and a switch for its reminder, and saves the switch state by posting
 * the whole customer record again. initData reads a serializable Customer from the intent's
 * "customer" extra. The birthday text and switch state are filled, and the switch listener
 * attached, only when that customer has a non-empty birthday. saveBirthdaySetting reads the switch
 * at call time, so it must run after the switch has changed. The static onRemindToggled and
 * getRemindToggle let code outside the class trigger that save and read the switch, and the
 * activity stays registered with the preference manager from onCreate until releaseResources.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BirthdaySettingCallback;
import unnamed.BirthdaySwitchListener;
import unnamed.PreferenceManager;
import unnamed.UserSession;

public class JxcBasicBirthdaySettingActivity extends BerActivity
{

	private TextView birthdayText;
	private ToggleButton toggleButton;
	private Customer customer;


	@Override
	public void initData()
	{
		setContentView(R.layout.jxc_basic_birthday_setting_activity);
		setTitleBarWithImage(getString(R.string.add_customer_birthday_warn_setting), 0, null, null);
		
		birthdayText = (TextView) findViewById(R.id.birdthday);
		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		
		Intent intent = getIntent();
        if (intent.getExtras() != null) 
        {
        	// Without this extra, customer stays null and the screen keeps its layout defaults.
        	customer = (Customer) intent.getExtras().get("customer");
            if(!TextUtils.isEmpty(customer.getBirthdayStr()))
            {
            	birthdayText.setText(customer.getBirthdayStr());
            	toggleButton.setOnToggleChanged(new BirthdaySwitchListener(this));
            	// The switch starts at the stored flag, so saving an unchanged switch sends the
            	// same value back.
            	if(customer.isOpenBirthdayRemind())
            	{
            		toggleButton.setToggleOn();
            	}
            	else
            	{
            		toggleButton.setToggleOff();
            	}
            }
        }
	}

	/**
	 * Sends every customer field again, not only the reminder flag, to the same /institution/save
	 * endpoint the add and edit form uses, together with the customer's id. The user id, ERP id
	 * and username come from the session on each call.
	 */
	private void saveBirthdaySetting()
	{
		Map<String,Object> params = new HashMap<String , Object>();
		params.put("province", customer.getProvince());
		params.put("city", customer.getCity());
		params.put("area", customer.getArea());
		params.put("address", customer.getAddress());
		params.put("email", customer.getEmail());
		params.put("telephone", customer.getTelephone());
		params.put("phone", customer.getPhone());
		params.put("fax", customer.getFax());
		params.put("ntype","1");
		params.put("deposit_bank", customer.getDeposit_bank());
		params.put("account", customer.getAccount());
		params.put("account_no", customer.getAccount_no());
		params.put("remark", customer.getRemark());
		params.put("name", customer.getName());
		params.put("userId",UserSession.getUser(activity).getId());
		params.put("erpId",UserSession.getUser(activity).getErpId());
		params.put("customerTypeId", customer.getCustomerTypeId());
		params.put("psersoncharge", customer.getPsersoncharge());
		params.put("byUsername",UserSession.getUser(activity).getUsername());
		params.put("birthdayStr",customer.getBirthdayStr());
		params.put("id",customer.getId());
		// Taken from the switch, not from customer, so the request carries the position the switch
		// has now.
		params.put("isOpenBirthdayRemind", toggleButton.isToggleOn());

		ApiClient.getInstance(this).post(AppConfig.ERP_WEB_URL + "/institution/save", params, new BirthdaySettingCallback(this, this));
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

	public static ToggleButton getRemindToggle(JxcBasicBirthdaySettingActivity a) { return a.toggleButton; }

	public static void onRemindToggled(JxcBasicBirthdaySettingActivity a) { a.saveBirthdaySetting(); }
}
