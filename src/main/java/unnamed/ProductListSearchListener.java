/*
 * Search actions for the product list: the first searches by the search view's text and does
 * nothing when that text is empty; the second calls the same search with both arguments empty.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicProductListActivity;

public class ProductListSearchListener implements TwoActionCallback {
    final JxcBasicProductListActivity activity;

    public ProductListSearchListener(JxcBasicProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirst() {
        String psearch_name = JxcBasicProductListActivity.getSearchView(activity).getSearchText();
        if (EmptyChecker.isNotEmpty(psearch_name)) {
            JxcBasicProductListActivity.applySearch(activity, psearch_name, "");
        }
    }

    @Override
    public void onSecond() {
        JxcBasicProductListActivity.applySearch(activity, "", "");
    }

}
