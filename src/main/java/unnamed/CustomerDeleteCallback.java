/*
 * Handles the server reply to a customer delete. It dismisses the loading indicator first. On code
 * "0" it logs, toasts success, sets result 6002 on the detail activity and finishes that
 * activity's activity field. Any other code only toasts the reply's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 删除Callback
 */
public class CustomerDeleteCallback extends JsonResultCallback<String> {

    private final JxcBasicCustomerDetailActivity detailActivity;

    public CustomerDeleteCallback(final JxcBasicCustomerDetailActivity detailActivity,
                                  final Activity activity) {
        super(activity);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismissLoading();
        // Only the exact string "0" counts as success, and a null code takes the error branch
        // because equals is called on the literal.
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("delete", detailActivity.getString(R.string.logi_customer_del));
            ToastUtils.showToast(detailActivity.getApplicationContext(), "删除成功");
            Intent data = new Intent();
            detailActivity.setResult(6002, data);
            detailActivity.activity.finish();
        } else {
            ToastUtils.showToast(detailActivity.getApplicationContext(), result.getDesc());
        }
    }
}
