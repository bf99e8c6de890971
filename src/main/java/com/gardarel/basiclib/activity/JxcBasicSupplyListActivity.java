/*
 * Lists suppliers of type "2" from the ERP service, filtered by a name keyword, with
 * pull-to-refresh at both ends. Each load posts the current page, keyword and ERP id and passes a
 * loadstates tag to SupplyListQueryCallback, which fills the adapter. Searching, first load and
 * the add-screen result all reset the page to 0 and load again. Helper classes in another package
 * drive paging, search, dialing and SMS through the static accessors, which read and write
 * currentPage, hasMoreData and customers.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.basiclib.widget.cascade.widget.SearchView;
import com.gardarel.mobilelib.base.BerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.LogUtils;
import unnamed.SupplyListAddClickListener;
import unnamed.SupplyListAdapter;
import unnamed.SupplyListBackClickListener;
import unnamed.SupplyListItemClickListener;
import unnamed.SupplyListQueryCallback;
import unnamed.SupplyListRefreshListener;
import unnamed.SupplyListSmsClickListener;
import unnamed.SupplySearchListener;
import unnamed.UserSession;

/**
 * 供应商列表的activity
 */
public class JxcBasicSupplyListActivity extends BerActivity{

	
	/**
	 * 添加供应商
	 */
	public static final int REQUEST_ADD_CUSTOMER=5001;
	
	ImageButton rightButton8;
	ImageButton backButton8;
	public PullToRefreshScrollView refreshView;
	private BaseListAdapter<Customer> customerAdapter;
	/**
	 * Zero-based page sent with each request. search and the add result reset it to 0; nextPage
	 * and setCurrentPage change it from outside.
	 */
	private int currentPage=0;
	/**
	 * Changed and read only through the static accessors; nothing in this class branches on it.
	 */
	private boolean hasMoreData=true;
	ListView listView;
	/**
	 * Null until setCustomers is called.
	 */
	private List<Customer> customers;
	private List<Customer> pageCustomers=new ArrayList<>();
	private LinearLayout smsLayout;

	private SearchView searchView;
	
	/**
	 * Sent as the "name" filter on every load; an empty string until a search sets it.
	 */
	private String searchKeyword="";
	TextView titleText;

	@Override
	public void initData() {
		setContentView(R.layout.basic_customer_manage_activity);
		rightButton8=(ImageButton)findViewById(R.id.imbRight);
		backButton8=(ImageButton)findViewById(R.id.imbBack);
		titleText=(TextView)findViewById(R.id.txtTitle);
		searchView=(SearchView)findViewById(R.id.searchView);
		searchView.setHint(getString(R.string.supplier_input_name));
		listView=(ListView)findViewById(R.id.listView);
		refreshView=(PullToRefreshScrollView)findViewById(R.id.pullScrollview);
		smsLayout=(LinearLayout)findViewById(R.id.linearSMS);
		rightButton8.setImageResource(R.mipmap.icon_head_add);
		titleText.setText(R.string.base_supplier_manage);


		//加载点击事件
		initContext();
		// The adapter must be attached before the first load so that the callback has a list to
		// fill.
		customerAdapter=new SupplyListAdapter(this, this, R.layout.basic_customer_manage_item);
		listView.setAdapter(customerAdapter);
		loadPage("1");
		
		searchView.setiSearchViewCallback(new SupplySearchListener(this));
	}


	private void initContext(){
		smsLayout.setOnClickListener(new SupplyListSmsClickListener(this));
		//添加供应商
		rightButton8.setOnClickListener(new SupplyListAddClickListener(this));
		//返回
		backButton8.setOnClickListener(new SupplyListBackClickListener(this));
		
		//供应商列表item的点击事件
		listView.setOnItemClickListener(new SupplyListItemClickListener(this));

		//刷新事件
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Both pull directions are on; SupplyListRefreshListener gets the events.
		refreshView.setMeasureWithLargestChildEnabled(true);
		refreshView.setOnRefreshListener(new SupplyListRefreshListener(this));
	}
	
