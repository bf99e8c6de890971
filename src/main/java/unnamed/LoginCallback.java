/*
 * Handles the login reply. A zero code with a parsable user saves the user in the session and
 * starts loading menus, whose listener then opens the main screen. Any other code shows the server
 * description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.activity.LoginActivity;
import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.util.json.JsonResult;

public class LoginCallback extends JsonResultCallback<String> {

    final LoginActivity activity;

    public LoginCallback(LoginActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            User user = JsonUtils.parseObject(jsonResult.getData(),
                    User.class);
            // An empty parse leaves the user on the login screen with no message.
            if (EmptyChecker.isNotEmpty(user)) {
                UserSession.saveUser(activity, user);
                GmenuNavigator.loadMenus(activity.activity, "", new LoginMenuLoadListener(this));
            }
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }

    }

}
