/*
 * Callback pair for pull-down refresh and pull-up load-more, each receiving a type string.
 */
package unnamed;

public interface PullCallbacks {
    public interface RefreshCallback {
        public void onRefresh(String type);
    }

    public interface LoadMoreCallback {
        public void onLoadMore(String type);
    }
}
