package unnamed;

import android.content.DialogInterface;

import com.selrelio.pattern.UnlockGesturePasswordActivity;

/**
 * "确定" of the too-many-errors dialog: the user logs in again through the callback's login
 * screen, which (with 5 failures stored) clears the gesture of that user.
 */
public class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final UnlockGesturePasswordActivity activity;

    public LoginDialogClickListener(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (GlobalHolder.patternCallback != null) {
            GlobalHolder.patternCallback.otherLogin();
        }
    }
}
