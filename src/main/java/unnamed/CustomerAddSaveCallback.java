/*
 * Handles the reply to saving a customer. The loading indicator is hidden first. On code "0" it
 * logs a commit entry and toasts success. It then returns result 6002 carrying the activity's
 * customer object under "customer" and closes the screen. Any other code toasts the server's
 * description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class CustomerAddSaveCallback extends JsonResultCallback<String> {
    final JxcBasicCustomerAddActivity activity;

    public CustomerAddSaveCallback(JxcBasicCustomerAddActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("commit", activity.getString(R.string.logi_customer_add));
            ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
            Intent resultIntent = new Intent();
            // The customer is read from the activity when the reply arrives, not when the request
            // was sent.
            resultIntent.putExtra("customer", activity.customer);
            activity.setResult(6002, resultIntent);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
