/*
 * Handles the result of checking a verification code. On code "0" it opens SetNewPasswordActivity
 * with the phone number and the stored User as extras; on any other code it shows the server's
 * description.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.ForgetPSWDActivity;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordActivity;

public class SecurityCodeVerifyCallback extends JsonCallback<String> {
    final ForgetPSWDActivity activity;
    final String mobilePhone;

    public SecurityCodeVerifyCallback(ForgetPSWDActivity activity, Activity context, String mobilePhone) {
        super(context);
        this.activity = activity;
        this.mobilePhone = mobilePhone;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingDialogUtils.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            AnalyticsUser.logInfo("commit", activity.getString(R.string.security_code));
            Bundle extras = new Bundle();
            // The receiving screen must read the same keys, "key_mobile_phone" and "key_USER".
            extras.putString("key_mobile_phone", mobilePhone);
            // This is the User that PhoneCheckCallback stored through setUser, so that check has
            // to run first on the same activity.
            extras.putSerializable("key_USER", ForgetPSWDActivity.getUser(activity));
            ForgetPSWDActivity.openActivity(activity, SetNewPasswordActivity.class, extras);
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }
}
