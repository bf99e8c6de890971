/*
 * Handles the pull gestures of a PullToRefreshScrollView hosted by a BaseActivity, keeping the
 * paging state in the activity's own pageIndex and hasMore fields. A pull down stamps the header
 * with today's date, resets paging and calls the refresh callback. A pull up either advances the
 * page and calls the load-more callback or, while hasMore is false, closes the footer and shows
 * the no-more-data toast.
 */
package unnamed;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.base.BaseActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

/**
 * The activity twin of RefreshListener: pull-down resets paging and refreshes, pull-up loads the
 * next page while the activity reports more data, else shows the no-more-data toast.
 */
public class ActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {
    final BaseActivity activity;
    final PullCallbacks.RefreshCallback refreshCallback;
    final PullCallbacks.LoadMoreCallback loadMoreCallback;
    final PullToRefreshScrollView scrollView;

    public ActivityRefreshListener(BaseActivity activity, PullCallbacks.RefreshCallback refreshCallback, PullCallbacks.LoadMoreCallback loadMoreCallback, PullToRefreshScrollView scrollView) {
        this.activity = activity;
        this.refreshCallback = refreshCallback;
        this.loadMoreCallback = loadMoreCallback;
        this.scrollView = scrollView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        // The label uses formatDate, so it carries only the day (yyyy-MM-dd), not the time of the
        // refresh.
        String label = String.format(activity.getResources().getString(R.string.last_update_time), DateUtil.formatDate(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting to page 0 with hasMore true lets pull-up paging start over after a refresh.
        activity.pageIndex = 0;
        activity.hasMore = true;
        refreshCallback.onRefresh("1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        if (activity.hasMore) {
            // The index is advanced before the callback runs, so the callback already sees the new
            // value; for example, 0 becomes 1 on the first pull up after a refresh.
            activity.pageIndex++;
            loadMoreCallback.onLoadMore("2");
        } else {
            activity.hasMore = false;
            // The footer closes after a 500 ms delay rather than at once, and the toast appears at
            // the same moment.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.onRefreshComplete();
                    ToastUtils.showToastResId(activity, R.string.no_more_data);
                }
            }, 500);
        }
    }
}
