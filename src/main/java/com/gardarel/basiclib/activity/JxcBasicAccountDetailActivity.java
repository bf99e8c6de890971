/*
 * Shows one settlement account passed in the launching intent and offers edit and delete through a
 * drop-down popup. initData fills four text views from the account and attaches a listener built
 * with this activity to the title bar's right image button. The public static helpers let outside
 * classes holding this activity open and read the popup, start another screen for a result and
 * send the delete request. The account id kept from the intent is what the delete request sends.
 * Returning from a request made with REQUEST_CODE_UPDATE closes this screen.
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
import com.gardarel.basiclib.model.Account;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountDeleteCallback;
import unnamed.AccountDetailDeleteClickListener;
import unnamed.AccountDetailEditListener;
import unnamed.AccountDetailOpenListener;
import unnamed.ApiClient;
import unnamed.LogUtils;
import unnamed.ScreenUtils;
import unnamed.StorageConstants;
import unnamed.UserSession;

public class JxcBasicAccountDetailActivity extends BerActivity {
	public static final int REQUEST_CODE_UPDATE = 5001;
	public static final int REQUEST_CODE_DELETE = 6002;

	public Account account;

	public ImageButton rightButton3;
	TextView accountNameView;
	TextView accountNumView;
	TextView accountManView;
	TextView accountTypeView;
	/**
	 * Null until an Account arrives under "intent_data"; deleteAccount sends nothing while it is
	 * null or empty.
	 */
	private String accountId;
	private PopupWindow popupWindow;
	private View popupView;

	@Override
	public void initData() {
		setContentView(R.layout.jxc_basic_account_detail_activity);

		setTitleBarWithImage("结算账户详情", R.mipmap.icon_more, null, null);

		rightButton3 = (ImageButton) findViewById(R.id.imbRight);

		accountNameView = (TextView) findViewById(R.id.txtAccountName);
		accountNumView = (TextView) findViewById(R.id.txtAccountNum);
		accountManView = (TextView) findViewById(R.id.txtAccountMan);
		accountTypeView = (TextView) findViewById(R.id.txtAccountType);

		// Without the extra, the views keep their layout text and no id is stored, but the popup
		// button is still wired by initContext below.
		if (getIntent().hasExtra("intent_data")) {
			LogUtils.logInfo("intent 进入");
			this.account = (Account) intentExtras.getSerializable("intent_data");

			if (this.account != null) {
				accountId = this.account.getId();
				LogUtils.logErrorWithTag("product", account.toString());
				bindAccount(this.account);
			}
		}
		initContext();
	}

	private void bindAccount(Account account) {

		accountNameView.setText(account.getName());
		accountManView.setText(account.getAccountName());
		accountNumView.setText(account.getAccountNo());
		// A missing account type shows as an empty string instead of failing on getName().
		accountTypeView.setText(account.getAccountType() == null ? "" : account.getAccountType().getName());
	}

	private void initContext() {
		rightButton3.setOnClickListener(new AccountDetailOpenListener(this));
	}

	private void showMorePopup(View view) {
		// The popup and its view are built on the first call only and reused afterwards, so its
		// size is fixed from that first call.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.add_undo_popup, null);

			// Rounds 50dp to pixels: at density 3.0 this is 150.5, cast down to 150, and the popup
			// is two such rows tall, 300 pixels.
			int itemHeight = (int) (50 * appContext.getResources().getDisplayMetrics().density + 0.5f);// 50dp换算成像素,每项一倍高度

			// The width divides as integers before scaling: a 1080-pixel screen gives 1080 / 10 =
			// 108, times 3.8 is 410.4, cast down to 410 pixels.
			popupWindow = new PopupWindow(popupView, (int) (ScreenUtils.getScreenWidth(this) / 10 * 3.8), itemHeight * 2);
		}

		LinearLayout lineUpdate = (LinearLayout) popupView.findViewById(R.id.linerUpdate);
		LinearLayout lineDelete = (LinearLayout) popupView.findViewById(R.id.linerDelete);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// In ARGB, 0xb0000000 is black with alpha 0xb0, a translucent backdrop behind the two
		// rows.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(dw);

		int xoff = ScreenUtils.getScreenWidth(this) / 10 * 3;
		int realX = xoff - xoff * 2;// 负值

		// Anchors the popup below the tapped view, shifted 10 pixels to the right.
		popupWindow.showAsDropDown(view, 10, 0);
		// The row listeners are set again on every show, each built with this activity.
		lineUpdate.setOnClickListener(new AccountDetailEditListener(this));
		lineDelete.setOnClickListener(new AccountDetailDeleteClickListener(this));
	}

	// 删除结算账户
	private void deleteAccount() {

		if (!TextUtils.isEmpty(accountId)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", accountId);
			// erp_id comes from the logged-in user; the reply goes to AccountDeleteCallback, which
			// is given this activity twice.
			params.put("erp_id", UserSession.getUser(activity).getErpId());
			ApiClient.getInstance(this).post(StorageConstants.ERP_WEB_URL + "/account/delete_by_id", params,
					new AccountDeleteCallback(this, this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any return from a screen started with REQUEST_CODE_UPDATE closes this activity, whatever
		// the result code or data; other request codes do nothing here.
		if (requestCode == REQUEST_CODE_UPDATE) {
			activity.finish();

		}
	}

	/**
	 * Static bridges that hand private members to classes holding this activity, such as the
	 * listeners created with it.
	 */
	public static void invokeShowMorePopup(JxcBasicAccountDetailActivity a, View view) { a.showMorePopup(view); }

	public static PopupWindow getPopupWindow(JxcBasicAccountDetailActivity a) { return a.popupWindow; }

	public static void launchActivityWithBundle(JxcBasicAccountDetailActivity a, Class<?> cls, Bundle extras, int requestCode) { a.startActivityForResultWithExtras(cls, extras, requestCode); }

	public static void invokeDeleteAccount(JxcBasicAccountDetailActivity a) { a.deleteAccount(); }
}
