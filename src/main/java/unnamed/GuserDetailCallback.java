/*
 * Handles the reply to an employee-detail request. On code "0" it parses the data into a Guser,
 * stores it on the activity and then passes that stored instance to onEmployeeLoaded. Otherwise
 * the server description is toasted.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.util.json.JsonResult;

public class GuserDetailCallback extends JsonResultCallback<String> {

    final ContactsCreateEmployeeActivity activity;

    public GuserDetailCallback(ContactsCreateEmployeeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", activity.getString(R.string.logi_guser_detail));
            // Unlike the list callbacks, the data is parsed here with no emptiness check first.
            ContactsCreateEmployeeActivity.setEmployee(activity, JsonUtils.parseObject(result.getData(), Guser.class));
            ContactsCreateEmployeeActivity.onEmployeeLoaded(activity, ContactsCreateEmployeeActivity.getEmployee(activity));
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
