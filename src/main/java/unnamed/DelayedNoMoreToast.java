/*
 * Posted by PullRefreshListener2 when no more pages exist. It ends the scroll view's refresh
 * indicator, then toasts no_more_data on the listener's activity.
 */
package unnamed;

import com.gardarel.basiclib.R;

class DelayedNoMoreToast implements Runnable {
    final PullRefreshListener2 listener;

    DelayedNoMoreToast(PullRefreshListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scrollView.onRefreshComplete();
        ToastUtils.showToastResId(listener.activity.activity, R.string.no_more_data);
    }
}
