/*
 * Handles the reply to deleting a product. The loading indicator is hidden first. On code "0" it
 * logs a delete entry, toasts success, sets result code 9006 with no intent and closes the screen.
 * Any other code toasts the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class CommodityDeleteCallback extends JsonResultCallback<String> {
    final JxcBasicAddCommodityActivity activity;

    public CommodityDeleteCallback(JxcBasicAddCommodityActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("delete", activity.getString(R.string.logi_product_del));
            ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
            activity.setResult(9006);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
