/*
 * Delayed task for a pull-up on the distributor list once hasMore is false: it completes the
 * refresh on the list's refresh view and shows the no-more-data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;

class DistributionListNoMoreRunnable implements Runnable {

	final DistributionListRefreshListener listener;

	DistributionListNoMoreRunnable(DistributionListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		JxcBasicDistributionListActivity.getRefreshView(listener.activity).onRefreshComplete();
		ToastUtils.showToastResId(listener.activity.activity, R.string.no_more_data);
	}
}
