/*
 * Handles the reply to a request for one department's sub-departments in the selector. On code "0"
 * it pulls the "children" array out of the data and caches the parsed list under the requested
 * department in the selector's children map. It then shows those children in the middle list and
 * refreshes the top adapter. A non-zero code shows the server description as a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class DepartChildrenCallback extends JsonResultCallback<String> {

    final ContactsDepartSelectActivity activity;
    /**
     * The parent whose children were requested; it is the key the reply is cached under.
     */
    final GuserDepart depart;

    public DepartChildrenCallback(ContactsDepartSelectActivity activity, Activity context, GuserDepart depart) {
        super(context);
        this.activity = activity;
        this.depart = depart;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("query", activity.getString(R.string.logi_depart_list));
            String data = result.getData();
            if (EmptyChecker.isNotEmpty(data)) {
                // With no data, no "children" value or an empty parsed list, nothing is cached and
                // no view is refreshed, so the selector keeps showing what it had.
                String children = JsonUtils.getStringFromJsonText(data, "children", "");
                if (EmptyChecker.isNotEmpty(children)) {
                    List<GuserDepart> subDeparts = JsonUtils.parseArray(children, GuserDepart.class);
                    if (EmptyChecker.isNotEmpty(subDeparts)) {
                        ContactsDepartSelectActivity.getDepartChildren(activity).put(depart, subDeparts);
                        ContactsDepartSelectActivity.showMiddleDepartsFor(activity, depart);
                        ContactsDepartSelectActivity.refreshTopAdapterFor(activity);
                    }
                }
            }
        } else {
            ToastUtils.showToast(activity.activity, result.getDesc());
        }
    }
}
