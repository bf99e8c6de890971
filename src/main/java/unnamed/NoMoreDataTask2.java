/*
 * Delayed task that stops the listener's refresh animation and shows a no-more-data toast in the
 * fragment's activity.
 */
package unnamed;

import com.gardarel.mobilelib.R;

class NoMoreDataTask2 implements Runnable {
  final RefreshListener listener;

  NoMoreDataTask2(RefreshListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.scrollView.onRefreshComplete();
    ToastUtils.showToastResId(listener.fragment.getActivity(), R.string.no_more_data);
  }
}
