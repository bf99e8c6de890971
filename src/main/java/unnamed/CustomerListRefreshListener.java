/*
 * Drives customer-list paging through the activity's shared page and isHasMore fields. Pull-down
 * resets to page 0 and fetches with loadType "1". Pull-up increments page and fetches with "2"
 * while isHasMore holds, and otherwise posts CustomerListNoMoreRunnable.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

/**
 * 列表刷新回调
 */
public class CustomerListRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView>{

    final JxcBasicCustomerListActivity listActivity;

    public CustomerListRefreshListener(final JxcBasicCustomerListActivity listActivity) {
        this.listActivity = listActivity;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<MyScrollView> refreshView) {
        String label = String.format(
                listActivity.getResources().getString(R.string.last_update_time), DateUtil.formatDateTime(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Reset before fetching, and isHasMore is set again so pull-ups page again after a
        // refresh.
        listActivity.page = 0;
        listActivity.isHasMore = true;
        listActivity.fetchCustomers("1");
    }

    /**
     * 上拉加载下一页
     */
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<MyScrollView> refreshView) {
        if (listActivity.isHasMore) {
            // Example: after a refresh page is 0, so the first pull-up makes it 1 before fetching.
            ++listActivity.page;
            listActivity.fetchCustomers("2");
        } else {
            listActivity.isHasMore = false;
            // Waits 500 ms before the runnable ends the refresh and toasts.
            listActivity.scrollView.postDelayed(new CustomerListNoMoreRunnable(this), 500);
        }
    }



}
