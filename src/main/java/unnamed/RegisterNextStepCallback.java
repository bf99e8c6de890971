/*
 * Handles a registration request reply. It closes the loading dialog, then on code "0" calls
 * RegisterActivity.callSendCode; otherwise it toasts the reply's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;

public class RegisterNextStepCallback extends JsonCallback<String>
{

    final RegisterActivity activity;

    public RegisterNextStepCallback(RegisterActivity registeractivity, Activity activity1)
    {
        super(activity1);
        activity = registeractivity;
    }

    @Override
    public void onResult(JsonResult jsonresult)
    {
        LoadingDialogUtils.dismiss();
        // Any code other than the string "0", including null, takes the toast branch.
        if ("0".equals(jsonresult.getCode()))
        {
            RegisterActivity.callSendCode(activity);
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
        }
    }
}
