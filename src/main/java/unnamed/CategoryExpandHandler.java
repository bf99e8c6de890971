/*
 * Expands every group of the category list when it receives message 1. The listeners and the list
 * callback send that message after the adapter's data changes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gardarel.basiclib.activity.JxcSelectCategoryActivity;

public class CategoryExpandHandler extends Handler {

    final JxcSelectCategoryActivity activity;

    public CategoryExpandHandler(JxcSelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1) {
            for (int i = 0; i < JxcSelectCategoryActivity.getAdapter(activity).getGroupCount(); i++) {
                JxcSelectCategoryActivity.getExpandableListView(activity).expandGroup(i);
            }
        }
    }

}
