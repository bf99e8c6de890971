/*
 * Handles the reply to a create-subdivision request. The loading indicator is hidden before the
 * code is checked. On code "0" it logs the commit, toasts a success message, sets RESULT_OK and
 * finishes the Activity held in the screen's activity field. Any other code toasts the server
 * description and leaves the form open.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateSubdivisionActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class CreateSubdivisionCallback extends JsonResultCallback<String> {

    final ContactsCreateSubdivisionActivity activity;

    public CreateSubdivisionCallback(ContactsCreateSubdivisionActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("commit", activity.getString(R.string.logi_group_sub_add));
            ToastUtils.showToast(activity, "创建成功！");
            activity.setResult(Activity.RESULT_OK);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        super.onError(throwable, isOnCallback);
    }
}
