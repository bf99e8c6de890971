/*
 * Response handler for one employee's details. On code "0" it logs the query, parses the data as a
 * user, stores it on the detail activity and binds it to the screen. Other codes show the server's
 * description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsEmployeeDetailActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.util.json.JsonResult;

public class EmployeeDetailCallback extends JsonResultCallback<String> {
    final ContactsEmployeeDetailActivity activity;

    public EmployeeDetailCallback(final ContactsEmployeeDetailActivity activity, final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(final JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", this.activity.getString(R.string.logi_employee_detail));
            ContactsEmployeeDetailActivity.setEmployee(this.activity, JsonUtils.parseObject(result.getData(), Guser.class));
            // Reads the employee back from the activity rather than passing the parsed value
            // directly, so it binds whatever was stored.
            ContactsEmployeeDetailActivity.bindEmployeeFor(this.activity, ContactsEmployeeDetailActivity.getEmployee(this.activity));
        } else {
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }
    }
}
