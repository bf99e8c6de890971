/*
 * Connects pull-to-refresh gestures on a scroll view to paging state kept on the BaseActivity.
 * Pulling down resets pageIndex to 0 and hasMore to true, then calls the refresh callback with
 * "1". Pulling up advances pageIndex and calls the load-more callback with "2" while hasMore
 * holds; otherwise it ends the gesture after a delay.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

    final BaseActivity activity;
    final Callbacks.OnRefreshListener refreshCallback;
    final Callbacks.OnLoadMoreListener loadMoreCallback;
    final PullToRefreshScrollView scrollView;

    public PullRefreshListener(BaseActivity activity, Callbacks.OnRefreshListener refreshCallback, Callbacks.OnLoadMoreListener loadMoreCallback, PullToRefreshScrollView scrollView) {
        this.activity = activity;
        this.refreshCallback = refreshCallback;
        this.loadMoreCallback = loadMoreCallback;
        this.scrollView = scrollView;
    }

    /**
     * 刷新(下拉)
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        // The last-update label shows the current time, formatted by DateUtils and inserted into
        // the last_update_time string.
        String label = String.format(activity.getResources().getString(R.string.last_update_time), DateUtils.format(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.pageIndex = 0;
        activity.hasMore = true;
        refreshCallback.accept("1");
    }

    /**
     * 加载更多(上拉)
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        if (activity.hasMore) {
            // Incremented before the callback runs, so the loader reads the next page number.
            activity.pageIndex++;
            loadMoreCallback.accept("2");
        } else {
            activity.hasMore = false;
            // No load starts on this branch, so the refresh indicator has to be ended here;
            // NoMoreDataTask does that 500 ms later.
            scrollView.postDelayed(new NoMoreDataTask(this), 500L);
        }
    }
}
