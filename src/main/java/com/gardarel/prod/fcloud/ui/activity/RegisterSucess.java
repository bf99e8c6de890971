/*
 * Registration success screen whose exits lead to login: the login button and the first press of
 * the back key both start LoginActivity and then finish this activity, so it is not kept in the
 * back stack. The title bar gets a RegisterSuccessLoginClickListener built with this activity.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.view.annotation.Event;
import unnamed.RegisterSuccessLoginClickListener;

//注册成功
@ContentView(value = R.layout.register_sucess_activity)
public class RegisterSucess extends BerActivity{
	@ViewInject(R.id.registerSuccessTv)
	private TextView successText;
	@ViewInject(R.id.regSucPre)
	private TextView prePhraseText;
	@ViewInject(R.id.regSucCenter)
	private TextView centerText;
	@ViewInject(R.id.regSucEnd)
	private TextView endText;
	@ViewInject(R.id.btnLogin)
	private TextView loginButton;
	/**
	 * Built when the object is created and passed to the title bar in initData. navigateTo lets
	 * code outside the class reach startActivity2.
	 */
	private View.OnClickListener clickListener = new RegisterSuccessLoginClickListener(this);
	public static void navigateTo(RegisterSucess activity, Class activityClass) {
		activity.startActivity2(activityClass);
	}

	@Override
	public void initData() {
		setTitleBar(R.string.register, 0, clickListener, null);
	}
	
	@Event(value = R.id.btnLogin)
	private void onClick(View view){
		 switch (view.getId()) {
		case R.id.btnLogin:
			startActivity2(LoginActivity.class);
			finish();
			break;

		default:
			break;
		}
	 }
	
	/**
	 * Only the first event of a back press (repeat count 0) is handled here, and it reports true.
	 * Other keys and held-key repeats go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHanding = false;
		// 点击回退键时触发
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.startActivity2(LoginActivity.class);
			finish();
			isHanding = true;
		}else {
			isHanding = super.onKeyDown(keyCode, event);
		}
		return isHanding;
	}
}
