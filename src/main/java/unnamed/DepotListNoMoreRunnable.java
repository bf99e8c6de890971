/*
 * Delayed task for a pull-up when no more pages exist: it ends the pull-to-refresh state and shows
 * the no-more-data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;

class DepotListNoMoreRunnable implements Runnable {

	final DepotListRefreshListener listener;

	DepotListNoMoreRunnable(DepotListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.scrollView.onRefreshComplete();
		ToastUtils.showToastResId(listener.activity.activity, R.string.no_more_data);
	}
}
