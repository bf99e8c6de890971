/*
 * Handles the server reply to editing a section. On code "0" it logs, toasts, returns RESULT_OK
 * and closes the settings screen. Otherwise it toasts the server's description and stays open.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsSectionSettingActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class DepartEditCallback extends JsonResultCallback<String> {
    final ContactsSectionSettingActivity activity;

    public DepartEditCallback(ContactsSectionSettingActivity activity, Activity context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();
        String code = result.getCode();
        if("0".equals(code)) {
            ActionLogger.logInfo("update", this.activity.getString(R.string.logi_depart_edt));
            ToastUtils.showToast(this.activity, "编辑成功！");
            // Deletion returns 800003 instead, so RESULT_OK here marks an edit for the caller.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }

    }
}
