/*
 * Posted with a delay when there are no more pages. It ends the refresh state on the list's scroll
 * view, then toasts the no-more-data message.
 */
package unnamed;

import com.gardarel.basiclib.R;

/**
 * 显示没有数据
 */
class CustomerListNoMoreRunnable implements Runnable {

    final CustomerListRefreshListener refreshListener;

    CustomerListNoMoreRunnable(final CustomerListRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
    @Override
    public void run() {
        refreshListener.listActivity.scrollView.onRefreshComplete();
        ToastUtils.showToastResId(refreshListener.listActivity.activity, R.string.no_more_data);
    }
}
