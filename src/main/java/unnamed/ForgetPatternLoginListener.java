/*
 * On confirm, sends the user from the main screen to the login screen, naming the user whose
 * gesture pattern was forgotten.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.prod.fcloud.ui.activity.MainActivity;

public class ForgetPatternLoginListener implements DialogUtils.ConfirmCallback {
    final MainActivity activity;
    final String username;

    public ForgetPatternLoginListener(MainActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent();
        // LoginSuccessCallback reads this extra and, when it matches the logged-in name, clears
        // that user's stored pattern.
        i.putExtra("forgetPattern", username);
        i.setClassName(
                activity.getApplication(),
                "com.gardarel.prod.fcloud.ui.activity.LoginActivity"
        );
        activity.startActivity(i);
    }
}
