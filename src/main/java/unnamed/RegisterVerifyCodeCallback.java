/*
 * Handles the reply to the registration verification-code check. The loading dialog is closed
 * first; a failed code toasts the reply's description. On success with data "true", the mobile,
 * username and email are bundled and RegisterSetPasswordActivity is opened.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;
import com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity;

public class RegisterVerifyCodeCallback extends JsonCallback<String>
{

    final RegisterActivity activity;

    public RegisterVerifyCodeCallback(RegisterActivity registeractivity, Activity activity1)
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
            // Code "0" with any data other than "true" does nothing further: no toast and no
            // navigation, with the dialog already closed.
            if ("true".equals(jsonresult.getData()))
            {
                AnalyticsUser.logInfo("query", activity.getString(R.string.get_security_code));
                Bundle bundle = new Bundle();
                // Keys "11", "22" and "33" carry mobile, username and email; the receiving
                // activity has to read these same keys.
                bundle.putSerializable("11", com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getMobile(activity));
                bundle.putSerializable("22", com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getUsername(activity));
                bundle.putSerializable("33", com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getEmail(activity));
                RegisterActivity.startActivityWithBundle(activity, RegisterSetPasswordActivity.class, bundle);
            }
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
        }
    }
}
