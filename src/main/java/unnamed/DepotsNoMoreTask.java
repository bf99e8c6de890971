/*
 * Posted by DepotsRefreshListener 500 ms after a pull-up with no pages left. It ends the refresh
 * on the picker's scroll view and shows the no-more-data toast.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcSelectDepotsActivity;

 class DepotsNoMoreTask implements Runnable {

    final DepotsRefreshListener refreshListener;

    DepotsNoMoreTask(DepotsRefreshListener l) {
        this.refreshListener = l;
    }

    @Override
    public void run() {
        JxcSelectDepotsActivity.getScrollView(refreshListener.activity).onRefreshComplete();
        ToastUtils.showToastResId(refreshListener.activity.activity,
                R.string.no_more_data);
    }

}
