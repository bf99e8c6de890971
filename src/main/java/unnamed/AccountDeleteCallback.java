/*
 * Handles the server reply to deleting an account, following the same steps as the save reply. The
 * loading indicator is always hidden. A "0" code logs a delete entry, toasts success, sets result
 * 6002 and closes the detail screen. Any other code toasts the server's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAccountDetailActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class AccountDeleteCallback extends JsonResultCallback<String> {
    final JxcBasicAccountDetailActivity activity;
    public AccountDeleteCallback(JxcBasicAccountDetailActivity activity, Activity context) { super(context); this.activity = activity; }
    @Override public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("delete", activity.getString(R.string.logi_account_del));
            ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
            Intent resultIntent = new Intent();
            activity.setResult(6002, resultIntent);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
