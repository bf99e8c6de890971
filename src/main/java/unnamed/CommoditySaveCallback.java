/*
 * Handles the reply to saving a product. The loading indicator is hidden first. On code "0" it
 * logs a commit entry, toasts success, sets result code 9005 with no intent and closes the screen.
 * Any other code toasts the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class CommoditySaveCallback extends JsonResultCallback<String> {
    final JxcBasicAddCommodityActivity activity;

    public CommoditySaveCallback(JxcBasicAddCommodityActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("commit", activity.getString(R.string.logi_product_add));
            ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
            activity.setResult(9005);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
