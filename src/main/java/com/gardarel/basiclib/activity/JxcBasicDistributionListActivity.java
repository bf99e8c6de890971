/*
 * Lists distributors, or plain customers when the intent's "type" is 2, and supports search,
 * pull-to-refresh, adding, opening an item, dialing and texting. initData binds the views, builds
 * the adapter and sends the first query. Listener and handler classes outside this file drive the
 * screen through the public static helpers, which read and change pageIndex, hasMore, the adapter
 * and the refresh view. Any result returned for REQUEST_REFRESH clears the search and reloads the
 * list.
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
import unnamed.DistributionItemClickListener;
import unnamed.DistributionListAddClickListener;
import unnamed.DistributionListAdapter;
import unnamed.DistributionListBackListener;
import unnamed.DistributionListQueryHandler;
import unnamed.DistributionListRefreshListener;
import unnamed.DistributionSearchListener;
import unnamed.DistributionSmsClickListener;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * <p>分销商列表</p>
 * <ul>
 *  <li>实现分销商列表添加更新/搜索/拨号发短信</li>
 * </ul>
 */

public class JxcBasicDistributionListActivity extends BerActivity {
    //客户
    public List<Customer> customers; //分销商列表
    private ImageButton backButton, addButton;
    private SearchView searchView;
    private TextView titleText;
    private ListView listView;
    private PullToRefreshScrollView pullRefreshView;
    private LinearLayout smsLayout;

    /**
     * Changed by search, the refresh handling and the static helpers; loadCustomers does not put
     * it into the request.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;

    /**
     * Starts empty and is not filled anywhere in this class.
     */
    private List<Customer> cachedCustomers = new ArrayList<Customer>(); //分销商列表
    private BaseListAdapter<Customer> adapter;
    /**
     * Sent as the "name" filter; set by search and cleared when a refresh result arrives.
     */
    private String searchKey = ""; //搜索关键字
    /**
     * Read from the intent's "type" extra: 2 selects customers and the customer title, any other
     * value selects distributors.
     */
    private int listType;
    /**
     * Read from the "slip" extra after the first query is sent; code outside the class reads it
     * through getSlipType.
     */
    private int slipType;
    public static final int REQUEST_REFRESH = 5001; //刷新列表

