/*
 * Lists delivery types for the current ERP account in a pull-to-refresh scroll view, ten per
 * request, with an add button in the title bar. initData wires the views, listener objects and
 * adapter, then loads the page held in the field, which starts at 0. The refresh listener and the
 * network callback reach back through fetchDeliveries, getAdapter and the public page and
 * isHasMore fields. When the add screen returns a saved result, the page resets and the list
 * reloads.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Delivery;
import com.gardarel.mobilelib.base.BerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.DeliveryListAddClickListener;
import unnamed.DeliveryListAdapter;
import unnamed.DeliveryListBackClickListener;
import unnamed.DeliveryListCallback;
import unnamed.DeliveryListItemClickListener;
import unnamed.DeliveryListRefreshListener;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 物流的类表
 *
 */
public class JxcBasicDeliveryListActivity extends BerActivity {
    /**
     * The value matches the other list screens' request codes; it only has to match within this
     * activity's onActivityResult.
     */
    public static final int REQUEST_ADD_DELIVERY = 5001;

    // 界面组件
    ImageButton rightButton5;

    ImageButton backButton5;

    TextView titleView4;

    ListView listView;

    public PullToRefreshScrollView scrollView;

    // 分页
    public int page = 0;
    /**
     * Public so that the refresh listener and callback can advance the page and record whether
     * more rows remain.
     */
    public boolean isHasMore = true;
    private BaseListAdapter<Delivery> adapter;
    private List<Delivery> deliveries = new ArrayList<>();

    @Override
    public void initData() {
        setContentView(R.layout.basic_manage_activity);
        //初始化控件
        rightButton5 = (ImageButton) findViewById(R.id.imbRight);
        backButton5 = (ImageButton) findViewById(R.id.imbBack);
        titleView4 = (TextView) findViewById(R.id.txtTitle);
        listView = (ListView) findViewById(R.id.listView);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pullScrollview);

        // 事件
        rightButton5.setOnClickListener(new DeliveryListAddClickListener(this));
        backButton5.setOnClickListener(new DeliveryListBackClickListener(this));

        // 新增UI
        rightButton5.setImageResource(R.mipmap.icon_head_add);
        titleView4.setText(R.string.base_logistics_manage);
        // 初始化
        initContext();
        // 适配器
        adapter = new DeliveryListAdapter(this, this, R.layout.basic_manage_item);
        // The adapter is attached before the first load, so it is in place before any response
        // arrives.
        listView.setAdapter(adapter);
        // 首次加载数据
        loadDeliveries("1");
    }

    /**
     * click 点击事件
     */
    private void initContext() {
        // 列表项点击事件
        listView.setOnItemClickListener(new DeliveryListItemClickListener(this));

        // 下拉刷新/上拉加载
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH, set just above, allows both pulling down and pulling up, and the listener set
        // below receives both.
        scrollView.setMeasureWithLargestChildEnabled(true);

        // 回调 刷新的监听
        scrollView.setOnRefreshListener(new DeliveryListRefreshListener(this));

    }

    /**
     * 加载全部的物流
     */
    private void loadDeliveries(String refreshType) {
        // 请求url和参数
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = StorageConstants.ERP_WEB_URL+ "/deliveryType/find_for_page";
        Map<String, Object> params = new HashMap<String, Object>();
        // The request carries the current page, a page size of 10 and the user's erpId.
        // refreshType only travels to the callback.
        params.put("currentPage", page);
        params.put("pageSize", 10);
        params.put("erpId",UserSession.getUser(activity).getErpId());

        // 发送请求
        apiClient.post(url, params, new DeliveryListCallback(this, this, refreshType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_DELIVERY) {
            // Only a save result triggers the reload; backing out of the add screen leaves the
            // list and page as they are.
            if (resultCode == JxcBasicDeliveryAddActivity.RESULT_SAVED) {
                page = 0;
                loadDeliveries("1");
            }
        }
    }

    public BaseListAdapter<Delivery> getAdapter() {
        return adapter;
    }

    /**
     * Public entry point for listeners. The page sent is whatever the page field holds at call
     * time.
     */
    public void fetchDeliveries(String refreshType) {
        loadDeliveries(refreshType);
    }

}
