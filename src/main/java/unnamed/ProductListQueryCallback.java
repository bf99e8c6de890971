/*
 * Handles the server reply to a product list request and updates the scroll view and adapter. A
 * code other than "0" toasts the server's message, and an empty data or resultList shows the empty
 * view. Otherwise the parsed Products replace the adapter's rows, or, in append mode, are added as
 * a page while has-more records whether the page had rows. The loading indicator is dismissed
 * first, and each return path completes the refresh.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.basiclib.model.Product;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class ProductListQueryCallback extends JsonResultCallback<String> {

    final JxcBasicProductListActivity listActivity;
    /**
     * A mode of "1" replaces the adapter's rows; any other value appends a page and updates the
     * has-more flag.
     */
    final String mode;

    public ProductListQueryCallback(JxcBasicProductListActivity listActivity, Activity activity, String mode) {
        super(activity);
        this.listActivity = listActivity;
        this.mode = mode;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();

        // Only code "0" counts as success; equals is called on the literal, so a null code fails
        // here rather than throwing.
        if (!"0".equals(result.getCode())) {
            ToastUtils.showToast(listActivity.activity, result.getDesc());
            JxcBasicProductListActivity.getScrollView(listActivity).onRefreshComplete();
            return;
        }

        BerLogger.logInfo("query", listActivity.getString(R.string.logi_product_list));
        String data = result.getData();
        if (!EmptyChecker.isNotEmpty(data)) {
            // 无数据
            EmptyViewUtils.showEmptyView(listActivity.activity, JxcBasicProductListActivity.getScrollView(listActivity), listActivity.getString(R.string.no_data));
            JxcBasicProductListActivity.getScrollView(listActivity).onRefreshComplete();
            return;
        }

        // A reply without a resultList key yields the default "", which the next check treats as
        // no data.
        String resultList = JsonUtils.getStringFromJsonText(data, "resultList", "");
        if (!EmptyChecker.isNotEmpty(resultList)) {
            // 无数据
            EmptyViewUtils.showEmptyView(listActivity.activity, JxcBasicProductListActivity.getScrollView(listActivity), listActivity.getString(R.string.no_data));
            JxcBasicProductListActivity.getScrollView(listActivity).onRefreshComplete();
            return;
        }
        List<Product> list = JsonUtils.parseArray(resultList, Product.class);
        if ("1".equals(mode)) {
            if (EmptyChecker.isNotEmpty(list)) {
                EmptyViewUtils.hideEmptyView(listActivity.activity, JxcBasicProductListActivity.getScrollView(listActivity));
                JxcBasicProductListActivity.getAdapter(listActivity).replaceAll(list);
            } else {
                EmptyViewUtils.showEmptyView(listActivity.activity, JxcBasicProductListActivity.getScrollView(listActivity), listActivity.getString(R.string.no_data));
            }
        } else {
            // In append mode an empty page keeps the rows already shown and clears has-more, which
            // later pull-ups read to stop paging.
            if (EmptyChecker.isNotEmpty(list)) {
                JxcBasicProductListActivity.setHasMore(listActivity, true);
                JxcBasicProductListActivity.getAdapter(listActivity).addAll(list);
            } else {
                JxcBasicProductListActivity.setHasMore(listActivity, false);
            }
        }
        //刷新完成
        JxcBasicProductListActivity.getScrollView(listActivity).onRefreshComplete();
    }
}
