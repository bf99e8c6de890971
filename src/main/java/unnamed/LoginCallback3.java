/*
 * Callback for a login-screen request whose reply is not inspected. A result only closes the
 * loading indicator, and errors go to the base class handling unchanged.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;

public class LoginCallback3 extends JsonResultCallback<String> {
    final LoginActivity activity;

    public LoginCallback3(LoginActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
    }

    @Override
    public void handleError(Throwable error, boolean isOnCallback) {
        super.handleError(error, isOnCallback);
    }
}
