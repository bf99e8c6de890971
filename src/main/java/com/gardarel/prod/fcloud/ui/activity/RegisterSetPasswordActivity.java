/*
 * Second registration step: shows the mobile number passed in from the previous screen, takes a
 * password twice with a show/hide eye per field, and registers the account with the passport
 * service. initData reads the intent extras first, then initContext attaches the two text
 * watchers. A click on the submit button runs validateInput, and only when it returns true does
 * submitRegister post the MD5 of the password, with the reply going to a
 * RegisterSetPasswordCallback built with this activity. Static accessors expose the intent extra,
 * the two show buttons and a start helper to code outside the class.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyUtils;
import org.xutils.view.annotation.ViewInject;
import unnamed.Md5Utils;
import org.xutils.view.annotation.Event;
import unnamed.RegexValidator2;
import unnamed.RegisterConfirmPasswordWatcher;
import unnamed.RegisterPasswordWatcher;
import unnamed.RegisterSetPasswordCallback;
import unnamed.RuntimeConfig;
import unnamed.ToastUtils;

//注册-设置密码
@ContentView(value = R.layout.set_password_activity)
public class RegisterSetPasswordActivity extends BerActivity{
	/**
	 * Filled from extra "11" and username from extra "22", but only when the intent carries "11";
	 * otherwise both are still null when submitRegister puts them in the request map.
	 */
	private String mobile;
	private String username;
	/**
	 * Set only at submit time from the first field, not during validation.
	 */
	private String password;
	/**
	 * String extra "33", read from outside the class through getIntentExtra; null if initData
	 * found no "11" extra.
	 */
	private String intentExtra;
	@ViewInject(R.id.setImportNunmer)
	private TextView mobileText;
	@ViewInject(R.id.edtSetPassword)
	private EditText passwordEdit;
	@ViewInject(R.id.edtAgeSetPassword)
	private EditText confirmPasswordEdit;
	@ViewInject(R.id.btnShowPassword)
	private ImageButton showPasswordButton;
	@ViewInject(R.id.btnHidePassword)
	private ImageButton hidePasswordButton;
	@ViewInject(R.id.btnAgeShowPassword)
	private ImageButton showConfirmButton;
	@ViewInject(R.id.btnAgeHidePassword)
	private ImageButton hideConfirmButton;
	@ViewInject(R.id.txtHint)
	private TextView hintText;
	//密码是否可见 默认为false
	private boolean passwordVisible=false;
	/**
	 * Kept apart from passwordVisible so each field switches on its own; both start masked as
	 * false.
	 */
	private boolean confirmPasswordVisible=false;
	/**
	 * Both watchers are created with this activity when the object is built, but only start
	 * listening once initContext attaches them.
	 */
	private TextWatcher passwordWatcher = new RegisterPasswordWatcher(this);
	private TextWatcher confirmWatcher = new RegisterConfirmPasswordWatcher(this);
	public static String getIntentExtra(RegisterSetPasswordActivity activity) {
		return activity.intentExtra;
	}
	/**
	 * Goes through the base class's startActivityWithExtras, so the bundle travels with the new
	 * screen.
	 */
	public static void launchActivity(RegisterSetPasswordActivity activity, Class activityClass, Bundle bundle) {
		activity.startActivityWithExtras(activityClass, bundle);
	}
	public static ImageButton getShowPasswordButton(RegisterSetPasswordActivity activity) {
		return activity.showPasswordButton;
	}
	public static ImageButton getShowConfirmButton(RegisterSetPasswordActivity activity) {
		return activity.showConfirmButton;
	}

	@Override
	public void initData() {
		setTitleBar(R.string.register, 0, null, null);
		// All three extras are read only when "11" is present; without it mobileText keeps
		// whatever the layout sets.
		if (getIntent().hasExtra("11")) {
			mobile = (String) getSerializableExtra2("11");
			username = (String) getSerializableExtra2("22");
			intentExtra = getStringExtra2("33");
			mobileText.setText(mobile);
		}
		// Runs whether or not the extras were present, so the watchers are attached on every
		// start.
		initContext();
	}
	
	public void initContext(){
		passwordEdit.addTextChangedListener(passwordWatcher);
		// Each call adds another listener, so calling initContext a second time would register
		// both watchers twice.
		confirmPasswordEdit.addTextChangedListener(confirmWatcher);;
	}
	
	/**
	 * xUtils binds this to the five ids. For each eye pair, the tapped button is hidden and its
	 * partner shown before the field's mode flips. For example, tapping btnShowPassword hides it,
	 * shows btnHidePassword, and turns passwordVisible from false to true.
	 */
	@Event(value = {R.id.btnShowPassword, R.id.btnHidePassword, R.id.btnAgeShowPassword, R.id.btnAgeHidePassword, R.id.btnSetPassword})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.btnShowPassword:
			swapButtonVisibility(showPasswordButton, hidePasswordButton);
			togglePasswordVisibility(passwordEdit);
			break;
		case R.id.btnHidePassword:
			swapButtonVisibility(hidePasswordButton, showPasswordButton);
			togglePasswordVisibility(passwordEdit);
			break;
		case R.id.btnAgeShowPassword:
			swapButtonVisibility(showConfirmButton, hideConfirmButton);
			toggleConfirmPasswordVisibility(confirmPasswordEdit);
			break;
		case R.id.btnAgeHidePassword:
			swapButtonVisibility(hideConfirmButton, showConfirmButton);
			toggleConfirmPasswordVisibility(confirmPasswordEdit);
			break;
		// A failed check only shows a message, and nothing is sent.
		case R.id.btnSetPassword:
			if(validateInput()){
				submitRegister();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The password is read again from the field, untrimmed, and the same MD5 goes into both
	 * password and confirmpwd, because validateInput has already required the two entries to be
	 * equal.
	 */
	private void submitRegister() {
		password = passwordEdit.getText().toString();
		ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/reg";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("username", username);
        params.put("password", Md5Utils.md5(password));
        params.put("confirmpwd", Md5Utils.md5(password));
        apiClient.post(url, params, new RegisterSetPasswordCallback(this,this));
	}

	/**
	 * INVISIBLE keeps the hidden button's space in the layout, so the partner can take its place
	 * without the row shifting.
	 */
	private void swapButtonVisibility(ImageButton current, ImageButton other) {
		current.setVisibility(View.INVISIBLE);
		other.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads its own flag rather than the buttons. The flag and the buttons stay in step only
	 * because each click changes both together. HideReturnsTransformationMethod shows plain text,
	 * PasswordTransformationMethod masks it, and postInvalidate asks for a redraw.
	 */
	private void togglePasswordVisibility(final EditText editText) {
		if (!passwordVisible) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		passwordVisible = !passwordVisible;
		editText.postInvalidate();
	}
	/**
	 * Same as togglePasswordVisibility, but with confirmPasswordVisible, so toggling the confirm
	 * field never changes the first field's state.
	 */
	private void toggleConfirmPasswordVisibility(final EditText editText) {
		if (!confirmPasswordVisible) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		confirmPasswordVisible = !confirmPasswordVisible;
		editText.postInvalidate();
	}
	
	/**
	 * The checks run in a fixed order and stop at the first failure, so the user sees one message
	 * at a time. For example, an empty password shows "密码不能为空" even if the confirm field is also
	 * bad. Format is checked on both fields but strength only on the first. Nothing is trimmed, so
	 * spaces count toward length.
	 */
	private boolean validateInput(){
		boolean isOk = false;
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		if (!EmptyUtils.isNotEmpty(password)) {
			ToastUtils.showToast(activity, "密码不能为空");
		}else if (!EmptyUtils.isNotEmpty(confirmPassword)) {
			ToastUtils.showToast(activity, "密码不能为空");
		}else if (!RegexValidator2.isPasswordFormat(password)) {
			ToastUtils.showToast(activity, "密码不能输入中文且长度必须为6-16位");
		}else if (!RegexValidator2.isPasswordFormat(confirmPassword)) {
			ToastUtils.showToast(activity, "密码不能输入中文且长度必须为6-16位");
		}else if (!RegexValidator2.isPasswordStrong(password)) {
			ToastUtils.showToast(activity, "密码长度为6-16位数字,字母,符号至少包含两种");
		}else if (!password.equals(confirmPassword)) {
			// A mismatch is written in #5084bd into hintText instead of a toast, and the method
			// still returns false.
			hintText.setTextColor(Color.parseColor("#5084bd"));
			hintText.setText("两次输入的密码不一致，请重新输入!");
		}else {
			isOk  = true;
		}
		return isOk;
	}
}
