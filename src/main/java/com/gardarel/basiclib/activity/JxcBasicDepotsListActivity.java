/*
 * Lists depots for the current ERP account in a pull-to-refresh scroll view, twenty per request.
 * Add, item and refresh handling is delegated to listener objects. initData wires the views and
 * adapter, then loads the page held in currentPage, which starts at 0. Paging state is private,
 * and the static helpers that take an activity argument are how handlers read and change it,
 * trigger loads, reach the adapter, open screens and start dial or SMS intents. A saved result
 * from the add screen resets the page and reloads.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Depots;
import com.gardarel.mobilelib.base.BerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.DepotAddClickListener;
import unnamed.DepotItemClickListener;
import unnamed.DepotListAdapter;
import unnamed.DepotListBackListener;
import unnamed.DepotListQueryHandler;
import unnamed.DepotListRefreshListener;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 基础 仓库管理的列表
 *
 */
public class JxcBasicDepotsListActivity extends BerActivity {
    public static final int REQUEST_ADD_DEPOT = 5001;

    // 界面组件
    ImageButton rightButton6;

    ImageButton backButton6;

    TextView titleView5;

    ListView listView;

    public PullToRefreshScrollView scrollView;

    // 数据适配器
    private BaseListAdapter<Depots> adapter;

    // 分页
    private int currentPage = 0;
    /**
     * Private flag that outside code reads and writes only through the static isHasMore and
     * setHasMore helpers.
     */
    private boolean hasMore = true;
    private List<Depots> depots = new ArrayList<>();

    @Override
    public void initData() {
        setContentView(R.layout.basic_manage_activity);
        //初始化控件
        rightButton6 = (ImageButton) findViewById(R.id.imbRight);
        backButton6 = (ImageButton) findViewById(R.id.imbBack);
        titleView5 = (TextView) findViewById(R.id.txtTitle);
        listView = (ListView) findViewById(R.id.listView);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pullScrollview);

        rightButton6.setOnClickListener(new DepotAddClickListener(this));
        backButton6.setOnClickListener(new DepotListBackListener(this));

        rightButton6.setImageResource(R.mipmap.icon_head_add);
        titleView5.setText(R.string.base_storehouse_manage);
        // Runs before the adapter is created and the first load, and only attaches listeners.
        initContext();
        // 适配器
        adapter = new DepotListAdapter(this, this, R.layout.basic_manage_item);
        // The adapter is attached before the first load, so it is in place before any response
        // arrives.
        listView.setAdapter(adapter);

        // 首次加载数据
        loadDepots("1");
    }

    /**
     * 事件
     */
    private void initContext() {
        // 列表项点击事件
        listView.setOnItemClickListener(new DepotItemClickListener(this));

        // 下拉刷新/上拉加载
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setMeasureWithLargestChildEnabled(true);

        // 回调 刷新的监听
        scrollView.setOnRefreshListener(new DepotListRefreshListener(this));
    }

    /**
     * 加载仓库列表
     */
    private void loadDepots(String refreshType) {
        // 请求url和参数
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = StorageConstants.ERP_WEB_URL + "/depots/find_for_page";
        Map<String, Object> params = new HashMap<String, Object>();
        // The page sent is the field's value at call time. The refresh type goes only to the
        // handler, never to the server.
        params.put("currentPage", currentPage);
        params.put("pageSize", 20);  // 每页20条数据
        params.put("erpId", UserSession.getUser(activity).getErpId());

        // 发送请求
        apiClient.post(url, params, new DepotListQueryHandler(this, this, refreshType));
    }

    // 拨打电话
    private void dialPhone(String phoneNo) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Uri uri = Uri.parse("tel:" + phoneNo);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    // 发送短信
    private void sendSms(String phoneNo) {
        // ACTION_SENDTO with the smsto: scheme opens a messaging app addressed to the number.
        Uri uri = Uri.parse("smsto:" + phoneNo);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_DEPOT) {
            // Only a RESULT_SAVED return reloads; cancelling the add screen keeps the current list
            // and page.
            if (resultCode == JxcBasicDepotsAddActivity.RESULT_SAVED) {
                currentPage = 0;
                loadDepots("1");
            }
        }
    }

    public static void setPage(JxcBasicDepotsListActivity activity, int page) {
        activity.currentPage = page;
    }

    public static void setHasMore(JxcBasicDepotsListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    public static boolean isHasMore(JxcBasicDepotsListActivity activity) {
        return activity.hasMore;
    }

    public static int nextPage(JxcBasicDepotsListActivity activity) {
        // The post-increment returns the page before advancing it. For example, with currentPage 2
        // the call returns 2 and leaves the field at 3.
        return activity.currentPage++;
    }

    public static void fetchDepots(JxcBasicDepotsListActivity activity, String refreshType) {
        // Static wrapper around the private loadDepots, so handlers holding the activity can start
        // a load.
        activity.loadDepots(refreshType);
    }

    public static BaseListAdapter<Depots> getAdapter(JxcBasicDepotsListActivity activity) {
        return activity.adapter;
    }

    public static void openPage(JxcBasicDepotsListActivity activity, Class<?> cls, int requestCode) {
        // Opens the screen without extras, unlike openPageForResult, which passes the given
        // Bundle.
        activity.startActivityForResult2(cls, requestCode);
    }

    public static void openPageForResult(JxcBasicDepotsListActivity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResultWithExtras(cls, bundle, requestCode);
    }

    public static void callDepot(JxcBasicDepotsListActivity activity, String phoneNo) {
        activity.dialPhone(phoneNo);
    }

    public static void messageDepots(JxcBasicDepotsListActivity activity, String phoneNo) {
        activity.sendSms(phoneNo);
    }

}
