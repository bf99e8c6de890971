/*
 * Fragment counterpart of BaseActivity. It holds the same public paging fields and wires a
 * PullToRefreshScrollView the same way, but registers a RefreshListener built with this fragment.
 */
package com.gardarel.mobilelib.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import unnamed.PullCallbacks;
import unnamed.RefreshListener;
import unnamed.VisibilityCallback;

public class BaseFragment extends BerFragment implements VisibilityCallback {

	// Pull-To-Refresh变量
    public int pageIndex = 0;
    
    public boolean hasMore = true;
    
    /**
	 * 初始化PullToRefresh下拉刷新
	 */
	protected void setupPullToRefresh(final PullToRefreshScrollView refreshView, final PullCallbacks.RefreshCallback refreshCallback,
			final PullCallbacks.LoadMoreCallback loadMoreCallback) {

		pageIndex = 0;
        hasMore = true;
		// Mode.BOTH lets the view fire both pull-down refresh and pull-up loading, which is why
		// both callbacks are passed on.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshView.setMeasureWithLargestChildEnabled(true);
		refreshView.setOnRefreshListener(new RefreshListener(this, refreshCallback, loadMoreCallback, refreshView));
	}
 
	@Override
	public void onVisibilityChanged(boolean visible) {
	}
	
}
