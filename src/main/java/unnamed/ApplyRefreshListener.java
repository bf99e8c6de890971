/*
 * On the pull-down gesture, stamps the current time into the last-updated label and asks
 * ApplyActivity to reload its categories; pulling up does nothing.
 */
package unnamed;

import com.gardarel.mobilelib.view.MyScrollView;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.ApplyActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class ApplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {
    final ApplyActivity activity;

    public ApplyRefreshListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<MyScrollView> refreshView) {
        // The last_update_time resource acts as a format string, and the formatted current date is
        // substituted into it.
        String label = String.format(activity.getResources().getString(R.string.last_update_time), DateUtils.format(new Date()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The refresh is not ended here; in the shown code, onRefreshComplete is called from
        // ApplyCategoryCallback.
        ApplyActivity.refreshCategories(activity);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<MyScrollView> refreshView) {
    }
}
