/*
 * Handles the category-list reply. On success it parses the data as a Category array, stores it on
 * the selection screen, installs a new adapter built from it and asks the handler to expand all
 * groups. Empty data or an empty list shows the no-data view, and a non-zero code shows the
 * server's description as a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcSelectCategoryActivity;
import com.gardarel.basiclib.model.Category;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class CategoryListCallback extends JsonResultCallback<String> {

    final JxcSelectCategoryActivity activity;

    public CategoryListCallback(JxcSelectCategoryActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        // The loading indicator is closed first so it goes away on every outcome.
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            OperationLogger.logInfo("query", activity.getString(R.string.logi_product_type_list));
            String json = jsonResult.getData();
            if (EmptyChecker.isNotEmpty(json)) {
                // Unlike the depot and customer-type replies, the data itself is the array; there
                // is no resultList wrapper.
                List<Category> categories = JsonUtils.parseArray(json, Category.class);
                JxcSelectCategoryActivity.setCategories(activity,categories);
                if (EmptyChecker.isNotEmpty(JxcSelectCategoryActivity.getCategories(activity))) {
                    JxcSelectCategoryActivity.setAdapter(activity,new CategoryExpandableAdapter(activity.activity,
                            JxcSelectCategoryActivity.getCategories(activity)));
                    JxcSelectCategoryActivity.getExpandableListView(activity).setAdapter(JxcSelectCategoryActivity.getAdapter(activity));
                    // Message 1 makes CategoryExpandHandler expand each group of the newly set
                    // adapter.
                    activity.handler.sendEmptyMessage(1);
                } else {
                    EmptyViewUtils.showEmptyView(activity.activity,
                            JxcSelectCategoryActivity.getExpandableListView(activity), activity.getString(R.string.no_data));
                }

            } else {
                EmptyViewUtils.showEmptyView(activity.activity,
                        JxcSelectCategoryActivity.getExpandableListView(activity), activity.getString(R.string.no_data));
            }

        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }

}
