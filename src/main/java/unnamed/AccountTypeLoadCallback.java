/*
 * Handles the reply to loading account types for the add-account screen. After the loading
 * indicator is hidden, a "0" code with data stores the parsed type list on the activity and then
 * opens the type picker. Empty data only shows a no-data toast, and any other code toasts the
 * server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;
import com.gardarel.basiclib.model.AccountType;
import com.gardarel.mobilelib.util.json.JsonResult;

public class AccountTypeLoadCallback extends JsonResultCallback<String> {
    final JxcBasicAccountAddActivity activity;

    public AccountTypeLoadCallback(JxcBasicAccountAddActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            OperationLogger.logInfo("query", activity.getString(R.string.logi_account_type_list));
            String data = result.getData();
            if (!EmptyChecker.isNotEmpty(data)) {
                ToastUtils.showToast(activity.activity, "无数据");
            } else {
                // The types must be stored before the picker opens, because the pick callback
                // looks up the chosen position in this list.
                JxcBasicAccountAddActivity.updateAccountTypes(activity, JsonUtils.parseArray(data, AccountType.class));
                JxcBasicAccountAddActivity.callShowAccountTypePicker(activity);
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
