/*
 * Handles the reply to the verification code check on the forgot-password screen. On code "0" it
 * logs the event and opens the new-password screen with the phone number. On any other code it
 * shows the server's description.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.ForgetPasswordActivity;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordActivity;

public class SecurityCodeQueryCallback extends JsonResultCallback<String> {
    final ForgetPasswordActivity activity;

    public SecurityCodeQueryCallback(ForgetPasswordActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            EventLogger.logInfo("query", activity.getString(R.string.security_code));
            Bundle bundle = new Bundle();
            // The phone number is passed under SetNewPasswordActivity's own key so that screen can
            // read it back.
            bundle.putString(SetNewPasswordActivity.KEY_MOBILE_PHONE, ForgetPasswordActivity.getPhone(activity));
            ForgetPasswordActivity.openActivity(activity, SetNewPasswordActivity.class, bundle);
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }
}
