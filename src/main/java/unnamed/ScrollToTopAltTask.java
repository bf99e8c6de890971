/*
 * Runnable that smoothly scrolls the given list view back to its first row; the owner reference is
 * only stored.
 */
package unnamed;

import com.gardarel.mobilelib.view.MyListView;

class ScrollToTopAltTask implements Runnable {
  final ListLoader owner;
  final MyListView listView;

  ScrollToTopAltTask(ListLoader owner, MyListView listView) {
    this.owner = owner;
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.smoothScrollToPosition(0);
  }
}
