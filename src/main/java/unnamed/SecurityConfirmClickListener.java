/*
 * Confirms the account password in the security center dialog and then runs one gesture lock
 * action: 1 turns the lock on, 2 turns it off and 3 changes it. A wrong password puts the toggle
 * back, and the dialog closes after any non-empty attempt.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.MySecurityCenterActivity;
import com.selrelio.pattern.CreateGesturePasswordActivity;

public class SecurityConfirmClickListener implements View.OnClickListener {
    final MySecurityCenterActivity activity;
    final EditText passwordInput;
    /**
     * The action code 1, 2 or 3, as set by the code that opens the dialog.
     */
    final int actionType;
    final Dialog dialog;

    public SecurityConfirmClickListener(MySecurityCenterActivity activity, EditText passwordInput, int actionType, Dialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty entry leaves the dialog open and only shows a hint.
        if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
            String password = UserSession.getPassword(activity.appContext);
            // The input is hashed with MD5 before comparison, so the stored password must be held
            // in that same digest form.
            if (Md5Utils.md5(passwordInput.getText().toString()).equals(password)) {
                ToastUtils.showToast(activity.appContext, activity.getString(R.string.security_confirm_suc));
                switch (actionType) {
                    case 1:
                        // turn the gesture password on
                        MySecurityCenterActivity.getPatternLayout(activity).setVisibility(View.VISIBLE);
                        // The pattern screen reports back through this global callback, so it must
                        // be set before the launch.
                        GlobalHolder.patternCallback  = MySecurityCenterActivity.getPatternCallback(activity);
                        MySecurityCenterActivity.launchActivity(activity, CreateGesturePasswordActivity.class);
                        break;
                    case 2:
                        // turn the gesture password off
                        PrefsHelper.getInstance(activity.getApplicationContext()).put(
                                UserSession.getUser(activity.getApplicationContext()).getUsername(), "");
                        // Level 4 here matches wheel item 4 and timeOptions[4] below, so change
                        // them together.
                        PrefsHelper.getInstance(activity.getApplicationContext()).put(
                                UserSession.getUserName(activity.appContext) + "background_time_lev", 4);
                        MySecurityCenterActivity.getTimeWheel(activity).setCurrentItem(4);
                        MySecurityCenterActivity.getNeedTimeText(activity).setText(MySecurityCenterActivity.getTimeOptions(activity)[4]);
                        MySecurityCenterActivity.getPatternLayout(activity).setVisibility(View.GONE);
                        MySecurityCenterActivity.getSelectLayout(activity).setVisibility(View.GONE);
                        break;
                    case 3:
                        // change the gesture password
                        MySecurityCenterActivity.getPatternLayout(activity).setVisibility(View.VISIBLE);
                        // Changing the pattern uses the create callback and the second launcher,
                        // unlike turning the lock on.
                        GlobalHolder.patternCallback  = MySecurityCenterActivity.getCreateCallback(activity);
                        MySecurityCenterActivity.launchSecondActivity(activity, CreateGesturePasswordActivity.class);
                        break;
                }
            } else {
                // Action 3 has no toggle to revert, so it passes through with no change.
                switch (actionType) {
                    case 1:
                        MySecurityCenterActivity.getSecurityToggle(activity).setToggleOff();
                        break;
                    case 2:
                        MySecurityCenterActivity.getSecurityToggle(activity).setToggleOn();
                        break;
                }

                ToastUtils.showToast(activity.activity, activity.getString(R.string.security_confirm_fai));
            }
            // This is reached on both match and mismatch, so the dialog closes either way.
            dialog.dismiss();
        } else {
            ToastUtils.showToast(activity.appContext, activity.getString(R.string.pwd_empty));
        }
    }
}
