/*
 * Pull-to-refresh handler for the account list; the paging state lives in the activity. Pulling
 * down stamps the last-updated label with the current time, resets to page 0 with paging open, and
 * loads in mode "1". Pulling up loads the next page in mode "2" while paging is open.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class AccountListRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {
    final JxcBasicAccountListActivity activity;
    public AccountListRefreshListener(JxcBasicAccountListActivity activity) { this.activity = activity; }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        String dateLabel = String.format(activity.getResources().getString(R.string.last_update_time), DateUtil.formatDate(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(dateLabel);
        JxcBasicAccountListActivity.setCurrentPage(activity, 0);
        JxcBasicAccountListActivity.setHasMore(activity, true);
        JxcBasicAccountListActivity.invokeLoadAccounts(activity, "1");
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
        if (JxcBasicAccountListActivity.isHasMore(activity)) {
            // The page is advanced before the request is sent. For example, after pages 0 and 1
            // have loaded, a pull-up asks for page 2. The reply callback closes paging when a page
            // comes back empty.
            JxcBasicAccountListActivity.incrementCurrentPage(activity);
            JxcBasicAccountListActivity.invokeLoadAccounts(activity, "2");
        } else {
            JxcBasicAccountListActivity.setHasMore(activity, false);
            // No request is sent on this path, so no reply callback will end the pull state. The
            // posted task does it 500 ms later instead.
            activity.pullScrollView.postDelayed(new AccountListNoMoreRunnable(this), 500L);
        }
    }
}
