/*
 * Last step of a password reset: the user enters the new password twice, with an eye toggle per
 * field. On Complete, validateInput checks the trimmed entries, and initContext posts the mobile
 * number with the MD5 of the password to the passport service's updatePassword path, with the
 * reply going to a SetNewPasswordCallback built with this activity. initData must run before a
 * submit, because it loads the mobile number from the intent.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.gardarel.basiclib.model.User;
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
import unnamed.RuntimeConfig;
import unnamed.SetNewPasswordCallback;
import unnamed.ToastUtils;

/**
 * 设置新密码
 */
@ContentView(value = R.layout.activity_set_new_password)
public class SetNewPasswordActivity extends BerActivity {
	/**
	 * Extra keys the launching screen uses: the user under KEY_USER as a Serializable User, and
	 * the phone under KEY_MOBILE_PHONE as a String.
	 */
	public static final String KEY_USER = "key_USER";
	public static final String KEY_MOBILE_PHONE = "key_mobile_phone";
	/**
	 * Null if the intent has no KEY_MOBILE_PHONE extra, and is then put into the request map as
	 * null.
	 */
	private String mobile;
	private User user;
	@ViewInject(R.id.flyShowOrHide)
	private FrameLayout showToggleLayout;
	@ViewInject(R.id.flyShowOrHide2)
	private FrameLayout confirmToggleLayout;
	@ViewInject(R.id.imbShow)
	private ImageButton showPasswordButton;
	@ViewInject(R.id.imbShow2)
	private ImageButton showConfirmButton;
	@ViewInject(R.id.imbHide)
	private ImageButton hidePasswordButton;
	@ViewInject(R.id.imbHide2)
	private ImageButton hideConfirmButton;
	@ViewInject(R.id.edtPassword)
	private EditText passwordEdit;
	@ViewInject(R.id.edtPasswordAgain)
	private EditText confirmPasswordEdit;

	public static void launchActivity(SetNewPasswordActivity activity, Class activityClass) {
		activity.startActivity2(activityClass);
	}

	@Override
	public void initData() {
		setTitleBarText("忘记密码", null, null, null);
		mobile = getStringExtra2(KEY_MOBILE_PHONE);
		user = (User) getSerializableExtra2(KEY_USER);
	}
	
	/**
	 * The eye toggles are bound to the surrounding FrameLayouts, not the image buttons, so a tap
	 * anywhere in the frame switches the field.
	 */
	@Event(value = {R.id.btnComplete, R.id.flyShowOrHide, R.id.flyShowOrHide2})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.btnComplete:
			if(validateInput()){
				initContext();
			}
			break;
		case R.id.flyShowOrHide:
			//点击眼睛的时候切换密码可见状态
			togglePasswordVisibility(showPasswordButton, hidePasswordButton, passwordEdit);
			break;
		case R.id.flyShowOrHide2:
			//点击眼睛的时候切换确认密码可见状态
			togglePasswordVisibility(showConfirmButton, hideConfirmButton, confirmPasswordEdit);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Re-reads and trims the password just as validateInput does, so the hashed value is the one
	 * that was checked. For example, " abc123 " passes validation as "abc123" and is sent as the
	 * MD5 of "abc123".
	 */
	private void initContext() {
		ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/updatePassword";
        String password  = passwordEdit.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", Md5Utils.md5(password));
        apiClient.post(url, params, new SetNewPasswordCallback(this,this));
	}

	/**
	 * The current state comes from showButton's visibility rather than a flag. GONE means masked,
	 * so the next tap shows the open eye and plain text, and any other state switches back to the
	 * closed eye and masked text. GONE also removes the hidden button from the layout, so the
	 * starting look depends on the layout file.
	 */
	private void togglePasswordVisibility(ImageButton showButton, ImageButton hideButton, final EditText editText) {
		// 切换EditText的密码显示模式
		if (showButton.getVisibility() == View.GONE) {
			// 显示眼睛
			showButton.setVisibility(View.VISIBLE);
			hideButton.setVisibility(View.GONE);
			// 密码可见
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			// 显示眯眯眼
			hideButton.setVisibility(View.VISIBLE);
			showButton.setVisibility(View.GONE);
			// 密码不可见
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
	
	/**
	 * Checks the trimmed entries in this order: first field empty, first field strength, confirm
	 * empty, format of each field, then equality. The first failure shows its toast and returns
	 * false, and only an input that passes every check returns true.
	 */
	private boolean validateInput(){
		boolean isOk = false;
        String password = passwordEdit.getText().toString().trim();
        String confirmPassword  = confirmPasswordEdit.getText().toString().trim();
        if (!EmptyUtils.isNotEmpty(password)) {
			ToastUtils.showToast(activity, "请输入登录密码");
		}else if (!RegexValidator2.isPasswordStrong(password)) {
			ToastUtils.showToast(activity, "密码长度为6-16位数字,字母,符号至少包含两种");
		}else if(!EmptyUtils.isNotEmpty(confirmPassword)){
			ToastUtils.showToast(activity, "请再次输入登录密码");
		}else if (!RegexValidator2.isPasswordFormat(password)) {
			ToastUtils.showToast(activity, "登录密码不能输入中文且长度必须为6-16位");
		}else if (!RegexValidator2.isPasswordFormat(confirmPassword)) {
			ToastUtils.showToast(activity, "登录密码不能输入中文且长度必须为6-16位");
		}else if(!password.equals(confirmPassword)){
			ToastUtils.showToast(activity, "两次输入的密码必须要一致");
		}else {
			isOk = true;
		}
        return isOk;
	}
}
