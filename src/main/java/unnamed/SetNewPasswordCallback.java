/*
 * Handles the reply to the set-new-password request. It closes the loading dialog, then on code
 * "0" logs a commit event and opens SetNewPasswordSucessActivity. Any other code toasts the
 * reply's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordActivity;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordSucessActivity;

public class SetNewPasswordCallback extends JsonCallback<String>
{

    final SetNewPasswordActivity activity;

    public SetNewPasswordCallback(SetNewPasswordActivity setnewpasswordactivity, Activity activity1)
    {
        super(activity1);
        activity = setnewpasswordactivity;
    }

    @Override
    public void onResult(JsonResult jsonresult)
    {
        LoadingDialogUtils.dismiss();
        // Only the string "0" counts as success; null or any other code takes the toast branch.
        if ("0".equals(jsonresult.getCode()))
        {
            AnalyticsUser.logInfo("commit", activity.getString(R.string.set_new_password));
            SetNewPasswordActivity.launchActivity(activity, SetNewPasswordSucessActivity.class);
            return;
        } else
        {
            ToastUtils.showToast(activity.activity, jsonresult.getDesc());
            return;
        }
    }
}
