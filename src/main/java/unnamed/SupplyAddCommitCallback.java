/*
 * Handles the server reply to saving a supplier. On code "0" it toasts success and returns the
 * activity's customer to the caller under result code 6002; on any other code it toasts the
 * server's message and the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicSupplyAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class SupplyAddCommitCallback extends JsonResultCallback<String> {
    final JxcBasicSupplyAddActivity activity;

    public SupplyAddCommitCallback(JxcBasicSupplyAddActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();

        if (!"0".equals(result.getCode())) {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
            return;
        }
        BerLogger.logInfo("commit", activity.getString(R.string.logi_supply_add));
        ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
        Intent intent = new Intent();
        intent.putExtra("customer", activity.customer);
        // 6002 is also the result code that the supplier delete reply sends back.
        activity.setResult(6002, intent);
        activity.activity.finish();
    }
}
