/*
 * Drives paging of the level list from pull-to-refresh gestures. Pulling down resets to page 0,
 * marks more data available and loads in mode "1", which replaces the list; pulling up advances
 * the page and loads in mode "2", which appends, but only while the has-more flag is set.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class LevelRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {
    final JxcBasicDistributorLevelActivity activity;

    public LevelRefreshListener(JxcBasicDistributorLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        // 下拉刷新
        String label = String.format(activity.getResources().getString(R.string.last_update_time), DateUtil.formatDateTime(new Date()));
        // The label is the last-update string resource filled with the current time.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        JxcBasicDistributorLevelActivity.setCurrentPage(activity, 0);
        JxcBasicDistributorLevelActivity.setHasMore(activity, true);
        JxcBasicDistributorLevelActivity.loadLevelsFor(activity, "1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        // 上拉加载
        if (JxcBasicDistributorLevelActivity.getHasMore(activity)) {
            JxcBasicDistributorLevelActivity.nextPage(activity);
            JxcBasicDistributorLevelActivity.loadLevelsFor(activity, "2");
        } else {
            JxcBasicDistributorLevelActivity.setHasMore(activity, false);
            // With nothing more to load, ending the refresh and the no-more-data toast are posted
            // to run 500 ms later rather than on the spot.
            activity.refreshScrollView.postDelayed(new NoMoreDataRunnable(this),
                    500);
        }
    }
}
