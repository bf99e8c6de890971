/*
 * Search actions for the supplier list. The first action searches with the search view's text only
 * when that text is not empty; the second searches with an empty string.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;

public class SupplySearchListener implements TwoActionCallback {

    final JxcBasicSupplyListActivity activity;

    public SupplySearchListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirst() {
        // 调搜索接口
        String searchValue = JxcBasicSupplyListActivity.getSearchView(activity).getSearchText();
        if (EmptyChecker.isNotEmpty(searchValue)) {
            JxcBasicSupplyListActivity.searchFrom(activity, searchValue);
        }
    }

    @Override
    public void onSecond() {
        // 调搜索接口
        JxcBasicSupplyListActivity.searchFrom(activity, "");
    }
}
