/*
 * Drives paging of the customer-type list from pull gestures. Pulling down stamps the last-update
 * label, resets the page to 0, re-enables paging and requests a reload of type "1". Pulling up
 * asks for the next page as type "2" while more pages may exist; otherwise it schedules
 * CustomerTypeNoMoreTask.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcCustomerTypeActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class CustomerTypeRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

    final JxcCustomerTypeActivity activity;

    public CustomerTypeRefreshListener(JxcCustomerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        String label = String.format(activity.getResources().getString(R.string.last_update_time), DateUtil.formatTime(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        JxcCustomerTypeActivity.setCurrentPage(activity, 0);
        JxcCustomerTypeActivity.setHasMore(activity, true);
        JxcCustomerTypeActivity.loadPageFor(activity, "1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        if (JxcCustomerTypeActivity.isHasMore(activity)) {
            JxcCustomerTypeActivity.getAndIncrementPage(activity);
            JxcCustomerTypeActivity.loadPageFor(activity, "2");
        } else {
            JxcCustomerTypeActivity.setHasMore(activity, false);
            // The task runs 500 ms later on the UI thread, ending the refresh and showing the
            // no-more-data toast.
            activity.scrollView.postDelayed(new CustomerTypeNoMoreTask(this), 500);
        }
    }

}
