/*
 * Handles the reply to the department-list request on the department picker. On code "0" it reads
 * the "resultList" array from the data, stores the parsed departments on the activity and fills
 * the list from them. Missing data, a missing list and an empty parsed list each fall back to the
 * same no_data empty view on the group list view. A non-zero code only shows the server
 * description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.json.JsonResult;

public class GuserDepartListCallback extends JsonResultCallback<String> {

    final BasicGuserDepartActivity activity;

    public GuserDepartListCallback(BasicGuserDepartActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", activity.getString(R.string.logi_depart_list));
            String data = result.getData();
            if (EmptyChecker.isNotEmpty(data)) {
                final String resultList = JsonUtils.getStringFromJsonText(data, "resultList", "");
                if (EmptyChecker.isNotEmpty(resultList)) {
                    // The parsed list is stored before it is checked, so an empty reply still
                    // replaces the departments kept from an earlier load. The fill then reads them
                    // back through the getter.
                    BasicGuserDepartActivity.setDeparts(activity, JsonUtils.parseArray(resultList, GuserDepart.class));
                    if (EmptyChecker.isNotEmpty(BasicGuserDepartActivity.getDeparts(activity))) {
                        BasicGuserDepartActivity.fillDeparts(activity, BasicGuserDepartActivity.getDeparts(activity));
                    } else {
                        EmptyViewUtils.showEmptyView(activity.activity, BasicGuserDepartActivity.getGroupListView(activity), activity.getString(R.string.no_data));
                    }
                } else {
                    EmptyViewUtils.showEmptyView(activity.activity, BasicGuserDepartActivity.getGroupListView(activity), activity.getString(R.string.no_data));
                }
            } else {
                EmptyViewUtils.showEmptyView(activity.activity, BasicGuserDepartActivity.getGroupListView(activity), activity.getString(R.string.no_data));
            }
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
