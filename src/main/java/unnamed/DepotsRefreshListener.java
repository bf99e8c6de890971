/*
 * Drives paging of the depot picker from pull gestures. Pulling down writes the current time into
 * the last-update label, resets the page to 0, re-enables paging and reloads with type "1".
 * Pulling up loads the next page as type "2" while hasMore holds.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcSelectDepotsActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class DepotsRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

    final JxcSelectDepotsActivity activity;

    public DepotsRefreshListener(JxcSelectDepotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        String label = String.format(activity.getResources().getString(R.string.last_update_time),
                DateUtil.formatTime(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        JxcSelectDepotsActivity.setCurrentPage(activity, 0);
        JxcSelectDepotsActivity.setHasMore(activity, true);
        JxcSelectDepotsActivity.loadPageFor(activity, "1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        if (JxcSelectDepotsActivity.isHasMore(activity)) {
            JxcSelectDepotsActivity.getAndIncrementPage(activity);
            JxcSelectDepotsActivity.loadPageFor(activity, "2");
        } else {
            JxcSelectDepotsActivity.setHasMore(activity, false);
            // With no more pages, DepotsNoMoreTask is posted to run 500 ms later on the UI thread,
            // where it stops the refresh and shows the no-more-data toast.
            JxcSelectDepotsActivity.getScrollView(activity).postDelayed(new DepotsNoMoreTask(this), 500);
        }
    }

}
