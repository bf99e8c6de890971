/*
 * Drives paging for a pull-to-refresh scroll view, keeping the page state in the activity's
 * pageIndex and hasMore fields. Pulling down resets to page 0 and calls the refresh callback with
 * "1". Pulling up moves to the next page and calls the load-more callback with "2" while hasMore
 * holds; otherwise it posts DelayedNoMoreToast. This class sets hasMore only to true, so the
 * no-more path runs only after other code clears it.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

public class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

    final BaseActivity activity;
    final Callbacks.NameCallback refreshCallback;
    final Callbacks.ValueCallback loadMoreCallback;
    final PullToRefreshScrollView scrollView;

    public PullRefreshListener2(BaseActivity activity, Callbacks.NameCallback refreshCallback, Callbacks.ValueCallback loadMoreCallback, PullToRefreshScrollView scrollView) {
        this.activity = activity;
        this.refreshCallback = refreshCallback;
        this.loadMoreCallback = loadMoreCallback;
        this.scrollView = scrollView;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<MyScrollView> refreshView) {
        // The label shows the time of this pull, formatted into the last_update_time string.
        String label = String.format(activity.getResources().getString(R.string.last_update_time), DateUtil.formatDefault(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The reset happens before the callback, so the loader sees page 0 and more data allowed.
        activity.pageIndex = 0;
        activity.hasMore = true;
        refreshCallback.accept("1");
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {

        if (activity.hasMore) {
            // The page is raised before the callback, so the loader sees the new page: 0 becomes
            // 1.
            activity.pageIndex++;
            loadMoreCallback.accept("2");
        } else {
            activity.hasMore = false;
            // DelayedNoMoreToast ends the refresh and shows its toast 500 ms later, through the
            // scroll view's message queue.
            scrollView.postDelayed(new DelayedNoMoreToast(this), 500);
        }
    }


}
