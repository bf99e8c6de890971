/*
 * Posted after a pull-up with no more data: it ends the refresh animation on the level list and
 * shows the no-more-data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;

class NoMoreDataRunnable implements Runnable {
    final LevelRefreshListener refreshListener;

    NoMoreDataRunnable(LevelRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.refreshScrollView.onRefreshComplete();
        ToastUtils.showToastResId(refreshListener.activity.activity, R.string.no_more_data);
    }
}
