/*
 * Posted with a delay when the delivery list has no more pages. It ends the scroll view's refresh
 * state, then toasts the no-more-data message.
 */
package unnamed;

import com.gardarel.basiclib.R;

/**
 * 显示没有数据
 */
class DeliveryListNoMoreRunnable implements Runnable {

    final DeliveryListRefreshListener refreshListener;

    DeliveryListNoMoreRunnable(final DeliveryListRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
    @Override
    public void run() {
        refreshListener.listActivity.scrollView.onRefreshComplete();
        ToastUtils.showToastResId(refreshListener.listActivity.activity, R.string.no_more_data);
    }
}
