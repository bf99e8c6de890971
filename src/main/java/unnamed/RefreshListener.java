/*
 * Connects a pull-to-refresh scroll view to a fragment's paging state and two callbacks. Pulling
 * down stamps the last-update label, resets the fragment to page 0 with more data expected, and
 * calls onRefresh("1"); pulling up asks for the next page with onLoadMore("2") while hasMore is
 * true.
 */
package unnamed;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.base.BaseFragment;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

/**
 * Describe: 处理下拉刷新 上拉加载更多
 */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {
    final BaseFragment fragment;
    final PullCallbacks.RefreshCallback refreshCallback;
    final PullCallbacks.LoadMoreCallback loadMoreCallback;
    final PullToRefreshScrollView scrollView;
    public RefreshListener(BaseFragment fragment, PullCallbacks.RefreshCallback refreshCallback, PullCallbacks.LoadMoreCallback loadMoreCallback, PullToRefreshScrollView scrollView) {
        this.fragment = fragment;
        this.refreshCallback = refreshCallback;
        this.loadMoreCallback = loadMoreCallback;
        this.scrollView = scrollView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        String label = String.format(fragment.getResources().getString(R.string.last_update_time), DateUtil.formatDate(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.pageIndex = 0;
        fragment.hasMore = true;
        refreshCallback.onRefresh("1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        if (fragment.hasMore) {
            // The page index advances before the callback so the loader sees the new page; 0
            // becomes 1 on the first pull up.
            fragment.pageIndex++;
            loadMoreCallback.onLoadMore("2");
        } else {
            fragment.hasMore = false;
            // With no more data, after 500 ms the refresh is ended and a toast is shown instead of
            // loading.
            scrollView.postDelayed(new NoMoreDataTask2(this), 500);
        }
    }
}
