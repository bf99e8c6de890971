/*
 * Handles the check of whether a phone number is registered during password recovery. On code "0"
 * it stores the parsed data as the activity's User. Unless the data is the literal string "false",
 * it then asks the activity to send a verification code; if it is "false", it shows a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.ForgetPSWDActivity;

public class PhoneCheckCallback extends JsonCallback<String> {
    final ForgetPSWDActivity activity;

    public PhoneCheckCallback(ForgetPSWDActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingDialogUtils.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            AnalyticsUser.logInfo("query", activity.getString(R.string.phone_no_exist));
            String data = jsonResult.getData();
            // The user is stored before the "false" test runs, and SecurityCodeVerifyCallback
            // later reads it back through getUser.
            ForgetPSWDActivity.setUser(activity, JsonUtils.parseObject(data, User.class));
            if ("false".equals(data)) {
                ToastUtils.showToast(activity.activity, "手机号码未注册，请更换手机号码!");
            } else {
                ForgetPSWDActivity.invokeSendCode(activity);
            }
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }
}
