/*
 * Handles the reply to the registration phone-number check. It closes the loading dialog first; a
 * failed code shows the reply's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;

public class RegisterPhoneCheckCallback extends JsonCallback<String>
{

    final RegisterActivity activity;

    public RegisterPhoneCheckCallback(RegisterActivity registeractivity, Activity activity1)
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
            // Only data "false" continues: it logs a query event and calls callSendCode. Any other
            // data, such as "true" or null, shows a fixed toast and stops the flow.
            if ("false".equals(jsonresult.getData()))
            {
                AnalyticsUser.logInfo("query", activity.getString(R.string.phone_no_exist));
                RegisterActivity.callSendCode(activity);
            } else
            {
                ToastUtils.showToast(activity.activity, "\u624B\u673A\u53F7\u7801\u5DF2\u7ED1\u5B9A\uFF0C\u8BF7\u66F4\u6362\u624B\u673A\u53F7\u7801!");
            }
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
        }
    }
}
