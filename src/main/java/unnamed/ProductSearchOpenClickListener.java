/*
 * Opens the product search screen for result 80003 after clearing the list screen's search name,
 * class id and search view text, so the search starts from empty criteria.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.basiclib.activity.JxcBasicProductSearchActivity;

public class ProductSearchOpenClickListener implements View.OnClickListener {
    final JxcBasicProductListActivity activity;

    public ProductSearchOpenClickListener(JxcBasicProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        JxcBasicProductListActivity.setSearchName(activity, "");
        JxcBasicProductListActivity.setClassId(activity, "");
        // The visible search text is cleared as well, so it matches the cleared search name.
        JxcBasicProductListActivity.getSearchView(activity).setSearchText("");
        JxcBasicProductListActivity.startPageForResult(activity,
                JxcBasicProductSearchActivity.class, 80003);

    }

}
