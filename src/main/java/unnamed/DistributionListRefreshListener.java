/*
 * Drives paging for the distributor list pull-to-refresh view. Pulling down stamps the
 * last-updated label, resets the page index to 0, sets hasMore and loads with type "1"; pulling up
 * advances the index and loads with type "2" while hasMore holds.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class DistributionListRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

	final JxcBasicDistributionListActivity activity;

	public DistributionListRefreshListener(JxcBasicDistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		String label = String.format(
				activity.getResources().getString(R.string.last_update_time),
				DateUtils.formatDate(new Date()));
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		JxcBasicDistributionListActivity.setPageIndex(activity, 0);
		JxcBasicDistributionListActivity.setHasMore(activity, true);
		JxcBasicDistributionListActivity.loadPageVia(activity, "1");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		if (JxcBasicDistributionListActivity.isHasMore(activity)) {
			JxcBasicDistributionListActivity.nextPageIndex(activity);
			JxcBasicDistributionListActivity.loadPageVia(activity, "2");
		} else {
			JxcBasicDistributionListActivity.setHasMore(activity, false);
			// With no more pages, completion runs 500 ms later on the refresh view's queue rather
			// than inside this callback, through DistributionListNoMoreRunnable.
			JxcBasicDistributionListActivity.getRefreshView(activity).postDelayed(
					new DistributionListNoMoreRunnable(this), 500);
		}
	}
}
