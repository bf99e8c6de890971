/*
 * Handles the category list response for ApplyActivity. On code "0" with non-empty data it parses
 * the JSON array into categories, shows them in the category adapter, caches them under
 * "categorys" and ends the pull-to-refresh; on any other code it shows the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.ApplyCategory;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.ApplyActivity;

import java.io.Serializable;
import java.util.List;

public class ApplyCategoryCallback extends JsonCallback<String> {
    final ApplyActivity activity;

    public ApplyCategoryCallback(ApplyActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        // The loading dialog is dismissed first, so it closes whatever the outcome.
        LoadingDialogUtils.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            AnalyticsUser.logInfo("query", activity.getString(R.string.get_applys));
            String data = jsonResult.getData();
            if (EmptyUtils.isNotEmpty(data)) {
                List<ApplyCategory> categoryList = JsonUtils.parseArray(data, ApplyCategory.class);
                ApplyActivity.getCategoryAdapter(activity).replaceAll(categoryList);
                // The cast succeeds only if the list object returned by JsonUtils.parseArray
                // implements Serializable.
                CacheManager.getInstance(activity.activity).put("categorys", (Serializable) categoryList);
                ApplyActivity.getScrollView(activity).onRefreshComplete();
            }
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
            ApplyActivity.getScrollView(activity).onRefreshComplete();
        }
    }
}
