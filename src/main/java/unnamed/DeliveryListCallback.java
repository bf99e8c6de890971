/*
 * Applies one page of the delivery-list reply. After dismissing loading, a "0" code extracts
 * resultList from the data and parses it into Delivery objects. It then replaces the adapter rows
 * for loadType "1", or appends them and updates isHasMore for any other type. Unlike the customer
 * callback, the parsed list stays local and is not stored on the activity. Each branch ends with
 * onRefreshComplete.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDeliveryListActivity;
import com.gardarel.basiclib.model.Delivery;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

/**
 * 物流列表回调
 */
public class DeliveryListCallback extends JsonResultCallback<String> {

    private final JxcBasicDeliveryListActivity listActivity;

    /**
     * Only "1" is tested: it selects replace, and any other value selects append.
     */
    private final String loadType;

    public DeliveryListCallback(final JxcBasicDeliveryListActivity listActivity,
                                final Activity activity,
                                final String loadType) {
        super(activity);
        this.listActivity = listActivity;
        this.loadType = loadType;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismissLoading();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", listActivity.getString(R.string.logi_delivery_list));
            String data = result.getData();
            // Empty data or an empty resultList shows the empty view, ends the refresh and returns
            // early, leaving isHasMore unchanged.
            if (!EmptyChecker.isNotEmpty(data)) {
                EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.scrollView, listActivity.getString(R.string.no_data));
                listActivity.scrollView.onRefreshComplete();
                return;
            }
            // Raw resultList text with "" as default, so a reply missing that field takes the
            // empty branch.
            String listStr = JsonUtils.getStringFromJsonText(data, "resultList", "");
            if (!EmptyChecker.isNotEmpty(listStr)) {
                EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.scrollView, listActivity.getString(R.string.no_data));
                listActivity.scrollView.onRefreshComplete();
                return;
            }
            List<Delivery> deliveriesList = JsonUtils.parseArray(listStr, Delivery.class);

            // Example: with loadType "1", two parsed entries replace every row. With "2", they are
            // appended after the existing rows and isHasMore is set true.
            if ("1".equals(loadType)) {
                if (EmptyChecker.isNotEmpty(deliveriesList)) {
                    EmptyViewUtils.hideEmptyView(listActivity.activity, listActivity.scrollView);
                    listActivity.getAdapter().replaceAll(deliveriesList);
                } else {
                    EmptyViewUtils.showEmptyView(listActivity.activity, listActivity.scrollView, listActivity.getString(R.string.no_data));
                }
            } else {
                if (EmptyChecker.isNotEmpty(deliveriesList)) {
                    listActivity.isHasMore = true;
                    listActivity.getAdapter().addAll(deliveriesList);
                } else {
                    // An empty page clears isHasMore, so the next pull-up posts the no-more
                    // runnable instead of fetching.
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
