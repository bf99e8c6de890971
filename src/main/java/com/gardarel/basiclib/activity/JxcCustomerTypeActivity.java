/*
 * Shows a paged list of customer types fetched from the ERP customerType/find_for_page endpoint
 * inside a pull-to-refresh scroll view. initData binds the views, attaches the back, item-click
 * and refresh listeners, creates the adapter and requests the first page with type "1". The paging
 * state (currentPage, hasMore) and the adapter are private, but public static accessors that take
 * the activity let the listener, adapter and callback objects built with `this` read and change
 * them. loadPage sends currentPage exactly as stored; advancing it is left to callers through
 * nextPage or getAndIncrementPage.
 */
package com.gardarel.basiclib.activity;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.CustomerType;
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
import unnamed.CustomerTypeBackClickListener;
import unnamed.CustomerTypeItemClickListener;
import unnamed.CustomerTypeListAdapter;
import unnamed.CustomerTypeListCallback;
import unnamed.CustomerTypeRefreshListener;
import unnamed.UserSession;

/**
 * 客户类别选择界面
 */
public class JxcCustomerTypeActivity extends BerActivity {
    TextView titleText;

    ListView listView;

    public PullToRefreshScrollView scrollView;
    ImageButton backButton;

    public static final String EXTRA_TYPE_DATA = "type_data";
    private int currentPage = 0;
    private boolean hasMore = true;
    private BaseListAdapter<CustomerType> adapter;
    private List<CustomerType> customerTypes = new ArrayList<>();
    private String searchName = "";

    /**
     * Returns the value it stores, so a caller can reset the page and use the new number in one
     * expression.
     */
    public static int setCurrentPage(JxcCustomerTypeActivity activity, int currentPage) {
        activity.currentPage = currentPage;
        return currentPage;
    }

    public static BaseListAdapter<CustomerType> getAdapter(JxcCustomerTypeActivity activity) {
        return activity.adapter;
    }

    /**
     * Forwards type unchanged to loadPage, which hands it to CustomerTypeListCallback along with
     * the response.
     */
    public static void requestPage(JxcCustomerTypeActivity activity, String type) {
        activity.loadPage(type);
    }

    public static boolean setHasMore(JxcCustomerTypeActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static boolean hasMore(JxcCustomerTypeActivity activity) {
        return activity.hasMore;
    }

    // 返回当前页码后再加一
    public static int nextPage(JxcCustomerTypeActivity activity) {
        // Post-increment: with currentPage 0 this returns 0 and leaves the field at 1, so the
        // value returned is the page just requested, not the next one.
        return activity.currentPage++;
    }

    @Override
    public void initData() {
        setContentView(R.layout.basic_customer_type_activity);
        titleText = (TextView) findViewById(R.id.txtTitle);
        listView = (ListView) findViewById(R.id.listView);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pullScrollview);
        backButton = (ImageButton) findViewById(R.id.imbBack);
        titleText.setText("客户级别");
        // Must run after the findViewById calls above, because it attaches listeners to
        // backButton, listView and scrollView and would throw on null views.
        initContext();

        adapter = new CustomerTypeListAdapter(this, this, R.layout.select_list_item);
        listView.setAdapter(adapter);
        // The first request goes out with currentPage still 0.
        loadPage("1");
    }

    private void initContext() {
            backButton.setOnClickListener(new CustomerTypeBackClickListener(this));
        // 列表item点击事件
        listView.setOnItemClickListener(new CustomerTypeItemClickListener(this));
        // 上下拉刷新
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setMeasureWithLargestChildEnabled(true);
        scrollView.setOnRefreshListener(new CustomerTypeRefreshListener(this));
    }

    /**
     * Each request asks for 10 rows, always sends ntype "1", and filters by searchName and the
     * logged-in user's ERP id.
     */
    private void loadPage(final String type) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.ERP_WEB_URL + "/customerType/find_for_page";

        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        params.put("ntype", "1");
        params.put("name", this.searchName);
        params.put("erpId", UserSession.getUser(activity).getErpId());
        // The callback gets the activity twice, once per constructor parameter, plus the type that
        // was passed in.
        apiClient.post(url, params, new CustomerTypeListCallback(this, this,type));
    }

    /**
     * Alias of requestPage; both paths end in loadPage.
     */
    public static void loadPageFor(JxcCustomerTypeActivity activity, String type) { requestPage(activity, type); }

    /**
     * Alias of hasMore.
     */
    public static boolean isHasMore(JxcCustomerTypeActivity activity) { return hasMore(activity); }

    /**
     * Alias of nextPage, with the same post-increment behaviour.
     */
    public static int getAndIncrementPage(JxcCustomerTypeActivity activity) { return nextPage(activity); }
}
