/*
 * Handles the product search reply. On code "0" with a non-empty resultList it sends the handler
 * the searched name. In every other case it shows a toast saying why nothing was found.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Product;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

/**
 * 产品查询回调
 */
final class ProductSearchCallback extends JsonResultCallback<String> {
    final int successMessage;
    final Activity activity;
    final String cname;
    final Handler handler;
    /**
     * The first activity goes to the base class and the second is stored for toasts; ProductSearch
     * passes the same one for both.
     */
    ProductSearchCallback(Activity activity, Activity activity1, int successMessage, String cname, Handler handler) {
        super(activity);
        this.activity = activity1;
        this.successMessage = successMessage;
        this.cname = cname;
        this.handler = handler;
    }

    @Override
    public void onResult(JsonResult result) {
        // The loading dialog is closed before any branch, so every reply clears it.
        LoadingHelper.dismiss();
        String text;
        if ("0".equals(result.getCode())) {
            String data = result.getData();
            if (EmptyChecker.isNotEmpty(data)) {
                String resultList = JsonUtils.getStringFromJsonText(data, "resultList", "");
                if (EmptyChecker.isNotEmpty(resultList)) {
                    List<Product> products = JsonUtils.parseArray(resultList, Product.class);
                    // The parsed products are only checked for being non-empty. The message
                    // carries the search name in obj, not the list, with what set to
                    // successMessage.
                    if (EmptyChecker.isNotEmpty(products)) {
                        Message msg = new Message();
                        msg.what = successMessage;
                        msg.obj = cname;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showToastResId(activity, R.string.product_query_no);
                    }
                } else {
                    // A missing resultList and an empty parsed list give the same no-results
                    // toast. Missing data gives the failure toast instead.
                    ToastUtils.showToastResId(activity, R.string.product_query_no);
                }
            } else {
                ToastUtils.showToastResId(activity, R.string.product_query_fail);
            }
        } else {
            // Any non-"0" code shows the server's own description.
            text = result.getDesc();
            ToastUtils.showToast(activity, text);
        }
    }
}
