/*
 * Handles the reply to the registration set-password request. After closing the loading dialog,
 * code "0" logs a commit event and opens RegisterSucess; any other code toasts the reply's
 * description and stays on this screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity;
import com.gardarel.prod.fcloud.ui.activity.RegisterSucess;

public class RegisterSetPasswordCallback extends JsonCallback<String>
{

    final RegisterSetPasswordActivity activity;

    public RegisterSetPasswordCallback(RegisterSetPasswordActivity registersetpasswordactivity, Activity activity1)
    {
        super(activity1);
        activity = registersetpasswordactivity;
    }

    @Override
    public void onResult(JsonResult jsonresult)
    {
        LoadingDialogUtils.dismiss();
        if ("0".equals(jsonresult.getCode()))
        {
            AnalyticsUser.logInfo("commit", activity.getString(R.string.save_account));
            Bundle bundle = new Bundle();
            // The value from getIntentExtra is passed to RegisterSucess under key "email", so that
            // screen must read this key.
            bundle.putString("email", RegisterSetPasswordActivity.getIntentExtra(activity));
            RegisterSetPasswordActivity.launchActivity(activity, RegisterSucess.class, bundle);
            return;
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
            return;
        }
    }
}
