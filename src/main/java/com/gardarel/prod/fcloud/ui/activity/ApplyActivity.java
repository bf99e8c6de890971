/*
 * Application category screen. initData attaches an ApplyCategoryAdapter to the list, fills it
 * from the categorys cache entry, then posts to the common service for fresh categories, and
 * ApplyCategoryCallback handles the reply. Pull-to-refresh goes to ApplyRefreshListener. The
 * public static methods let code that holds an ApplyActivity reach its private adapters and scroll
 * view, and re-run the category request.
 */
package com.gardarel.prod.fcloud.ui.activity;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.ApplyCategory;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.MyListView;
import com.gardarel.prod.fcloud.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApplyCategoryAdapter;
import unnamed.ApplyCategoryCallback;
import unnamed.ApplyRefreshListener;
import unnamed.BaseListAdapter;
import unnamed.CacheManager;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import org.xutils.view.annotation.ViewInject;
import unnamed.RuntimeConfig;
import unnamed.UserSession;

/**
 * this is a apply for the application.
 * <ul>
 * 申请.
 * </ul>
 */
@ContentView(R.layout.activity_apply)
public class ApplyActivity extends BerActivity {

    @ViewInject(R.id.scllTop)
    private PullToRefreshScrollView scllTop;

    @ViewInject(R.id.lsvApplyCategory)
    private MyListView lsvApplyCategory;

    private BaseListAdapter<ApplyCategory> categoryAdapter;
    private BaseListAdapter<Apply> applyAdapter;

    /**
     * Stores the given adapter as the apply adapter and returns it unchanged, so the call can be
     * used inline.
     */
    public static BaseListAdapter setApplyAdapter(ApplyActivity applyActivity, BaseListAdapter l) {
        applyActivity.applyAdapter = l;
        return l;
    }

    public static void refreshCategories(ApplyActivity applyActivity) {
        applyActivity.initContext();
    }

    public static BaseListAdapter getCategoryAdapter(ApplyActivity applyActivity) {
        return applyActivity.categoryAdapter;
    }

    public static BaseListAdapter getApplyAdapter(ApplyActivity applyActivity) {
        return applyActivity.applyAdapter;
    }

    public static PullToRefreshScrollView getScrollView(ApplyActivity applyActivity) {
        return applyActivity.scllTop;
    }

    @Override
    public void initData() {
        setTitleBar(R.string.menu_apply, 0, null, null);
        scllTop.setMeasureWithLargestChildEnabled(true);
        scllTop.setOnRefreshListener(new ApplyRefreshListener(this));

        // 初始化应用分类列表
        categoryAdapter = new ApplyCategoryAdapter(this,
                appContext, R.layout.apply_category_item);

        lsvApplyCategory.setAdapter(categoryAdapter);

        // Cached categories are shown first, so the list has content while the request started
        // next is still pending.
        loadCachedCategories();
        initContext();
    }


    /**
     * 初始化数据
     */
    private void initContext() {
        ApiClient api = ApiClient.getInstance(activity);
        String url = RuntimeConfig.COMMON_SERVICE_URL + "/subAppVersion/findSubAppForCategory";
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("dataSrc", "1");
        params.put("userid", UserSession.getUserId(activity));

        // The reply goes to ApplyCategoryCallback, which receives both this activity and the
        // activity context.
        api.post(url, params, new ApplyCategoryCallback(this, activity));
    }

    /**
     * 读取缓存应用分类.
     */
    private void loadCachedCategories() {
        CacheManager caheHelper = CacheManager.getInstance(appContext);
        // The cached value gets an unchecked cast to a list; a null or empty entry leaves the
        // adapter as it was.
        List<ApplyCategory> categorys = (List<ApplyCategory>) caheHelper.get("categorys");
        if (EmptyChecker.isNotEmpty(categorys)) {
            // 初始化集合
            categoryAdapter.replaceAll(categorys);
        }
        // onRefreshComplete runs whether or not the cache had data.
        scllTop.onRefreshComplete();
    }
}
