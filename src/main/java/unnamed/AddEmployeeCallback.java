/*
 * Handles the server reply to adding an employee from the contacts list. The loading indicator is
 * always closed first; a code of "0" logs the action and shows a success toast, and any other code
 * toasts the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class AddEmployeeCallback extends JsonResultCallback<String> {
    final ContactsListActivity activity;

    public AddEmployeeCallback(ContactsListActivity activity, Activity context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();
        String code = result.getCode();
        // The constant is on the left, so a null code takes the failure branch instead of
        // throwing.
        if("0".equals(code)) {
            ActionLogger.logInfo("commit", this.activity.getString(R.string.logi_guser_add));
            ToastUtils.showToast(this.activity.activity, "添加成功！");
        } else {
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }

    }
}
