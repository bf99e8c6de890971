/*
 * Handles the reply to an update-group request. The loading indicator is hidden first. Code "0"
 * then logs the update, toasts an edit success and finishes with RESULT_OK, while any other code
 * toasts the server description and leaves the screen open.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class UpdateGroupCallback extends JsonResultCallback<String> {

    final ContactsCreateGroupActivity activity;

    public UpdateGroupCallback(ContactsCreateGroupActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        // The constant-first compare is null-safe, so a null code goes to the error branch instead
        // of throwing.
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("update", activity.getString(R.string.logi_group_update));
            ToastUtils.showToast(activity, "编辑成功！");
            // Set before finish so that the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