    // 供外部监听器访问
    public static int setPageIndex(JxcBasicDistributionListActivity activity, int pageIndex) {
        // Returns the value it was given, not the field's earlier value.
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static SearchView getSearchView(JxcBasicDistributionListActivity activity) {
        return activity.searchView;
    }

    public static void callStartActivity(JxcBasicDistributionListActivity activity, Class cls, Bundle bundle) {
        activity.startActivityWithExtras(cls, bundle);
    }

    public static void callStartActivityForResult(JxcBasicDistributionListActivity activity, Class cls, Bundle bundle, int requestCode) {
        activity.startActivityForResultWithExtras(cls, bundle, requestCode);
    }

    public static void callSearch(JxcBasicDistributionListActivity activity, String strEditText) {
        activity.search(strEditText);
    }

    public static boolean setHasMore(JxcBasicDistributionListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static BaseListAdapter getAdapter(JxcBasicDistributionListActivity activity) {
        return activity.adapter;
    }

    public static void launchForResult(JxcBasicDistributionListActivity activity, Class cls, Bundle bundle, int requestCode) {
        activity.startActivityForResultWithExtras(cls, bundle, requestCode);
    }

    public static void callSendSms(JxcBasicDistributionListActivity activity, String sendto) {
        activity.sendSms(sendto);
    }

    public static int getSlipType(JxcBasicDistributionListActivity activity) {
        return activity.slipType;
    }

    public static void callDialPhone(JxcBasicDistributionListActivity activity, String phoneNumber) {
        activity.dialPhone(phoneNumber);
    }

    public static void callLoadCustomers(JxcBasicDistributionListActivity activity, String type) {
        activity.loadCustomers(type);
    }

    public static boolean getHasMore(JxcBasicDistributionListActivity activity) {
        return activity.hasMore;
    }

    // 返回自增前的页码
    public static int incrementPageIndex(JxcBasicDistributionListActivity activity) {
        // With pageIndex 2 the caller receives 2 and the field becomes 3.
        return activity.pageIndex++;
    }

    public static PullToRefreshScrollView getPullRefreshView(JxcBasicDistributionListActivity activity) {
        return activity.pullRefreshView;
    }

    /**
     * Order matters: the views are bound and the listeners attached before the adapter is built
     * and the first query runs.
     */
    @Override
    public void initData() {
        this.setContentView(R.layout.basic_customer_manage_activity);
        addButton = (ImageButton) this.findViewById(R.id.imbRight); //添加客户
        backButton = (ImageButton) this.findViewById(R.id.imbBack); //返回按钮
        searchView = (SearchView) this.findViewById(R.id.searchView); //搜索框
        searchView.setHint(this.getString(R.string.distribution_input_name));
        titleText = (TextView) this.findViewById(R.id.txtTitle); //标题
        listView = (ListView) this.findViewById(R.id.listView); //listView布局 配合下列绑定点击事件
        pullRefreshView = (PullToRefreshScrollView) this
                .findViewById(R.id.pullScrollview); //滚动listview


        smsLayout = (LinearLayout) findViewById(R.id.linearSMS);


        addButton.setImageResource(R.mipmap.icon_head_add);
        addButton.setOnClickListener(new DistributionListAddClickListener(this));
        // The add button is hidden only when the "hide" extra is exactly "hide"; INVISIBLE keeps
        // its space in the title bar.
        String hideString = getStringExtra2("hide");
        if (EmptyChecker.isNotEmpty(hideString) && "hide".equals(hideString)) {
            addButton.setVisibility(View.INVISIBLE);
            addButton.setClickable(false);
        }
        backButton.setOnClickListener(new DistributionListBackListener(this));
        searchView.setiSearchViewCallback(new DistributionSearchListener(this));
        //设置类型 2 客户管理
        listType = this.getIntExtra2("type");

        if (listType != 2) {
            titleText.setText(R.string.base_distribution_manage);
        } else {
            titleText.setText(R.string.base_customer_manage);
        }
        initContext();

        // The adapter gets this activity twice and the item layout; its rows come from the query
        // handler, not from this method.
        adapter = new DistributionListAdapter(this, this,
                R.layout.basic_customer_manage_item);
        listView.setAdapter(adapter);
        //调用接口
        this.loadCustomers("1");


        slipType = this.getIntExtra2("slip");

    }

    private void initContext() {

        smsLayout.setOnClickListener(new DistributionSmsClickListener(this));
        listView.setOnItemClickListener(new DistributionItemClickListener(this));
        // BOTH lets both pulling down and pulling up call the refresh listener.
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshView.setMeasureWithLargestChildEnabled(true);
        pullRefreshView.setOnRefreshListener(new DistributionListRefreshListener(this));
    }

    /**
     * A new keyword restarts paging at 0 and sends a fresh query.
     */
    private void search(String strEditText) {
        searchKey = strEditText;
        pageIndex = 0;
        loadCustomers("1");
    }

    /**
     * The type argument does not enter the request. It always asks for page 0 with up to 500 rows,
     * filtered by the current keyword and the signed-in user's erp id.
     */
    private void loadCustomers(String type) {
        final ApiClient apiClient = ApiClient.getInstance(activity);
        String url = StorageConstants.ERP_WEB_URL + "/institution/find_for_page";

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("currentPage", 0);
        paramMap.put("pageSize", 500);
        // ntype "4" selects distributors and "1" customers, matching the title chosen in initData.
        if (listType != 2) {
            paramMap.put("ntype", "4"); //分销商
        } else {
            paramMap.put("ntype", "1");
        }
        paramMap.put("name", searchKey);
        paramMap.put("erpId", UserSession.getUser(activity).getErpId());
        apiClient.post(url, paramMap, new DistributionListQueryHandler(this, this));
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
     * call.
     */
    private void dialPhone(String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }

    /**
     * ACTION_SENDTO with an smsto URI opens a messaging app with the recipient filled in.
     */
    private void sendSms(String sendto) {
        Uri smsToUri = Uri.parse("smsto:" + sendto);
        Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        this.startActivity(mIntent);

    }


    //接收页面返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.logInfo("收到添加客户的返回----1");
        // The result code and data are not checked, so any return for this request code clears the
        // search and reloads the list.
        if (requestCode == REQUEST_REFRESH) {
            LogUtils.logInfo("收到添加客户的返回----2");
            searchKey = "";
            pageIndex = 0;
            //刷新
            loadCustomers("1");
        }
    }

    public static PullToRefreshScrollView getRefreshView(JxcBasicDistributionListActivity activity) { return getPullRefreshView(activity); }

    public static void loadPageVia(JxcBasicDistributionListActivity activity, String type) { callLoadCustomers(activity, type); }

    public static boolean isHasMore(JxcBasicDistributionListActivity activity) { return getHasMore(activity); }

    public static int nextPageIndex(JxcBasicDistributionListActivity activity) { return incrementPageIndex(activity); }

    public static void searchVia(JxcBasicDistributionListActivity activity, String strEditText) { callSearch(activity, strEditText); }

    public static void sendSmsVia(JxcBasicDistributionListActivity activity, String sendto) { callSendSms(activity, sendto); }

    public static void dialPhoneVia(JxcBasicDistributionListActivity activity, String phoneNumber) { callDialPhone(activity, phoneNumber); }

    public static void startPageForResultVia(JxcBasicDistributionListActivity activity, Class cls, Bundle bundle, int requestCode) { callStartActivityForResult(activity, cls, bundle, requestCode); }

    public static void startPageForResultVia2(JxcBasicDistributionListActivity activity, Class cls, Bundle bundle, int requestCode) { launchForResult(activity, cls, bundle, requestCode); }

    public static void startPageVia(JxcBasicDistributionListActivity activity, Class cls, Bundle bundle) { callStartActivity(activity, cls, bundle); }
}
