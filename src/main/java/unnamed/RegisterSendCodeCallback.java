/*
 * Handles the reply to a verification-code send request. After closing the loading dialog, success
 * logs a commit event, shows a fixed toast, starts the activity's countdown timer and makes the
 * get-code text unclickable. A failure toasts the description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;

public class RegisterSendCodeCallback extends JsonCallback<String>
{

    final RegisterActivity activity;

    public RegisterSendCodeCallback(RegisterActivity registeractivity, Activity activity1)
    {
        super(activity1);
        activity = registeractivity;
    }

    @Override
    public void onResult(JsonResult jsonresult)
    {
        LoadingDialogUtils.dismiss();
        if ("0".equals(jsonresult.getCode()))
        {
            AnalyticsUser.logInfo("commit", activity.getString(R.string.security_code));
            ToastUtils.showToast(activity.activity, "\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F");
            // Both steps happen only on success, so a failed send leaves the get-code text's
            // clickable state unchanged for another try.
            com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getCountDownTimer(activity).start();
            com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getGainCodeText(activity).setClickable(false);
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
        }
    }
}
