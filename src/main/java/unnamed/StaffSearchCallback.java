/*
 * Handles the server reply to a staff search. On code "0" it checks three levels in turn: the data
 * string, its "resultList" field, then the parsed Guser list. It shows the "no data" view as soon
 * as any level is empty. Only a non-empty list hides that view and replaces the adapter's rows,
 * and failure codes toast the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.util.json.JsonResult;

public class StaffSearchCallback extends JsonResultCallback<String> {
    final ContactsStaffSeachActivity activity;

    public StaffSearchCallback(ContactsStaffSeachActivity activity, Activity context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();
        String code = result.getCode();
        String resultString;
        if("0".equals(code)) {
            ActionLogger.logInfo("query", this.activity.getString(R.string.logi_guser_list));
            resultString = result.getData();
            // Each empty level ends in the same "no data" view, so the user cannot tell a missing
            // field from an empty list.
            if(!EmptyChecker.isNotEmpty(resultString)) {
                EmptyViewUtils.showEmpty(this.activity.activity, ContactsStaffSeachActivity.getListView(activity), this.activity.getString(R.string.no_data));
            } else {
                String staffs = JsonUtils.getStringFromJsonText(resultString, "resultList", "");
                if(!EmptyChecker.isNotEmpty(staffs)) {
                    EmptyViewUtils.showEmpty(this.activity.activity, ContactsStaffSeachActivity.getListView(activity), this.activity.getString(R.string.no_data));
                } else {
                    // The parsed list is stored on the activity before the empty check. An empty
                    // parse still overwrites the earlier results there, while the adapter is not
                    // updated.
                    activity.staffs = JsonUtils.parseArray(staffs, Guser.class);
                    if(!EmptyChecker.isNotEmpty(activity.staffs)) {
                        EmptyViewUtils.showEmpty(this.activity.activity, ContactsStaffSeachActivity.getListView(activity), this.activity.getString(R.string.no_data));
                    } else {
                        EmptyViewUtils.hideEmpty(this.activity.activity, ContactsStaffSeachActivity.getListView(activity));
                        // The list view is shown again before its rows are replaced, so a later
                        // search recovers from an earlier empty result.
                        ContactsStaffSeachActivity.getStaffAdapter(activity).replaceAll(this.activity.staffs);
                    }
                }
            }
        } else {
            ToastUtils.showToast(this.activity.activity, result.getDesc());
        }

    }
}
