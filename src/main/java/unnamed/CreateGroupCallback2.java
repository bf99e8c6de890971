package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * Response handler for a group-creation request from the department picker. It hides the loading
 * indicator. On code "0" it logs the commit, shows a fixed success toast and clears the picker's
 * department selection; any other code shows the server's description.
 */
public class CreateGroupCallback2 extends JsonResultCallback<String> {
    final ContactsDepartSelectActivity activity;

    public CreateGroupCallback2(final ContactsDepartSelectActivity activity, final Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(final JsonResult result) {
        LoadingHelper.hide();
        // The literal is the receiver of equals, so a null code goes to the error branch rather
        // than throwing.
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("commit", this.activity.getString(R.string.logi_group_create));
            ToastUtils.showToast(this.activity, "创建成功！");
            ContactsDepartSelectActivity.clearDepartSelectionFor(this.activity);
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
