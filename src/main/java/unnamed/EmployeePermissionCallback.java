/*
 * Permission check for the employee detail screen. On code "0" it parses the returned user. It
 * hides the phone row unless that user is an address-book admin, the session user is master, or
 * the session user's id matches the shown employee. Other codes show the server's description.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsEmployeeDetailActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.util.json.JsonResult;

public class EmployeePermissionCallback extends JsonResultCallback<String> {
    final ContactsEmployeeDetailActivity activity;

    public EmployeePermissionCallback(final ContactsEmployeeDetailActivity activity, final Activity context) {
        super(context);
        this.activity = activity;
        // Fields are filled as soon as loading starts, before the permission result arrives. This
        // runs here because the base constructor calls showLoading before the field is set.
        ContactsEmployeeDetailActivity.fillEmployeeFieldsFor(this.activity, ContactsEmployeeDetailActivity.getEmployee(this.activity));
    }

    @Override
    public void onResult(final JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", this.activity.getString(R.string.logi_user_detail));
            final Guser guser = JsonUtils.parseObject(result.getData(), Guser.class);
            // All three tests must fail for the row to be hidden. For example, a non-admin,
            // non-master session opening someone else's record loses the phone row, but opening
            // its own record keeps it.
            if (!ContactsEmployeeDetailActivity.isAddressBookAdmin(this.activity, guser) && !UserSession.getUser(this.activity.activity).isMaster() && !UserSession.getUserId(this.activity.activity).equals(ContactsEmployeeDetailActivity.getEmployee(this.activity).getId())) {
                ContactsEmployeeDetailActivity.getPhoneLayout(this.activity).setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }
}
