/*
 * Turns each server reply for the account list into list contents. The loading indicator is hidden
 * first. On code "0", the resultList array inside the data is parsed into accounts. Mode "1"
 * replaces the adapter contents, while any other mode appends the accounts and records whether
 * paging stays open. Every path, including the error toast, ends with onRefreshComplete, so the
 * pull-to-refresh widget always stops.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;
import com.gardarel.basiclib.model.Account;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class AccountListLoadCallback extends JsonResultCallback<String> {
    final JxcBasicAccountListActivity activity;
    /**
     * Fixed when the request is made. It decides between replacing and appending once the reply
     * arrives.
     */
    final String selectMode;

    public AccountListLoadCallback(JxcBasicAccountListActivity activity, Activity context, String selectMode) {
        super(context);
        this.activity = activity;
        this.selectMode = selectMode;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("query", activity.getString(R.string.logi_account_list));
            String data = result.getData();
            // Empty data shows the empty view and ends the pull state.
            if (!EmptyChecker.isNotEmpty(data)) {
                EmptyViewUtils.showEmptyView(activity.activity, activity.pullScrollView, activity.getString(R.string.no_data));
                activity.pullScrollView.onRefreshComplete();
            } else {
                // resultList is read with an empty-string default, so a missing key is handled the
                // same way as an empty payload.
                String resultListJson = JsonUtils.getStringFromJsonText(data, "resultList", "");
                if (!EmptyChecker.isNotEmpty(resultListJson)) {
                    EmptyViewUtils.showEmptyView(activity.activity, activity.pullScrollView, activity.getString(R.string.no_data));
                    activity.pullScrollView.onRefreshComplete();
                } else {
                    List<Account> accounts = JsonUtils.parseArray(resultListJson, Account.class);
                    // "1" replaces the list, any other mode appends to it
                    if ("1".equals(selectMode)) {
                        // When a refresh returns no accounts, the empty view is shown but the
                        // adapter is not cleared. Rows loaded before the refresh stay in it.
                        if (EmptyChecker.isNotEmpty(accounts)) {
                            EmptyViewUtils.hideEmptyView(activity.activity, activity.pullScrollView);
                            JxcBasicAccountListActivity.getAdapter(activity).replaceAll(accounts);
                        } else {
                            EmptyViewUtils.showEmptyView(activity.activity, activity.pullScrollView, activity.getString(R.string.no_data));
                        }
                    } else if (EmptyChecker.isNotEmpty(accounts)) {
                        // Any non-empty page keeps paging open, whatever its size. For example, a
                        // final page of 3 rows still sets hasMore to true; only the next, empty
                        // page sets it to false.
                        JxcBasicAccountListActivity.setHasMore(activity, true);
                        JxcBasicAccountListActivity.getAdapter(activity).addAll(accounts);
                    } else {
                        JxcBasicAccountListActivity.setHasMore(activity, false);
                    }
                    // The pull state is ended here in either mode.
                    activity.pullScrollView.onRefreshComplete();
                }
            }
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
            activity.pullScrollView.onRefreshComplete();
        }
    }
}
