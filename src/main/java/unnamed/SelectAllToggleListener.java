package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;

/**
 * Tapping the check-all row taps its box, whose click listener checks or unchecks every role.
 */
public class SelectAllToggleListener implements View.OnClickListener {
    final ContactsSelectRoleActivity activity;

    public SelectAllToggleListener(ContactsSelectRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactsSelectRoleActivity.getCheckAllBox(activity).performClick();
    }
}
