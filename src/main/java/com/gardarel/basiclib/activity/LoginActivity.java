/*
 * Signs the user in with a username and password, or skips the form when a session already exists.
 * initData either opens BasicTestActivity and finishes, or shows the form and gives the login
 * button a LoginClickListener that holds the activity. That listener reaches the private fields
 * and methods through the public static wrappers: validateCredentials checks the input and shows a
 * toast on the first failure, and requestLogin posts the credentials to the passport guser/login
 * endpoint. LoginCallback receives the response.
 */
package com.gardarel.basiclib.activity;

import android.widget.Button;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.LoginCallback;
import unnamed.LoginClickListener;
import unnamed.Md5Utils;
import unnamed.EmptyUtils;
import unnamed.RegexValidator2;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class LoginActivity extends BerActivity {
    private ClearEditText usernameEdit;

    private ClearEditText passwordEdit;

    private Button loginButton;

    public static ClearEditText getUsernameEdit(LoginActivity activity) {
        return activity.usernameEdit;
    }

    public static void openActivity(LoginActivity activity, Class cls) {
        activity.startActivity2(cls);
    }

    /**
     * Returns true only when every check in validateCredentials passes.
     */
    public static boolean validate(LoginActivity activity, String username, String password) {
        return activity.validateCredentials(username, password);
    }

    public static ClearEditText getPasswordEdit(LoginActivity activity) {
        return activity.passwordEdit;
    }

    public static void login(LoginActivity activity, String username, String password) {
        activity.requestLogin(username, password);
    }

    @Override
    public void initData() {
        // With a session already present, the form is never inflated, so the view fields stay
        // null.
        if (UserSession.isLoggedIn(this)) {
            startActivity2(BasicTestActivity.class);
            activity.finish();
        } else {
            setContentView(R.layout.login_activity);
            usernameEdit = (ClearEditText) findViewById(R.id.edtUsername);
            passwordEdit = (ClearEditText) findViewById(R.id.edtPassword);
            loginButton = (Button) findViewById(R.id.btnLogin);
            setTitleBar(R.string.login, 0, null, null);
            loginButton.setOnClickListener(new LoginClickListener(this));
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: username not
     * empty, password not empty, username length from 3 to 16, then the password rule.
     */
    private boolean validateCredentials(String username, String password) {
        boolean isValid = false;

        if (!EmptyUtils.isNotEmpty(username)) {
            ToastUtils.showToast(appContext, getString(R.string.username_not_empty));
        } else if (!EmptyUtils.isNotEmpty(password)) {
            ToastUtils.showToastResId(this, R.string.password_not_empty);
        } else {
            // For example, "ab" (2 characters) and a 17-character name are rejected, while 3 and
            // 16 characters are accepted.
            if (username.length() < 3 || username.length() > 16) {
                ToastUtils.showToast(appContext, "用户名长度必须为3-16位");
            } else {
                if (!RegexValidator2.isValidPassword(password)) {
                    ToastUtils.showToastResId(this, R.string.pwd_length);
                } else {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    private void requestLogin(String username,String password) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.PASSPORT_WEB_URL + "/guser/login";
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        // Only the MD5 digest of the password is placed in the request parameters.
        params.put("password", Md5Utils.md5(password));
        apiClient.post(url, params, new LoginCallback(this, this));
    }
}
