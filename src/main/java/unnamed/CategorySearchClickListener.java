/*
 * Filters the category tree by the search box. A non-empty trimmed query gathers the matching
 * second-level categories under one synthetic group and shows that group alone. An empty query
 * restores the full tree and expands it.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcSelectCategoryActivity;
import com.gardarel.basiclib.model.Category;

import java.util.ArrayList;

public class CategorySearchClickListener implements View.OnClickListener {

    final JxcSelectCategoryActivity activity;

    public CategorySearchClickListener(JxcSelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String query = JxcSelectCategoryActivity.getSearchEdit(activity).getText().toString().trim();
        if (EmptyChecker.isNotEmpty(query)) {
            // The synthetic group has a fixed name and a fresh empty child list. It becomes the
            // only element of searchResults, so results from an earlier search are dropped.
            JxcSelectCategoryActivity.setSelectedCategory(activity,new Category());
            JxcSelectCategoryActivity.getSelectedCategory(activity).setName("搜索结果");
            JxcSelectCategoryActivity.getSelectedCategory(activity).setChildLevel(null);
            JxcSelectCategoryActivity.getSelectedCategory(activity).setChildLevel(new ArrayList<Category>());
            JxcSelectCategoryActivity.getSearchResults(activity).clear();
            JxcSelectCategoryActivity.getSearchResults(activity).add(JxcSelectCategoryActivity.getSelectedCategory(activity));
            if (EmptyChecker.isNotEmpty(JxcSelectCategoryActivity.getCategories(activity))) {
                for (Category category : JxcSelectCategoryActivity.getCategories(activity)) {
                    for (Category sub : category.getChildLevel()) {
                        // Matching is a case-sensitive prefix test on child names only. The query
                        // "Tea" matches "Tea bags" but not "Green tea", and top-level names are
                        // never tested.
                        if (sub.getName().startsWith(query)) {
                            JxcSelectCategoryActivity.getSearchResults(activity).get(0).getChildLevel().add(sub);
                        }
                    }
                }

                // With no match, a toast is shown and the adapter keeps what it showed before.
                if (JxcSelectCategoryActivity.getSearchResults(activity).get(0).getChildLevel().size() <= 0) {
                    ToastUtils.showToast(activity.activity, "没有搜索到结果");
                    return;
                }
                JxcSelectCategoryActivity.getAdapter(activity).updateCategories(JxcSelectCategoryActivity.getSearchResults(activity));
            }
        } else {
            JxcSelectCategoryActivity.getAdapter(activity).updateCategories(JxcSelectCategoryActivity.getCategories(activity));
            activity.handler.sendEmptyMessage(1);
        }

    }

}