	/**
	 * 搜索，重新加载数据
	 */	
	private void search(String keyword){
		// The keyword is stored before loading because loadPage reads it from the field, not from
		// an argument.
		searchKeyword=keyword;
		currentPage=0;
		loadPage("1");
	}
	
	/**
	 * 加载数据
	 */
	private void loadPage(String loadstates){
		
		ApiClient apiClient=ApiClient.getInstance(activity);
		String REQUEST_URL=AppConfig.ERP_WEB_URL+"/institution/find_for_page";

		Map<String,Object> params=new HashMap<>();

		// Every load asks for the current page (0 after a search or reload) with up to 500 rows.
		// The ntype value matches the one the add screen saves with.
		params.put("currentPage",currentPage);
		params.put("pageSize",500);
		params.put("ntype","2");
		params.put("name",searchKeyword);
		// Scopes the list to the session user's ERP id.
		params.put("erpId", UserSession.getUser(activity).getErpId());
		apiClient.post(REQUEST_URL, params, new SupplyListQueryCallback(this,this,loadstates));
	}

	/**
	 * 打开拨号界面
	 */
	private void dial(String phone){
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Uri uri = Uri.parse("tel:" + phone);
		Intent call = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(call);
	}
	/**
	 * 发送短信
	 */
	private void sendSms(String mobiles) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the given
		// recipients.
		Uri uri = Uri.parse("smsto:" + mobiles);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.logInfo("收到添加客户的返回----1");
		// Any return to this request code clears the keyword and reloads page 0, whatever the
		// result code.
		if(requestCode==REQUEST_ADD_CUSTOMER){
			LogUtils.logInfo("收到添加客户的返回----2");
			searchKeyword="";
			currentPage=0;
			loadPage("1");
		}
	}
	
	/**
	 * Static accessors for the helper classes; each one reads or writes a private field or calls a
	 * private method.
	 */
	public static BaseListAdapter<Customer> getAdapter(JxcBasicSupplyListActivity a) { return a.customerAdapter; }

	public static List<Customer> getCustomers(JxcBasicSupplyListActivity a) { return a.customers; }

	public static void setCustomers(JxcBasicSupplyListActivity a, List<Customer> customers) { a.customers = customers; }

	public static SearchView getSearchView(JxcBasicSupplyListActivity a) { return a.searchView; }

	public static void searchFrom(JxcBasicSupplyListActivity a, String keyword) { a.search(keyword); }

	public static void loadPageFrom(JxcBasicSupplyListActivity a, String loadstates) { a.loadPage(loadstates); }

	public static void setCurrentPage(JxcBasicSupplyListActivity a, int page) { a.currentPage = page; }

	public static void nextPage(JxcBasicSupplyListActivity a) { a.currentPage++; }

	public static boolean isHasMoreData(JxcBasicSupplyListActivity a) { return a.hasMoreData; }

	public static void setHasMoreData(JxcBasicSupplyListActivity a, boolean hasMore) { a.hasMoreData = hasMore; }

	public static void startActivityForResultFrom(JxcBasicSupplyListActivity a, Class<?> cls, int requestCode) { a.startActivityForResult2(cls, requestCode); }

	public static void startActivityForResultWithBundle(JxcBasicSupplyListActivity a, Class<?> cls, Bundle extras, int requestCode) { a.startActivityForResultWithExtras(cls, extras, requestCode); }

	public static void startActivityFrom(JxcBasicSupplyListActivity a, Class<?> cls, Bundle extras) { a.startActivityWithExtras(cls, extras); }

	public static void sendSmsFrom(JxcBasicSupplyListActivity a, String mobiles) { a.sendSms(mobiles); }

	public static void dialFrom(JxcBasicSupplyListActivity a, String phone) { a.dial(phone); }
}
