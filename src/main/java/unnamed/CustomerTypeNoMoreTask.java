/*
 * Posted by CustomerTypeRefreshListener when no pages remain. It ends the pull-up animation on the
 * scroll view and shows the no-more-data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;

 class CustomerTypeNoMoreTask implements Runnable {

    final CustomerTypeRefreshListener refreshListener;

    CustomerTypeNoMoreTask(CustomerTypeRefreshListener l) {
        this.refreshListener = l;
    }

    @Override
    public void run() {
        refreshListener.activity.scrollView.onRefreshComplete();
        ToastUtils.showToastResId(refreshListener.activity.activity,
                R.string.no_more_data);
    }

}
