/*
 * Handles a page of customer types for the pull-to-refresh list. The rows come from the resultList
 * field of the data. Type "1" replaces the adapter contents, and any other type appends a page and
 * records whether more pages may exist. Every branch ends by calling onRefreshComplete so the pull
 * indicator stops, and a non-zero code shows the server description as a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcCustomerTypeActivity;
import com.gardarel.basiclib.model.CustomerType;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class CustomerTypeListCallback extends JsonResultCallback<String> {

    final JxcCustomerTypeActivity activity;
    /**
     * Set by the refresh listener: "1" for a pull-down reload, "2" for a pull-up next page.
     */
    final String type;

    public CustomerTypeListCallback(JxcCustomerTypeActivity activity, Activity host, String type) {
        super(host);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            OperationLogger.logInfo("query", activity.getString(R.string.logi_customer_type_list));
            String json = jsonResult.getData();
            if (EmptyChecker.isNotEmpty(json)) {
                String listJson = JsonUtils.getStringFromJsonText(json,"resultList","");
                if (EmptyChecker.isNotEmpty(listJson)) {
                    List<CustomerType> customerTypes = JsonUtils.parseArray(listJson, CustomerType.class);
                    // On a reload the empty view is hidden only when rows arrived; an empty list
                    // shows the no-data view.
                    if ("1".equals(type)) {
                        if (EmptyChecker.isNotEmpty(customerTypes)) {
                            EmptyViewUtils.hideEmptyView(activity.activity,
                                    activity.scrollView);
                            JxcCustomerTypeActivity.getAdapter(activity).replaceAll(customerTypes);
                        } else {
                            EmptyViewUtils.showEmptyView(activity.activity,
                                    activity.scrollView, activity.getString(R.string.no_data));
                        }
                    } else {
                        if (EmptyChecker.isNotEmpty(customerTypes)) {
                            // An appended page that brings rows leaves hasMore true. An empty page
                            // sets it false, so the next pull-up shows the no-more-data toast
                            // instead of requesting.
                            JxcCustomerTypeActivity.setHasMore(activity,true);
                            JxcCustomerTypeActivity.getAdapter(activity).addAll(customerTypes);
                        } else {
                            JxcCustomerTypeActivity.setHasMore(activity,false);
                        }
                    }
                    activity.scrollView.onRefreshComplete();
                } else {
                    // A missing resultList shows the no-data view even for an appended page.
                    EmptyViewUtils.showEmptyView(activity.activity,
                            activity.scrollView, activity.getString(R.string.no_data));
                    activity.scrollView.onRefreshComplete();
                }
            } else {
                EmptyViewUtils.showEmptyView(activity.activity,
                        activity.scrollView, activity.getString(R.string.no_data));
                activity.scrollView.onRefreshComplete();
            }

        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
            activity.scrollView.onRefreshComplete();
        }
    }

}
