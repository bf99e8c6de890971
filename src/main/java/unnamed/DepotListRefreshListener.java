/*
 * Drives paging for the depot list pull-to-refresh view. Pulling down resets the page to 0, sets
 * hasMore and fetches with type "1", which DepotListQueryHandler treats as a replacement; pulling
 * up advances the page and fetches with type "2" while hasMore holds, and otherwise posts
 * DepotListNoMoreRunnable.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;
import com.gardarel.mobilelib.view.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

public class DepotListRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {

	final JxcBasicDepotsListActivity activity;

	public DepotListRefreshListener(JxcBasicDepotsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		String label = String.format(
				activity.getResources().getString(R.string.last_update_time),
				DateUtils.formatDate(new Date()));
		// The label shows the time of this pull, formatted by DateUtils into the last_update_time
		// string.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		JxcBasicDepotsListActivity.setPage(activity, 0);
		JxcBasicDepotsListActivity.setHasMore(activity, true);
		JxcBasicDepotsListActivity.fetchDepots(activity, "1");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		if (JxcBasicDepotsListActivity.isHasMore(activity)) {
			JxcBasicDepotsListActivity.nextPage(activity);
			JxcBasicDepotsListActivity.fetchDepots(activity, "2");
		} else {
			JxcBasicDepotsListActivity.setHasMore(activity, false);
			activity.scrollView.postDelayed(new DepotListNoMoreRunnable(this), 500);
		}
	}
}
