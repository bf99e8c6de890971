/*
 * Restores the full category tree when the search box is cleared, then sends message 1 so
 * CategoryExpandHandler opens every group again.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcSelectCategoryActivity;
import com.gardarel.mobilelib.view.ClearEditText;

public class CategoryClearListener implements ClearEditText.OnClearListener {

    final JxcSelectCategoryActivity activity;

    public CategoryClearListener(JxcSelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        JxcSelectCategoryActivity.getAdapter(activity).updateCategories(JxcSelectCategoryActivity.getCategories(activity));
        // Message 1 is the only code the handler acts on.
        activity.handler.sendEmptyMessage(1);
    }

}
