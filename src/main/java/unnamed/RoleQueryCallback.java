/*
 * Handles the server's role list. On code "0" it logs, parses the data into Role objects and
 * stores them on the activity. It then checks every role whose id matches an earlier selection,
 * syncs the check-all box and hands the list to the adapter. Failure codes only toast the server's
 * description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;
import com.gardarel.basiclib.model.Role;
import com.gardarel.mobilelib.util.json.JsonResult;

public class RoleQueryCallback extends JsonResultCallback<String> {
    final ContactsSelectRoleActivity activity;

    public RoleQueryCallback(ContactsSelectRoleActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        String code = jsonResult.getCode();
        if ("0".equals(code)) {
            ActionLogger.logInfo("query", activity.getString(R.string.logi_role_get));
            ContactsSelectRoleActivity.setRoles(activity,JsonUtils.parseArray(jsonResult.getData(), Role.class));
            // A null or empty result leaves the adapter and the check-all box untouched, so
            // earlier rows stay on screen.
            if (ContactsSelectRoleActivity.getRoles(activity) != null && ContactsSelectRoleActivity.getRoles(activity).size() > 0) {
                if (EmptyChecker.isNotEmpty(ContactsSelectRoleActivity.getSelectedRoles(activity))) {
                    for (Role role : ContactsSelectRoleActivity.getRoles(activity)) {
                        for (Role sr : ContactsSelectRoleActivity.getSelectedRoles(activity)) {
                            // Matching is by id and costs roles times selections. A parsed role
                            // with a null id would throw here.
                            if (role.getId().equals(sr.getId())) {
                                role.setChecked(true);
                            }
                        }
                    }
                }
                // The box is synced after the pre-checks, so a list that is fully preselected
                // shows the box checked.
                ContactsSelectRoleActivity.getCheckAllBox(activity).setChecked(ContactsSelectRoleActivity.callIsAllChecked(activity));
                ContactsSelectRoleActivity.getRoleAdapter(activity).replaceAll(ContactsSelectRoleActivity.getRoles(activity));
            }
        }else{
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }

    /**
     * The behaviour is exactly the base class's; this override and the one below only delegate.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void handleError(Throwable error, boolean flag) {
        super.handleError(error, flag);
    }
}
