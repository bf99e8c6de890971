/*
 * Handles the reply to the registration username check. It closes the loading dialog first, and a
 * failed code toasts the reply's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;

public class RegisterUsernameCheckCallback extends JsonCallback<String>
{

    final RegisterActivity activity;

    public RegisterUsernameCheckCallback(RegisterActivity registeractivity, Activity activity1)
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
            // Only data "false" continues, logging a query event and moving on with
            // callCheckMobile. Any other data shows a fixed toast and stops here.
            if ("false".equals(jsonresult.getData()))
            {
                AnalyticsUser.logInfo("query", activity.getString(R.string.username_notexxst));
                RegisterActivity.callCheckMobile(activity);
            } else
            {
                ToastUtils.showToast(activity.activity, "\u7528\u6237\u540D\u5DF2\u5B58\u5728\uFF0C\u53EF\u76F4\u63A5\u767B\u5F55!");
            }
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
        }
    }
}
