/*
 * Handles the server reply to saving an account. The loading indicator is hidden whatever the
 * outcome. A "0" code logs a commit entry, toasts success, sets result 6002 with an empty intent
 * and closes the screen. Any other code toasts the server's description and leaves the screen
 * open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class AccountAddSaveCallback extends JsonResultCallback<String> {
    final JxcBasicAccountAddActivity activity;

    public AccountAddSaveCallback(JxcBasicAccountAddActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        // Only the exact string "0" counts as success. Because the literal is the receiver, a null
        // code simply falls to the error branch.
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("commit", activity.getString(R.string.logi_account_add));
            ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
            Intent resultIntent = new Intent();
            activity.setResult(6002, resultIntent);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
