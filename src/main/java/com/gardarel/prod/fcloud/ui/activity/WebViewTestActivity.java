/*
 * Test screen with a URL field and a Go button. initData sets the title and gives the button a
 * WebViewUrlClickListener built with this activity, and getUrlEdit exposes the field to code
 * outside the class.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.widget.TextView;

import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.mobilelib.view.ClearEditText;
import com.gardarel.prod.fcloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import unnamed.WebViewUrlClickListener;

//webview测试
@ContentView(R.layout.webview_test_activity)
public class WebViewTestActivity extends BaseActivity{
	@ViewInject(R.id.edtWebUrl)
	private ClearEditText urlEdit;
	@ViewInject(R.id.btnWebGO)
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
