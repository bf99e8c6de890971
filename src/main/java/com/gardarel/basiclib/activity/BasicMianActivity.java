/*
 * The basic module's home screen: it sets the layout and title, then hands the list view to
 * GmenuNavigator.bindMenuList with two fixed menu keys, which fill the list.
 */
package com.gardarel.basiclib.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerActivity;

import unnamed.GmenuNavigator;

/**
 * 基础模块首页
 */
public class BasicMianActivity extends BerActivity {
	private ListView mainList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Adds nothing to the superclass; screen setup is in initData.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		setContentView(R.layout.base_main_activity);
		// 设置标题
		setTitleBar(R.string.base_basis_titile, 0, null, null);
		mainList = (ListView) findViewById(R.id.listBase);
		//分类显示
		GmenuNavigator.bindMenuList(activity,mainList,"fcloud-1","fcloud-2-100");
	}

}
