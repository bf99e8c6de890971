/*
 * Delayed task run when a pull-up finds no more pages. It ends the list's refresh animation and
 * shows the no-more-data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;

class AccountListNoMoreRunnable implements Runnable {
    final AccountListRefreshListener listener;
    AccountListNoMoreRunnable(AccountListRefreshListener listener) { this.listener = listener; }
    @Override
    public void run() {
        listener.activity.pullScrollView.onRefreshComplete();
        ToastUtils.showToastResId(listener.activity.activity, R.string.no_more_data);
    }
}
