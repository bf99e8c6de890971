/*
 * Handles the server reply to a create-group request. The loading indicator is hidden first, so it
 * goes away on success and on failure alike. A code of "0" logs the commit, opens the contact list
 * for the new group when the reply carries one, and then closes the screen. Any other code shows
 * the server's description as a toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.json.JsonResult;

public class CreateGroupCallback extends JsonResultCallback<String> {

    final ContactsCreateGroupActivity activity;

    public CreateGroupCallback(ContactsCreateGroupActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.hide();
        if ("0".equals(result.getCode())) {
            BerLogger.logInfo("commit", activity.getString(R.string.logi_group_create));
            String data = result.getData();
            if (StringUtils.isNotEmpty(data)) {
                // An empty body or a body of "{}" skips the navigation, but the screen is still
                // finished below.
                if (!data.equals("{}")) {
                    GuserDepart depart = JsonUtils.parseObject(data, GuserDepart.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("SELECT_TYPE", 0);
                    bundle.putSerializable("GuserDepart", depart);
                    ContactsCreateGroupActivity.launchPage(activity, ContactsListActivity.class, bundle);
                }
            }
            // Runs on every success, even when no group came back, so the user always leaves the
            // creation screen.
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
