/*
 * Handles the reply to a delete-employee request. It hides the loading indicator, then on code "0"
 * logs the deletion, toasts success and finishes with RESULT_OK. On any other code it toasts the
 * server's description and keeps the screen open.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class DeleteEmployeeCallback extends JsonResultCallback<String> {

    final ContactsCreateEmployeeActivity activity;

    public DeleteEmployeeCallback(ContactsCreateEmployeeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("delete", activity.getString(R.string.logi_guser_del));
            ToastUtils.showToast(activity, "删除成功！");
            // Set before finish so that the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
