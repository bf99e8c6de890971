/*
 * Handles a click on the add-account screen by calling that activity's static save entry point.
 * The clicked view is ignored, so any view this listener is attached to triggers the same save.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;

/**
 * Click listener that saves the account in JxcBasicAccountAddActivity.
 */
public class AccountAddClickListener implements View.OnClickListener {
    final JxcBasicAccountAddActivity activity;

    public AccountAddClickListener(JxcBasicAccountAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JxcBasicAccountAddActivity.callSaveAccount(activity);
    }
}
