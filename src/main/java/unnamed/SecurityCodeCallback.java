/*
 * Handles the reply to a verification-code request. On code "0" it starts the resend countdown and
 * shows the phone number in its layout; on any other code it shows the server's description.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.ForgetPSWDActivity;

public class SecurityCodeCallback extends JsonCallback<String> {
    final ForgetPSWDActivity activity;

    public SecurityCodeCallback(ForgetPSWDActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingDialogUtils.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            AnalyticsUser.logInfo("query", activity.getString(R.string.get_security_code));
            // While this timer runs, SecurityCodeCountDownTimer keeps the get-code button
            // unclickable until it finishes.
            ForgetPSWDActivity.getCountDownTimer(activity).start();
            ForgetPSWDActivity.getPhoneText(activity).setText(ForgetPSWDActivity.getPhone(activity));
            ForgetPSWDActivity.getPhoneLayout(activity).setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(activity, jsonResult.getDesc());
        }
    }
}
