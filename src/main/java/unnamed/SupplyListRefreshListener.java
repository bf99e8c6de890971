/*
 * Drives paging of the supplier list from pull gestures. Pulling down stamps the last-update
 * label, resets the page to 0, sets has-more and loads in mode "1". Pulling up advances the page
 * and loads in mode "2" while has-more holds; SupplyListQueryCallback clears has-more when an
 * appended page comes back empty.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class SupplyListRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

    final JxcBasicSupplyListActivity activity;

    public SupplyListRefreshListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        String label = String.format(activity.getResources().getString(R.string.last_update_time),
                DateUtil.format(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        JxcBasicSupplyListActivity.setCurrentPage(activity, 0);
        JxcBasicSupplyListActivity.setHasMoreData(activity, true);
        JxcBasicSupplyListActivity.loadPageFrom(activity, "1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        // With no pages left the refresh must still be ended, so SupplyListLoadMoreTask is posted
        // on refreshView to run 500 ms later.
        if (JxcBasicSupplyListActivity.isHasMoreData(activity)) {
            JxcBasicSupplyListActivity.nextPage(activity);
            JxcBasicSupplyListActivity.loadPageFrom(activity, "2");
        } else {
            JxcBasicSupplyListActivity.setHasMoreData(activity, false);
            activity.refreshView.postDelayed(new SupplyListLoadMoreTask(this), 500L);
        }
    }
}
