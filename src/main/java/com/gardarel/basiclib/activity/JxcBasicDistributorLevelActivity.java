/*
 * Shows a paged, pull-to-refresh list of distributor levels, ten per request, with an add button,
 * tap and long-press handlers, and deletion. Paging state (currentPage, hasMore), the current
 * selection (selectedPosition, levelId) and the levels list live here and are read or changed by
 * the listener and callback objects through the static accessors. A delete needs levelId set
 * through setLevelId before doDeleteLevel runs, because deleteLevel sends only that id. Returning
 * from the add screen with a result intent reloads the list.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.widget.ImageButton;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.DistributonLevel;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddLevelClickListener;
import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.DistributorLevelAdapter;
import unnamed.DistributorLevelListCallback;
import unnamed.EmptyChecker;
import unnamed.LevelDeleteCallback;
import unnamed.LevelItemClickListener;
import unnamed.LevelItemLongClickListener;
import unnamed.LevelRefreshListener;
import unnamed.StorageConstants;
import unnamed.UserSession;

public class JxcBasicDistributorLevelActivity extends BerActivity {
    public static final int REQUEST_CODE_ADD = 50001;
    /**
     * The key ends with a space, so other code must use this constant rather than retyping the
     * text.
     */
    public static final String DISTRIBUTION_LEVEL_KEY = "distribution_level ";
    public static final int REQUEST_CODE_LIST = 203;

    public PullToRefreshScrollView refreshScrollView;
    MyListView listView;
    ImageButton addButton;

    /**
     * Public so the list callbacks built with this activity can reach the adapter.
     */
    public BaseListAdapter<DistributonLevel> adapter;

    /**
     * type stays 0 unless the launching intent carries a "TYPE" extra; selectedPosition and
     * levelId change only through the static setters.
     */
    private int type, selectedPosition;
    private String levelId;
    /**
     * Zero-based page index sent with each list request; nextPage and setCurrentPage are the only
     * ways it changes.
     */
    private int currentPage = 0;
    private boolean hasMore = true;
    /**
     * Nothing in this class adds to this list; getLevels returns the live list itself, so changes
     * made through it are seen here.
     */
    private List<DistributonLevel> levels = new ArrayList<>();

    @Override
    public void initData() {
        setContentView(R.layout.distributor_level);
        setTitleBarWithImage("分销商级别", R.mipmap.icon_head_add, null, null);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scllTop);
        listView = (MyListView) findViewById(R.id.lsvRank);
        addButton = (ImageButton) findViewById(R.id.imbRight);
        if (getIntent().hasExtra("TYPE")) {
            type = getIntent().getExtras().getInt("TYPE");
        }
        initContext();
        adapter = new DistributorLevelAdapter(this, this, R.layout.distribution_level_item);
        listView.setAdapter(this.adapter);
        // The string argument goes only to DistributorLevelListCallback, not into the request, and
        // it shadows the type field inside loadLevels.
        loadLevels("1");
    }

    private void loadLevels(String type) {
        ApiClient apiClient = ApiClient.getInstance(this.activity);
        String url = StorageConstants.DISTRIBUTION_WEB_URL + "/distribution/query_distributionlevel_list";

        Map<String, Object> params = new HashMap<>();
        // Page size is fixed at 10, and the page sent is whatever currentPage holds, so a refresh
        // must reset it, e.g. setCurrentPage(activity, 0), before calling loadLevelsFor.
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);
        params.put("erpId", UserSession.getUser(activity).getErpId());

        apiClient.post(url, params, new DistributorLevelListCallback(this, this, type));
    }

    private void initContext() {
        addButton.setOnClickListener(new AddLevelClickListener(this));
        listView.setOnItemClickListener(new LevelItemClickListener(this));
        listView.setOnItemLongClickListener(new LevelItemLongClickListener(this));
        // BOTH lets the scroll view be pulled down and pulled up, and both gestures go to the same
        // LevelRefreshListener.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshScrollView.setMeasureWithLargestChildEnabled(true);
        refreshScrollView.setOnRefreshListener(new LevelRefreshListener(this));
    }

    /**
     * Sends only levelId, so it must be set through setLevelId first; otherwise the map holds a
     * null id.
     */
    private void deleteLevel() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", levelId);
        ApiClient.getInstance(this).post(
                StorageConstants.DISTRIBUTION_WEB_URL + "/distribution/distributionlevel_delete",
                params, new LevelDeleteCallback(this, this));
    }

    /**
     * onActivityResult reloads only for REQUEST_CODE_ADD (50001).
     */
    public static void launchActivity(JxcBasicDistributorLevelActivity activity, Class targetClass, int requestCode) {
        activity.startActivityForResult2(targetClass,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD) {
            // A result with no intent leaves the list as it is; a reload uses currentPage as it
            // currently stands.
            if (EmptyChecker.isNotEmpty(data)) {
                loadLevels("1");
            }
        }
    }

    /**
     * Each static setter stores the value and returns it, so callers can use the assignment
     * inline.
     */
    public static int setSelectedPosition(JxcBasicDistributorLevelActivity activity, int position) {
        activity.selectedPosition = position;
        return activity.selectedPosition;
    }

    public static String setLevelId(JxcBasicDistributorLevelActivity activity, String id) {
       return activity.levelId=id;
    }

    public static List getLevels(JxcBasicDistributorLevelActivity activity) {
        return activity.levels;
    }

    public static boolean setHasMore(JxcBasicDistributorLevelActivity activity, boolean hasMore) {
        return activity.hasMore=hasMore;
    }

    public static int setCurrentPage(JxcBasicDistributorLevelActivity activity, int i) {
        return activity.currentPage=i;
    }

    public static void doDeleteLevel(JxcBasicDistributorLevelActivity activity) {
        activity.deleteLevel();
    }

    public static void loadLevelsFor(JxcBasicDistributorLevelActivity activity, String s) {
        activity.loadLevels(s);
    }

    public static boolean getHasMore(JxcBasicDistributorLevelActivity activity) {
        return activity.hasMore;
    }

    public static int nextPage(JxcBasicDistributorLevelActivity activity) {
        // Post-increment: if currentPage is 2, this returns 2 and leaves the field at 3.
        return activity.currentPage++;
    }

    public static int getSelectedPosition(JxcBasicDistributorLevelActivity activity) {
        return activity.selectedPosition;
    }
}
