/*
 * Runs 500 ms after a pull-up finds no more pages: it ends the product list's refresh and toasts
 * that there is no more data.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;

class ProductListLoadMoreTask implements Runnable {
    final ProductListRefreshListener owner;

    ProductListLoadMoreTask(ProductListRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JxcBasicProductListActivity.getScrollView(owner.activity).onRefreshComplete();
        ToastUtils.showToastResId(owner.activity.activity, R.string.no_more_data);
    }
}
