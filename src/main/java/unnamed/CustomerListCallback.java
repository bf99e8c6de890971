/*
 * Applies one page of the customer-list reply to the screen. It dismisses loading. On success code
 * "0" it takes the resultList JSON from the reply data and parses it into Customers stored on the
 * list activity. It then replaces the adapter's rows for loadType "1", or appends them for any
 * other loadType and updates isHasMore. Every path ends the pull-to-refresh state so the scroll
 * view stops its refresh indicator.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 列表回调
 */
public class CustomerListCallback extends JsonResultCallback<String> {

    private final JxcBasicCustomerListActivity listActivity;

    /**
     * Compared only against "1": that value replaces the rows, and anything else appends.
     */
    private final String loadType;

    public CustomerListCallback(final JxcBasicCustomerListActivity listActivity, final Activity activity, final String loadType) {
        super(activity);
        this.listActivity = listActivity;
        this.loadType = loadType;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismissLoading();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", listActivity.getString(R.string.logi_customer_list));
            String data = result.getData();
            // Empty data or an empty resultList shows the empty view, ends the refresh and returns
            // early, leaving isHasMore unchanged.
            if (!EmptyChecker.isNotEmpty(data)) {
                EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.scrollView, listActivity.getString(R.string.no_data));
                listActivity.scrollView.onRefreshComplete();
                return;
            }
            // Extracts the resultList field as raw text with "" as default, so a reply without it
            // takes the empty branch below.
            String customers = JsonUtils.getStringFromJsonText(data, "resultList", "");
            if (!EmptyChecker.isNotEmpty(customers)) {
                EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.scrollView, listActivity.getString(R.string.no_data));
                listActivity.scrollView.onRefreshComplete();
                return;
            }
            listActivity.setCustomers(JsonUtils.parseArray(customers, Customer.class));

            // Example: with loadType "1", a three-customer reply replaces all rows with those
            // three. With "2", the same reply is appended after the existing rows and isHasMore
            // stays true.
            if ("1".equals(loadType)) {
                if (EmptyChecker.isNotEmpty(listActivity.getCustomers())) {
                    EmptyViewUtils.hideEmptyView(listActivity.activity, listActivity.scrollView);
                    listActivity.getAdapter().replaceAll(listActivity.getCustomers());
                } else {
                    EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.scrollView, listActivity.getString(R.string.no_data));
                }
            } else {
                if (EmptyChecker.isNotEmpty(listActivity.getCustomers())) {
                    listActivity.isHasMore = true;
                    listActivity.getAdapter().addAll(listActivity.getCustomers());
                } else {
                    // An empty parsed page clears isHasMore, so the next pull-up shows the no-more
                    // toast instead of fetching.
                    listActivity.isHasMore = false;
                }
            }
            listActivity.scrollView.onRefreshComplete();
        } else {
            ToastUtils.showToast(listActivity.activity, result.getDesc());
            listActivity.scrollView.onRefreshComplete();
        }
    }
}
