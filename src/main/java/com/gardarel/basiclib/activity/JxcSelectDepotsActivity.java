/*
 * Shows a paged list of warehouses fetched from the ERP depots/find_for_page endpoint in a
 * pull-to-refresh scroll view, with an optional add button in the title bar. initData binds the
 * views, sets up refreshing, shows or hides the add button from the "hidden" extra, creates the
 * adapter and loads the first page with type "1". The paging state and views are private but
 * reachable through public static accessors, which the refresh, item-click and add listeners and
 * the list callback receive via the activity. When a launched screen returns result code 6002, the
 * page counter is reset to 0 and the list reloads the same way as the first load.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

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
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.DepotsAddClickListener;
import unnamed.DepotsItemClickListener;
import unnamed.DepotsListAdapter;
import unnamed.DepotsListCallback;
import unnamed.DepotsRefreshListener;
import unnamed.EmptyUtils;
import unnamed.UserSession;

/**
 * 仓库选择界面
 */
public class JxcSelectDepotsActivity extends BerActivity {
    private PullToRefreshScrollView scrollView;
    private ListView listView;
    private ImageButton addButton;

    private int currentPage = 0;
    private boolean hasMore = true;
    private BaseListAdapter<Depots> adapter;
    private List<Depots> depotsList = new ArrayList<>();

    /**
     * Returns the value it stores, so a caller can reset and use the page number in one
     * expression.
     */
    public static int setCurrentPage(JxcSelectDepotsActivity activity, int currentPage) {
        activity.currentPage = currentPage;
        return currentPage;
    }

    public static BaseListAdapter getAdapter(JxcSelectDepotsActivity activity) {
        return activity.adapter;
    }

    /**
     * Lets an outside listener start another screen for a result; that result comes back through
     * onActivityResult below.
     */
    public static void launchActivity(JxcSelectDepotsActivity activity, Class cls, int requestCode) {
        activity.startActivityForResult2(cls, requestCode);
    }

    public static void loadPageFor(JxcSelectDepotsActivity activity, String type) {
        activity.loadPage(type);
    }

    public static boolean setHasMore(JxcSelectDepotsActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static PullToRefreshScrollView getScrollView(JxcSelectDepotsActivity activity) {
        return activity.scrollView;
    }

    public static boolean isHasMore(JxcSelectDepotsActivity activity) {
        return activity.hasMore;
    }

    // 返回当前页码后再加一
    public static int getAndIncrementPage(JxcSelectDepotsActivity activity) {
        // Post-increment: with currentPage 2 this returns 2 and leaves the field at 3.
        return activity.currentPage++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        setContentView(R.layout.jxc_select_activity);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scllTop);
        listView = (ListView) findViewById(R.id.lsvSelect);
        addButton = (ImageButton) findViewById(R.id.imbRight);
        // Must come after scrollView is found, since initContext configures it directly.
        initContext();
        // Any non-empty "hidden" extra hides the add button; INVISIBLE keeps its layout space, so
        // the title bar layout does not shift.
        if (EmptyUtils.isNotEmpty(getStringExtra2("hidden"))) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            addButton.setImageResource(R.mipmap.icon_head_add_white);
        }
        setTitleBar(R.string.select_depots, 0, null, null);
        adapter = new DepotsListAdapter(this, this, R.layout.select_list_item);
        listView.setAdapter(adapter);
        // The first request goes out with currentPage 0.
        loadPage("1");

        listView.setOnItemClickListener(new DepotsItemClickListener(this));
        addButton.setOnClickListener(new DepotsAddClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6002 triggers a reload; any other code leaves the list as it is.
        // Resetting to 0 first makes the reload fetch the first page again instead of continuing
        // from the last page number.
        if (resultCode == 6002) {
            currentPage = 0;
            loadPage("1");
        }
    }

    private void loadPage(final String type) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.ERP_WEB_URL + "/depots/find_for_page";

        // 封装请求分页数据
        Map<String, Object> params = new HashMap<>();
        // Requests 10 rows per page, scoped to the logged-in user's ERP id and user id, both read
        // from the session through appContext.
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        params.put("erpId", UserSession.getUser(appContext).getErpId());
        params.put("userId", UserSession.getUser(appContext).getId());

        // The type is forwarded unchanged to DepotsListCallback, together with the activity.
        apiClient.post(url, params, new DepotsListCallback(this, this, type));
    }

    private void initContext() {
        // 上下拉刷新
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setMeasureWithLargestChildEnabled(true);
        scrollView.setOnRefreshListener(new DepotsRefreshListener(this));
    }
}
