/*
 * Handles the reply to a request for a verification code. Success is only logged and leaves the
 * screen as it is, while a failure shows the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.ForgetPasswordActivity;

public class SecurityCodeRequestCallback extends JsonResultCallback<String> {
    final ForgetPasswordActivity activity;

    public SecurityCodeRequestCallback(ForgetPasswordActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            EventLogger.logInfo("query", activity.getString(R.string.get_security_code));
        } else {
            // Uses the activity itself as the toast context.
            ToastUtils.showToast(activity, jsonResult.getDesc());
        }
    }
}
