/*
 * Confirmation screen after a password reset. The title bar is wired to a
 * SetNewPasswordSuccessLoginListener and the login button to a SetNewPasswordSuccessExitListener,
 * both built with this activity. The first press of the back key starts LoginActivity and reports
 * the key as handled.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.view.KeyEvent;
import android.widget.Button;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import unnamed.SetNewPasswordSuccessExitListener;
import unnamed.SetNewPasswordSuccessLoginListener;

/**
 * 新密码设置成功
 */
@ContentView(value = R.layout.activity_set_new_password_sucess)
public class SetNewPasswordSucessActivity extends BerActivity {
	@ViewInject(R.id.btnLogin)
	private Button loginButton;
	/**
	 * navigateTo and navigateBack both call startActivity2 with the class they are given, so code
	 * outside the class can start screens through either.
	 */
	public static void navigateTo(SetNewPasswordSucessActivity activity, Class activityClass) {
		activity.startActivity2(activityClass);
	}
	public static void navigateBack(SetNewPasswordSucessActivity activity, Class activityClass) {
		activity.startActivity2(activityClass);
	}

	@Override
	public void initData() {
		setTitleBarText("忘记密码", null, new SetNewPasswordSuccessLoginListener(this), null);
		loginButton.setOnClickListener(new SetNewPasswordSuccessExitListener(this));
	}
	
	/**
	 * A back press with repeat count 0 opens LoginActivity and returns true. Other keys and
	 * repeats go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHanding = false;
		// 点击回退键时触发
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.startActivity2(LoginActivity.class);
			isHanding = true;
		}else {
			isHanding = super.onKeyDown(keyCode, event);
		}
		return isHanding;
	}
}
