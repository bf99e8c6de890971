/*
 * Adds pull-to-refresh paging state to BerActivity and a no-op visibility callback.
 * setupPullToRefresh resets the page state, enables pulling from both ends, and hands this
 * activity, both callbacks and the view to an ActivityRefreshListener.
 */
package com.gardarel.mobilelib.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.ActivityRefreshListener;
import unnamed.PullCallbacks;
import unnamed.VisibilityCallback;

public abstract class BaseActivity extends BerActivity implements VisibilityCallback {

    // Pull-To-Refresh变量
    public int pageIndex = 0;

    public boolean hasMore = true;

    /**
     * 初始化PullToRefresh下拉刷新
     */
    protected void setupPullToRefresh(final PullToRefreshScrollView refreshView, final PullCallbacks.RefreshCallback refreshCallback,
                                  final PullCallbacks.LoadMoreCallback loadMoreCallback) {

        // Resetting here lets a view that is set up again start over at page 0, with more pages
        // assumed.
        pageIndex = 0;
        hasMore = true;
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setMeasureWithLargestChildEnabled(true);
        refreshView.setOnRefreshListener(new ActivityRefreshListener(this, refreshCallback, loadMoreCallback, refreshView));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

}
