package com.gardarel.prod.fcloud.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import unnamed.ContentLayout;
import unnamed.InjectView;
import unnamed.OnViewClick;
import unnamed.RegisterSuccessLoginClickListener;

//注册成功
@ContentLayout(value = R.layout.register_sucess_activity)
public class RegisterSucess extends BerActivity{
	@InjectView(value = R.id.registerSuccessTv)
	private TextView successText;
	@InjectView(value = R.id.regSucPre)
	private TextView prePhraseText;
	@InjectView(value = R.id.regSucCenter)
	private TextView centerText;
	@InjectView(value = R.id.regSucEnd)
	private TextView endText;
	@InjectView(value=R.id.btnLogin)
	private TextView loginButton;
	private View.OnClickListener clickListener = new RegisterSuccessLoginClickListener(this);
	public static void navigateTo(RegisterSucess activity, Class activityClass) {
		activity.startActivity2(activityClass);
	}

	@Override
	public void initData() {
		setTitleBar(R.string.register, 0, clickListener, null);
	}
	
	@OnViewClick(value=R.id.btnLogin)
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
