package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;

/**
 * Flips the check-all box only. The roles themselves are not changed here.
 */
public class SelectAllToggleListener implements View.OnClickListener {
    final ContactsSelectRoleActivity activity;

    public SelectAllToggleListener(ContactsSelectRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactsSelectRoleActivity.getCheckAllBox(activity).setChecked(!ContactsSelectRoleActivity.getCheckAllBox(activity).isChecked());
    }
}
