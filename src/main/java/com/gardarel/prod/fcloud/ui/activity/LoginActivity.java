/*
 * Signs the user in and leads on to registration and password recovery. The login button trims
 * both fields, checks them in validateCredentials, and hashes the password with Md5Utils.encrypt.
 * It then posts the username and hash to /guser/login with a LoginSuccessCallback. patternCallback
 * uses the same per-user PrefsHelper keys as the guide screen. Its release forwards the intent
 * extras, while laterSet forwards the extras field set through setExtras. Static helpers let
 * outside code start activities from this one, store extras and fetch the callback.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.ClearEditText;
import com.gardarel.prod.fcloud.R;
import com.selrelio.callback.IPatternCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CacheHelper;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import unnamed.LoginCallback3;
import unnamed.LoginSuccessCallback;
import unnamed.LogoutDialog;
import unnamed.Md5Utils;
import unnamed.PrefsHelper;
import unnamed.RegexValidator2;
import unnamed.RuntimeConfig;
import unnamed.ToastUtils;
import unnamed.UserSession;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.login_activity)
public class LoginActivity extends BerActivity {

	@ViewInject(R.id.edtUsername)
	private ClearEditText usernameEdit;

	@ViewInject(R.id.edtPassword)
	private ClearEditText passwordEdit;

	@ViewInject(R.id.btnLogin)
	private ImageView loginButton;

	@ViewInject(R.id.relHead)
	private RelativeLayout headLayout;

	private String applyType = "";
	/**
	 * Set only through setExtras and forwarded by laterSet and launchActivityTwo; it stays null
	 * until setExtras is called.
	 */
	private Bundle extras;


	private IPatternCallback patternCallback = new IPatternCallback() {
		
		@Override
		public boolean isCreate() {
			return UserSession.getUser(getApplicationContext()).getUsername()
					.equals(PrefsHelper.getInstance(getApplicationContext())
							.getString(UserSession.getUser(getApplicationContext()).getUsername()));
		}

		@Override
		public String getPatternStr() {
			return PrefsHelper.getInstance(getApplicationContext()).getString(UserSession.getUser(getApplicationContext()).getUsername()+ "pattern_string");
		}

		@Override
		public void release() {
			PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername()+"retry", 0);
			// Extras are forwarded only when both the intent and its extras are non-empty;
			// otherwise MainActivity opens without them.
			if (!EmptyChecker.isNotEmpty(activity.getIntent()) || !EmptyChecker.isNotEmpty(activity.getIntent().getExtras())) {
				startActivity2(MainActivity.class);
			} else {
				startActivityWithExtras(MainActivity.class, activity.getIntent()
						.getExtras());
			}
		}

		@Override
		public void setPatternStr(String patternStr) {
			// Same key scheme as GuideActivity: the pattern goes under username+"pattern_string",
			// and the username is stored under itself so that isCreate turns true.
			PrefsHelper.getInstance(getApplicationContext()).put(UserSession.getUser(getApplicationContext()).getUsername()+"pattern_string", patternStr);
			PrefsHelper.getInstance(getApplicationContext()).put(UserSession.getUser(getApplicationContext()).getUsername(),
					UserSession.getUser(getApplicationContext()).getUsername());
			CacheHelper.getInstance(appContext).put(UserSession.getUser(getApplicationContext()).getUsername(),UserSession.getUser(getApplicationContext()).getUsername());
		}

		@Override
		public void laterSet() {
			
			// Unlike release, this takes its extras from the field rather than from the intent.
			startActivityWithExtras(MainActivity.class, extras);
		}

		@Override
		public void forgetPattern(Activity activity) {
			
			LogoutDialog.showClearPatternDialog(LoginActivity.this, activity,UserSession.getUser(appContext).getUsername());
		}

		@Override
		public void otherLogin() {
			
			startActivity2(LoginActivity.class);
			
		}

		@Override
		public boolean isChangePattern() {
			return false;
		}

		@Override
		public void saveRetryCounts(int retry) {

			PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername()+"retry", retry);
		}

		@Override
		public int getRetryCounts() {
			// Reads the key that saveRetryCounts and release write, username+"retry".
			return PrefsHelper.getInstance(appContext).getInt(UserSession.getUser(appContext).getUsername()+"retry");
		}
	};

	public static void openActivityWithExtras(LoginActivity loginActivity,
			Class<?> clazz, Bundle extras) {
		loginActivity.startActivityWithExtras(clazz, extras);

	}

	public static void launchActivityOne(LoginActivity loginActivity,
			Class<?> clazz) {
		// launchActivityOne and launchActivityThree both start the class with no extras;
		// launchActivityTwo passes the stored extras.
		loginActivity.startActivity2(clazz);

	}

	public static void launchActivityTwo(LoginActivity loginActivity,
			Class<?> clazz) {
		loginActivity.startActivityWithExtras(clazz, loginActivity.extras);

	}

	public static void launchActivityThree(LoginActivity loginActivity,
			Class<?> clazz) {
		loginActivity.startActivity2(clazz);

	}

	public static Bundle setExtras(LoginActivity loginActivity, Bundle extras) {
		loginActivity.extras = extras;
		return extras;
	}

	public static IPatternCallback getPatternCallback(LoginActivity loginActivity) {
		return loginActivity.patternCallback;
	}

	@Override
	public void initData() {
		applyType = getStringExtra2("apply");
		// Prefills the last username kept in UserSession, if there is one; the password field
		// stays empty.
		if (EmptyChecker.isNotEmpty(UserSession.getUserName(activity))) {
			usernameEdit.setText(UserSession.getUserName(activity));
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Any non-null "logout" extra counts. Back then opens MainActivity and finishes, and
		// returning true stops the default Back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& this.getStringExtra2("logout") != null) {
			startActivity2(MainActivity.class);
			finish();
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	/**
	 * 登录验证
	 * 
	 * @return boolean
	 */
	private boolean validateCredentials(String userId, String password) {
		// Checks run in order and stop at the first failure, each with its own toast: empty
		// username, empty password, username length, then the password rule. Username length must
		// be 3 to 20 inclusive, so "ab" fails and "abc" passes.
		boolean flag = false;
		if (!EmptyChecker.isNotEmpty(userId)) {
			ToastUtils.showToast(appContext, getString(R.string.username_not_empty));
		} else if (!EmptyChecker.isNotEmpty(password)) {
			ToastUtils.showToastResId(this, R.string.password_not_empty);

		} else if (((userId.length() < 3 || userId.length() > 20))) {
			ToastUtils.showToast(appContext, getString(R.string.username_not_ok));
		} else if (!RegexValidator2.isPasswordValid(password)) {
			ToastUtils.showToastResId(this, R.string.pwd_length);
		} else {
			flag = true;
		}
		return flag;
	}

	@Event(value = {R.id.btnLogin,R.id.txtLoginUserId,R.id.txtRegister,R.id.tv_forgetpwd })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnLogin:
			// Both values are trimmed, so leading or trailing spaces never reach validation or the
			// hash.
			String username = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			if (validateCredentials(username, password)) {
				// Only the result of Md5Utils.encrypt is sent; the typed password is replaced
				// before loginRequest runs.
				password = Md5Utils.encrypt(password);
				loginRequest(username, password);
			}
			break;
		// This id and txtRegister both open RegisterActivity.
		case R.id.txtLoginUserId:
			startActivity2(RegisterActivity.class);
			break;
		case R.id.txtRegister:
			startActivity2(RegisterActivity.class);
			break;
		case R.id.tv_forgetpwd:
			// Opens the screen where the phone number and security code are entered.
			startActivity2(ForgetPSWDActivity.class);
			break;
		default:
			break;
		}
	}

	class ReimbursementItem {

		private String itemId;

		private int amount;

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public int getAmount() {
			return amount;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

	}
	private void initContext() {

		List<ReimbursementItem> dataList = new ArrayList<ReimbursementItem>();
		ReimbursementItem item = new ReimbursementItem();
		item.setAmount(100);
		item.setItemId("00000000-0000-0000-0000-000000000001");

		dataList.add(item);

		ApiClient apiClient = ApiClient.getInstance(activity);
		Map<String,Object> params = new HashMap<>();
		params.put("title", "ceshisdfs");
		params.put("reimbursementAmount", 111);
		params.put("auditor", "test567");
		params.put("auditorId", "00000000-0000-0000-0000-000000000001");
		params.put("remark", "zheshibeizhu");
		params.put("projectName", "");
		params.put("projectId", "");
		params.put("imgs", "");
		params.put("dataList", dataList);
		params.put("erpid", "00000000-0000-0000-0000-000000000001");
		params.put("userid", "00000000-0000-0000-0000-000000000002");
		String url = "http://203.0.113.29/reimbursement-web/reimbursement/saveInfo";
		apiClient.post(url, params, new LoginCallback3(this, this));
	}

	private long parseTime(String date) {
		SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			time = myFmt2.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	private void loginRequest(String username, String password) {
		ApiClient apiClient = ApiClient.getInstance(activity);
		String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/login";
		Map<String,Object> params = new HashMap<>();
		params.put("username", username);
		params.put("password", password);
		// The callback receives the username and the hashed password, not the typed one.
		apiClient.post(url,params, new LoginSuccessCallback(this, this, username, password));
	}
}
