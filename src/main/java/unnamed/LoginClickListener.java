/*
 * Reads the trimmed user name and password when the login button is tapped, and starts the login
 * request only if LoginActivity.validate accepts them.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String userName = LoginActivity.getUsernameEdit(activity).getText().toString().trim();
        String password = LoginActivity.getPasswordEdit(activity).getText().toString().trim();
        // Validation must pass before the network call; rejected input sends nothing.
        boolean isValid = LoginActivity.validate(activity,userName,password);
        if (isValid) {
            LoginActivity.login(activity,userName,password);
        }
    }

}
