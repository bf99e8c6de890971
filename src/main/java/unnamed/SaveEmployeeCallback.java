/*
 * Handles the reply to a save-employee request, used for both adding and editing. On code "0" it
 * logs, then toasts an edit or an add success message according to the activity's edit mode, then
 * finishes with RESULT_OK. Other codes toast the server description and keep the form open.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class SaveEmployeeCallback extends JsonResultCallback<String> {

    final ContactsCreateEmployeeActivity activity;

    public SaveEmployeeCallback(ContactsCreateEmployeeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("commit", activity.getString(R.string.logi_guser_add));
            if (ContactsCreateEmployeeActivity.isEditMode(activity)) {
                ToastUtils.showToast(activity, "编辑成功！");
            } else {
                ToastUtils.showToast(activity, "添加成功！");
            }
            // Set before finish so that the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
