/*
 * Shows the current ERP account's customers in a list inside a pull-to-refresh scroll view, with
 * search, add, call and SMS actions. initData inflates the layout, wires the listener objects and
 * adapter, then issues the first request. Searches, add results and refreshes all lead into
 * loadCustomers, which posts the page number and keyword held in fields. The network callback
 * receives this activity and reaches its state through the public getters, setCustomers and the
 * fetch, call and open wrappers. That is how page, isHasMore, keyword and the adapter are shared
 * between this class and those helpers.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import unnamed.BaseListAdapter;
import unnamed.CustomerListAddClickListener;
import unnamed.CustomerListAdapter;
import unnamed.CustomerListBackClickListener;
import unnamed.CustomerListCallback;
import unnamed.CustomerListItemClickListener;
import unnamed.CustomerListRefreshListener;
import unnamed.CustomerListSmsClickListener;
import unnamed.CustomerSearchListener;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 基础 客户管理列表
 *
 */
public class JxcBasicCustomerListActivity extends BerActivity{
    // 添加客户请求码
    public static final int REQUEST_ADD_CUSTOMER = 5001;

    // 界面组件
    ImageButton rightButton4;

    ImageButton backButton4;

    TextView titleView3;

    ListView listView;

    public PullToRefreshScrollView scrollView;

    private SearchView searchView;

    private LinearLayout smsLayout;

    // 数据适配器
    private BaseListAdapter<Customer> adapter;

    // 传入的 slip 参数
    private int slipValue;

    // 分页
    public int page = 0;
    /**
     * Public so that listeners and callbacks holding this activity can read and change the paging
     * state between requests.
     */
    public boolean isHasMore = true;
    private List<Customer> customerList = new ArrayList<>();
    /**
     * Null until setCustomers is called, so getCustomers returns null before the first stored
     * load.
     */
    private List<Customer> loadedCustomers;

    // 搜索关键词
    private String keyword = "";

    @Override
    public void initData() {
        // 设置布局
        setContentView(R.layout.basic_customer_manage_activity);
        // The value is only stored here and handed out through getSlipValue.
        this.slipValue = getIntExtra2("slip");
        //初始化控件
        searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setHint(getString(R.string.customer_input_name));
        rightButton4 = (ImageButton) findViewById(R.id.imbRight);
        backButton4 = (ImageButton) findViewById(R.id.imbBack);
        titleView3 = (TextView) findViewById(R.id.txtTitle);
        listView = (ListView) findViewById(R.id.listView);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pullScrollview);
        smsLayout = (LinearLayout) findViewById(R.id.linearSMS);

        rightButton4.setImageResource(R.mipmap.icon_head_add);
        rightButton4.setOnClickListener(new CustomerListAddClickListener(this));
        // 传入 hide 时隐藏添加按钮
        String hide = getStringExtra2("hide");
        // Only the exact value "hide" hides the button. INVISIBLE keeps its space in the title
        // bar, and setClickable(false) stops it responding to taps.
        if (EmptyChecker.isNotEmpty(hide) && "hide".equals(hide)) {
            rightButton4.setVisibility(View.INVISIBLE);
            rightButton4.setClickable(false);
        }
        backButton4.setOnClickListener(new CustomerListBackClickListener(this));
        searchView.setiSearchViewCallback(new CustomerSearchListener(this));
        titleView3.setText(R.string.base_customer_manage);

        // 初始化
        initContext();
        // 适配器
        adapter = new CustomerListAdapter(this, this, R.layout.basic_customer_manage_item);
        // The adapter is attached before the first request is sent, so it is in place when the
        // response arrives.
        listView.setAdapter(adapter);

        // 首次加载数据
        loadCustomers("1");
    }

    /**
     * 初始化事件
     */
    private void initContext() {
        // 短信按钮点击事件
        smsLayout.setOnClickListener(new CustomerListSmsClickListener(this));

        // 列表项点击事件
        listView.setOnItemClickListener(new CustomerListItemClickListener(this));

        // 下拉刷新/上拉加载
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH, set just above, enables both pull-down and pull-up gestures, and the same
        // refresh listener receives both.
        scrollView.setMeasureWithLargestChildEnabled(true);
        scrollView.setOnRefreshListener(new CustomerListRefreshListener(this));
    }

    /**
     * 搜索
     */
    private void search(String key) {
        // A search restarts from page 0 with the new keyword. For example, search("Li") sends
        // currentPage 0 and name "Li", and that keyword stays in force for later refreshes until
        // it is changed.
        keyword = key;
        page = 0;
        loadCustomers("1");
    }

    /**
     * 加载数据
     */
    private void loadCustomers(String refreshType) {
        // 请求url和参数
        ApiClient apiClient = ApiClient.getInstance(activity);
        // Every request carries page size 500, ntype "1", the stored keyword (an empty string
        // until a search runs) and the logged-in user's erpId. refreshType is not sent; it only
        // goes to the callback.
        String url = StorageConstants.ERP_WEB_URL + "/institution/find_for_page";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("currentPage", page);
        params.put("pageSize",500);
        params.put("ntype","1");
        params.put("name", keyword);
        params.put("erpId", UserSession.getUser(activity).getErpId());

        // 发送请求
        apiClient.post(url, params, new CustomerListCallback(this, this, refreshType));
    }

    // 拨打电话
    private void dialPhone(String phoneNo) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call.
        Uri uri = Uri.parse("tel:" + phoneNo);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }

    // 发送短信
    private void sendSms(String phoneNo) {
        // The smsto: scheme with ACTION_SENDTO opens a messaging app addressed to the number.
        Uri uri = Uri.parse("smsto:" + phoneNo);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logInfo("收到添加客户的返回----1");
        // Any result for the add request triggers a reload, whatever resultCode is. Backing out of
        // the add screen therefore also clears the keyword and fetches page 0 again.
        if (requestCode == REQUEST_ADD_CUSTOMER) {// 添加返回
            LogUtils.logInfo("收到添加客户的返回----2");
            keyword = "";
            page = 0;
            loadCustomers("1");
        }
    }

    public BaseListAdapter<Customer> getAdapter() { return adapter; }

    public List<Customer> getCustomers() { return loadedCustomers; }

    /**
     * Stores the list reference as given; it is what getCustomers later returns.
     */
    public void setCustomers(List<Customer> customers) { loadedCustomers = customers; }

    public int getSlipValue() { return slipValue; }

    public SearchView getSearchView() { return searchView; }

    public void searchCustomers(String key) { search(key); }

    public void fetchCustomers(String refreshType) { loadCustomers(refreshType); }

    public void callCustomer(String phoneNo) { dialPhone(phoneNo); }

    public void messageCustomer(String phoneNo) { sendSms(phoneNo); }

    public void openPage(Class<?> cls, Bundle extras) { startActivityWithExtras(cls, extras); }

    /**
     * openPageForResult and openPageWithResult both forward to the same call with the same
     * arguments.
     */
    public void openPageForResult(Class<?> cls, Bundle extras, int requestCode) { startActivityForResultWithExtras(cls, extras, requestCode); }

    public void openPageWithResult(Class<?> cls, Bundle extras, int requestCode) { startActivityForResultWithExtras(cls, extras, requestCode); }
}
