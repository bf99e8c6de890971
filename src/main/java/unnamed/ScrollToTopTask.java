/*
 * Posted task that smoothly scrolls the held list view to position 0 when run.
 */
package unnamed;

import com.gardarel.mobilelib.view.MyListView;

class ScrollToTopTask implements Runnable {
  final ListLoader owner;
  final MyListView listView;

  ScrollToTopTask(ListLoader owner, MyListView listView) {
    this.owner = owner;
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.smoothScrollToPosition(0);
  }
}
