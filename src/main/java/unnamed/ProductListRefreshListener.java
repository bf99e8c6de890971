/*
 * Drives paging of the product list from pull gestures. Pulling down stamps the last-update label
 * with the current time, resets the page to 0, sets has-more and loads in mode "1". Pulling up
 * advances the page and loads in mode "2" while has-more holds; ProductListQueryCallback clears
 * has-more when an appended page comes back empty.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

    final JxcBasicProductListActivity activity;

    public ProductListRefreshListener(JxcBasicProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        String label = String.format(activity.getResources().getString(R.string.last_update_time),
                DateUtil.format(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        JxcBasicProductListActivity.setCurrentPage(activity, 0);
        JxcBasicProductListActivity.setHasMore(activity, true);
        JxcBasicProductListActivity.loadPageOf(activity, "1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        // With no pages left the refresh must still be ended, so ProductListLoadMoreTask is posted
        // to run 500 ms later.
        if (JxcBasicProductListActivity.getHasMore(activity)) {
            JxcBasicProductListActivity.nextPage(activity);
            JxcBasicProductListActivity.loadPageOf(activity, "2");
        } else {
            JxcBasicProductListActivity.setHasMore(activity, false);
            JxcBasicProductListActivity.getScrollView(activity).postDelayed(new ProductListLoadMoreTask(this), 500L);
        }
    }
}
