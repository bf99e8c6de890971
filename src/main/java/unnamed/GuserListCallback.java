/*
 * Handles the reply to the user-list request on the department picker. On code "0" it parses
 * "resultList" into Guser objects and stores them as the activity's full user list. A non-empty
 * list then has its already selected users marked, and an empty one loads the empty-user state.
 * Absent data or an absent list also lead to that empty state.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.util.json.JsonResult;

public class GuserListCallback extends JsonResultCallback<String> {

    final BasicGuserDepartActivity activity;

    public GuserListCallback(BasicGuserDepartActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", activity.getString(R.string.logi_guser_list));
            String data = result.getData();
            if (EmptyChecker.isNotEmpty(data)) {
                final String resultList = JsonUtils.getStringFromJsonText(data, "resultList", "");
                if (EmptyChecker.isNotEmpty(resultList)) {
                    // Stored before the emptiness check, so an empty reply replaces the users kept
                    // from an earlier load.
                    BasicGuserDepartActivity.setAllUsers(activity, JsonUtils.parseArray(resultList, Guser.class));
                    if (EmptyChecker.isNotEmpty(BasicGuserDepartActivity.getAllUsers(activity))) {
                        BasicGuserDepartActivity.markSelectedUsers(activity);
                    } else {
                        BasicGuserDepartActivity.loadEmptyUsers(activity);
                    }
                } else {
                    BasicGuserDepartActivity.loadEmptyUsers(activity);
                }
            } else {
                BasicGuserDepartActivity.loadEmptyUsers(activity);
            }
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
