/*
 * Handles the reply to saving a delivery entry. It dismisses loading first. On code "0" it logs,
 * toasts save success, sets result 6002 on the add activity and finishes its activity field. Any
 * other code toasts the reply's description and leaves the page open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDeliveryAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 保存物流回调
 */
public class DeliveryAddCallback extends JsonResultCallback<String> {

    private final JxcBasicDeliveryAddActivity addActivity;

    public DeliveryAddCallback(final JxcBasicDeliveryAddActivity addActivity, final Activity activity) {
        super(activity);
        this.addActivity = addActivity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismissLoading();
        // A null code takes the error branch, because equals is called on the literal.
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("commit", addActivity.getString(R.string.logi_delivery_add));
            ToastUtils.showToast(addActivity.getApplicationContext(), "保存成功");
            Intent data = new Intent();
            addActivity.setResult(6002, data);
            addActivity.activity.finish();
        } else {
            ToastUtils.showToast(addActivity.getApplicationContext(), result.getDesc());
        }
    }
}
