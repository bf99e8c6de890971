/*
 * Handles the server reply to a supplier list request and updates the list screen. A code other
 * than "0" toasts the server's message, and an empty data or resultList shows the empty view.
 * Otherwise the parsed Customers are stored on the activity and then either replace the adapter's
 * rows or, in append mode, are added as a page while has-more records whether the page had rows.
 * Each return path completes the refresh.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.mobilelib.util.json.JsonResult;

public class SupplyListQueryCallback extends JsonResultCallback<String> {

    final JxcBasicSupplyListActivity listActivity;
    final String mode;

    public SupplyListQueryCallback(JxcBasicSupplyListActivity listActivity, Activity activity, String mode) {
        super(activity);
        this.listActivity = listActivity;
        this.mode = mode;
    }

    @Override
    public void onResult(JsonResult result) {
        // Dismissed first so every path clears the loading indicator; the early returns complete
        // the refresh themselves.
        LoadingHelper.dismiss();

        // Only code "0" counts as success; equals is called on the literal, so a null code fails
        // here rather than throwing.
        if (!"0".equals(result.getCode())) {
            ToastUtils.showToast(listActivity.activity, result.getDesc());
            listActivity.refreshView.onRefreshComplete();
            return;
        }

        BerLogger.logInfo("query", listActivity.getString(R.string.logi_supply_list));
        String data = result.getData();
        if (!EmptyChecker.isNotEmpty(data)) {
            // 无数据
            EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.refreshView, listActivity.getString(R.string.no_data));
            listActivity.refreshView.onRefreshComplete();
            return;
        }
        // A reply without a resultList key yields the default "", which the next check treats as
        // no data.
        String resultList = JsonUtils.getStringFromJsonText(data, "resultList", "");
        if (!EmptyChecker.isNotEmpty(resultList)) {
            // 无数据
            EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.refreshView, listActivity.getString(R.string.no_data));
            listActivity.refreshView.onRefreshComplete();
            return;
        }
        // The parsed page is stored on the activity first, and the branches below read it back
        // through getCustomers.
        JxcBasicSupplyListActivity.setCustomers(listActivity, JsonUtils.parseArray(resultList, Customer.class));
        if ("1".equals(mode)) {
            if (EmptyChecker.isNotEmpty(JxcBasicSupplyListActivity.getCustomers(listActivity))) {
                EmptyViewUtils.hideEmptyView(listActivity.activity, listActivity.refreshView);
                JxcBasicSupplyListActivity.getAdapter(listActivity).replaceAll(JxcBasicSupplyListActivity.getCustomers(listActivity));
            } else {
                EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.refreshView, listActivity.getString(R.string.no_data));
            }
        } else {
            // In append mode an empty page keeps the rows already shown and clears has-more, which
            // later pull-ups read to stop paging.
            if (EmptyChecker.isNotEmpty(JxcBasicSupplyListActivity.getCustomers(listActivity))) {
                JxcBasicSupplyListActivity.setHasMoreData(listActivity, true);
                JxcBasicSupplyListActivity.getAdapter(listActivity).addAll(JxcBasicSupplyListActivity.getCustomers(listActivity));
            } else {
                JxcBasicSupplyListActivity.setHasMoreData(listActivity, false);
            }
        }
        //刷新完成
        listActivity.refreshView.onRefreshComplete();
    }
}
