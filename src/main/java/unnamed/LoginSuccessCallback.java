/*
 * Completes a login once the server answers. It checks the user record, stores the session and
 * credentials, and may reset the gesture lock. It then picks the next screen and closes the login
 * screen along with any open unlock screen.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.selrelio.pattern.UnlockGesturePasswordActivity;

public class LoginSuccessCallback extends JsonResultCallback<String> {
    final LoginActivity activity;
    final String username;
    /**
     * The password as typed, which is stored with saveCredentials.
     */
    final String password;

    public LoginSuccessCallback(LoginActivity activity, Activity baseActivity, String username, String password) {
        super(baseActivity);
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        // Only code "0" counts as success; any other code shows the server's description.
        if ("0".equals(jsonResult.getCode())) {
            User user = JsonUtils.parseObject(jsonResult.getData(),
                    User.class);
            if (!EmptyChecker.isNotEmpty(user)) {
                ToastUtils.showToast(activity.appContext, "用户不存在");
                return;
            }
            // A non-zero msgCode is a refusal carried inside a successful reply, and it is shown
            // with its own text.
            if (user.getMsgCode() != 0) {
                ToastUtils.showToast(activity.appContext, user.getMsgCodeStr());
                return;
            }
            // The user's own name keys what is stored below, as the gesture lock reads it (the typed name may be the phone number).
            String username = user.getUsername();

            EventLogger.setUserId(user.getId());
            EventLogger.logInfo("loginin", activity.getString(R.string.login_suc));
            UserSession.saveUser(activity, user);
            UserSession.saveUserName(activity.activity, username);
            UserSession.saveCredentials(activity, username, password);
            PushAliasUtil.setAlias(activity.getApplicationContext(), user.getUsername());
            CacheHelper.getInstance(activity.appContext).put("currentusername", username);

            // The count of failed unlocks, kept under the key username + "retry".
            int trend = PrefsHelper.getInstance(activity.appContext).getInt(username + "retry");
            String forgetPatternString = activity.getIntent().getStringExtra("forgetPattern");
            // A reset happens when the user came from the forgot-pattern prompt or has five or
            // more failed attempts. It clears the stored pattern, the first-login mark and the
            // retry count, and sets the time level to 4. It runs before routing, so the routing
            // below sees the cleared values.
            if (username.equals(forgetPatternString) || trend >= 5) {
                PrefsHelper.getInstance(activity.appContext).put(username, "");
                CacheHelper.getInstance(activity.appContext).put(username + "firstlogin", "");
                PrefsHelper.getInstance(activity.appContext).put(username + "retry", 0);
                PrefsHelper.getInstance(activity.appContext).put(username + "background_time_lev", 4);
            }
            GlobalHolder.username = username;
            if (EmptyChecker.isNotEmpty(activity.activity.getIntent())
                    && EmptyChecker.isNotEmpty(activity.activity.getIntent().getExtras())) {
                LoginActivity.setExtras(activity, activity.activity.getIntent().getExtras());
            } else {
                LoginActivity.setExtras(activity, null);
            }
            // Routing depends on the value stored under the username key. If it equals the
            // username, the main screen opens, with the incoming extras when there are any.
            if (UserSession.getUser(activity.getApplicationContext()).getUsername()
                    .equals(PrefsHelper.getInstance(activity.getApplicationContext())
                            .getString(UserSession.getUser(activity.getApplicationContext()).getUsername()))) {
                if (EmptyChecker.isNotEmpty(activity.activity.getIntent())
                        && EmptyChecker.isNotEmpty(activity.activity.getIntent().getExtras())) {
                    LoginActivity.openActivityWithExtras(activity, MainActivity.class, activity.activity.getIntent().getExtras());
                } else {
                    LoginActivity.launchActivityOne(activity, MainActivity.class);
                }
            } else {
                // Otherwise, a first-login mark leads straight to the main screen. Without one,
                // the user goes to the gesture unlock screen, with the login's pattern callback
                // set globally first.
                if (EmptyChecker.isNotEmpty(CacheHelper.getInstance(activity.appContext).get(username + "firstlogin"))) {
                    LoginActivity.launchActivityTwo(activity, MainActivity.class);
                } else {
                    GlobalHolder.patternCallback = LoginActivity.getPatternCallback(activity);
                    PrefsHelper.getInstance(activity.appContext).put(username + "background_time_lev", 4);
                    LoginActivity.launchActivityThree(activity, UnlockGesturePasswordActivity.class);
                }
            }
            // This mark is written after routing, so the unlock branch above is taken only while
            // the mark does not yet exist.
            CacheHelper.getInstance(activity.appContext).put(username + "firstlogin", username);
            if (UnlockGesturePasswordActivity.instance != null) {
                // Any unlock screen instance still open is finished along with the login screen.
                UnlockGesturePasswordActivity.instance.finish();
            }
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }
}
