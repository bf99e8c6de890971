package com.gardarel.prod.fcloud.ui.activity;

import android.widget.TextView;

import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.mobilelib.view.ClearEditText;
import com.gardarel.prod.fcloud.R;

import unnamed.ContentLayout;
import unnamed.InjectView;
import unnamed.WebViewUrlClickListener;

//webview测试
@ContentLayout(value = R.layout.webview_test_activity)
public class WebViewTestActivity extends BaseActivity{
	@InjectView(value=R.id.edtWebUrl)
	private ClearEditText urlEdit;
	@InjectView(value=R.id.btnWebGO)
	private TextView goButton;
	public static ClearEditText getUrlEdit(WebViewTestActivity activity) {
		return activity.urlEdit;
	}
	@Override
	public void initData() {
		setTitleBarText("webview测试", "", null, null);
		goButton.setOnClickListener(new WebViewUrlClickListener(this));
	}
	
}
