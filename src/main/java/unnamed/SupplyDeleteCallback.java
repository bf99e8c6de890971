/*
 * Handles the server reply to deleting a supplier. Code "0" toasts success, sets result 6002 with
 * an empty intent and closes the detail screen; any other code toasts the server's message and
 * keeps the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicSupplyDetailActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class SupplyDeleteCallback extends JsonResultCallback<String> {
    final JxcBasicSupplyDetailActivity activity;

    public SupplyDeleteCallback(JxcBasicSupplyDetailActivity activity, Activity context) {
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
        BerLogger.logInfo("delete", activity.getString(R.string.logi_supply_del));
        ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
        // The intent carries no extras, so the caller sees only the result code.
        Intent intent = new Intent();
        activity.setResult(6002, intent);
        activity.activity.finish();
    }
}
