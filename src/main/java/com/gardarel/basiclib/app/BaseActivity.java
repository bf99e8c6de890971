/*
 * Base activity that keeps paging state for pull-to-refresh scroll views. setupPullToRefresh
 * resets that state, allows pulling from both ends, and installs a PullRefreshListener given this
 * activity as its HasMoreSetter together with the refresh and load-more callbacks and the view.
 */
package com.gardarel.basiclib.app;

import com.gardarel.mobilelib.base.BerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.Callbacks;
import unnamed.HasMoreSetter;
import unnamed.PullRefreshListener;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends BerActivity implements HasMoreSetter {

    /**
     * Starts at 0 and is reset to 0 by every setupPullToRefresh call.
     */
    public int pageIndex = 0;
    /**
     * Starts true, is reset on setup, and is changed through setHasMore.
     */
    public boolean hasMore = true;

    public void setupPullToRefresh(PullToRefreshScrollView lvPull, Callbacks.NameCallback refreshCallback, Callbacks.ValueCallback loadMoreCallback) {
        this.pageIndex = 0;
        this.hasMore = true;

        // Mode BOTH enables both the pull-down refresh and the pull-up load-more gestures.
        lvPull.setMode(PullToRefreshBase.Mode.BOTH);
        lvPull.setMeasureWithLargestChildEnabled(true);
        lvPull.setOnRefreshListener(new PullRefreshListener(this, refreshCallback, loadMoreCallback, lvPull));
    }

    @Override
    public void setHasMore(boolean b) {
        this.hasMore = b;
    }
}
