/*
 * Handles the reply to saving the birthday-reminder setting. The loading indicator is hidden in
 * every case. On code "0" it logs an update entry, toasts success and stores the toggle's state
 * under isOpenBirthdayRemind in the shared preferences manager. Any other code toasts the server's
 * description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicBirthdaySettingActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class BirthdaySettingCallback extends JsonResultCallback<String> {
    final JxcBasicBirthdaySettingActivity activity;
    public BirthdaySettingCallback(JxcBasicBirthdaySettingActivity activity, Activity context) { super(context); this.activity = activity; }
    @Override public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("update", activity.getString(R.string.logi_customer_edt));
            ToastUtils.showToast(activity.getApplicationContext(), "设置成功");
            // The toggle is read when the reply arrives, not when the request was sent, and it is
            // stored boxed as a Boolean.
            PreferenceManager.getInstance().putValue(
                    Boolean.valueOf(JxcBasicBirthdaySettingActivity.getRemindToggle(activity).isToggleOn()),
                    "isOpenBirthdayRemind"
            );
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
