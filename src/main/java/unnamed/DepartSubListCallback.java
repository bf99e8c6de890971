/*
 * Response handler for the picker's starting department. A non-empty object becomes the current
 * department, and its children are loaded next. An empty or "{}" payload opens the create-group
 * screen instead, and error codes show the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.json.JsonResult;

public class DepartSubListCallback extends JsonResultCallback<String> {
    final ContactsDepartSelectActivity activity;

    public DepartSubListCallback(final ContactsDepartSelectActivity activity, final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(final JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", this.activity.getString(R.string.logi_depart_sub_list));
            final String data = result.getData();
            // An empty object "{}" counts as no data, so it leads to create-group rather than
            // being parsed into a blank department.
            if (EmptyChecker.isNotEmpty(data) && !data.equals("{}")) {
                ContactsDepartSelectActivity.setCurrentDepart(this.activity, JsonUtils.parseObject(data, GuserDepart.class));
                // The stored value is read back and checked for null before its children are
                // loaded.
                if (ContactsDepartSelectActivity.getCurrentDepart(this.activity) != null) {
                    ContactsDepartSelectActivity.loadChildDepartsFor(this.activity, ContactsDepartSelectActivity.getCurrentDepart(this.activity));
                }
            } else {
                ContactsDepartSelectActivity.launchActivity(this.activity, ContactsCreateGroupActivity.class);
            }
        } else {
            ToastUtils.showToast(this.activity.getApplicationContext(), result.getDesc());
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void handleError(final Throwable t, final boolean flag) {
        super.handleError(t, flag);
    }
}
