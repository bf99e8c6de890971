/*
 * Runs 500 ms after a pull-up finds no more pages: it ends the supplier list's refresh and toasts
 * that there is no more data.
 */
package unnamed;

import com.gardarel.basiclib.R;

class SupplyListLoadMoreTask implements Runnable {
    final SupplyListRefreshListener owner;

    SupplyListLoadMoreTask(SupplyListRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshView.onRefreshComplete();
        ToastUtils.showToastResId(owner.activity.activity, R.string.no_more_data);
    }
}
