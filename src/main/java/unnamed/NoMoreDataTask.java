/*
 * Posted by PullRefreshListener when no more pages remain; it ends the pull-up refresh indicator
 * and shows the no_more_data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;

class NoMoreDataTask implements Runnable {

    final PullRefreshListener owner;

    NoMoreDataTask(PullRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.onRefreshComplete();
        ToastUtils.showToastResId(owner.activity.activity, R.string.no_more_data);
    }
}
