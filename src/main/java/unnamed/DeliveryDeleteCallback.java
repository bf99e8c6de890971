/*
 * Handles the reply to deleting a delivery entry. Loading is dismissed first. Code "0" logs,
 * toasts delete success, sets result 6002 on the add activity and finishes its activity field. Any
 * other code toasts the reply's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDeliveryAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 删除物流回调
 */
public class DeliveryDeleteCallback  extends JsonResultCallback<String> {

    private final JxcBasicDeliveryAddActivity addActivity;

    public DeliveryDeleteCallback(final JxcBasicDeliveryAddActivity addActivity, final Activity activity) {
        super(activity);
        this.addActivity = addActivity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismissLoading();
        // Uses the same result code 6002 as the save callback, so the caller receives a save and a
        // delete alike.
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("delete", addActivity.getString(R.string.logi_delivery_del));
            ToastUtils.showToast(addActivity.getApplicationContext(), "删除成功");
            Intent data = new Intent();
            addActivity.setResult(6002, data);
            addActivity.activity.finish();
        } else {
            ToastUtils.showToast(addActivity.getApplicationContext(), result.getDesc());
        }
    }
}
