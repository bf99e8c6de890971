/*
 * Handles the server reply to deleting a section. On code "0" it logs, toasts, returns result code
 * 800003 and closes the settings screen. On failure it toasts the server's description and stays
 * open.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsSectionSettingActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class DepartDeleteCallback extends JsonResultCallback<String> {
    final ContactsSectionSettingActivity activity;

    public DepartDeleteCallback(ContactsSectionSettingActivity activity, Activity context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();
        String code = result.getCode();
        if("0".equals(code)) {
            ActionLogger.logInfo("delete", this.activity.getString(R.string.logi_depart_del));
            ToastUtils.showToast(this.activity, "删除成功！");
            // The edit callback returns RESULT_OK instead, so the caller can tell a delete from an
            // edit by this code.
            this.activity.setResult(800003);
            this.activity.finish();
        } else {
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }

    }
}
