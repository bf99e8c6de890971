/*
 * Applies the check-all box's current state to every role and redraws the list. It does nothing
 * when there are no roles.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;
import com.gardarel.basiclib.model.Role;

public class RoleSelectAllListener implements View.OnClickListener {
    final ContactsSelectRoleActivity activity;

    public RoleSelectAllListener(ContactsSelectRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EmptyChecker.isNotEmpty(ContactsSelectRoleActivity.getRoles(activity))) {
            for (Role role : ContactsSelectRoleActivity.getRoles(activity)) {
                // When this listener sits on the check-all box itself, the box has already toggled
                // before onClick runs, so isChecked gives the new state.
                role.setChecked(ContactsSelectRoleActivity.getCheckAllBox(activity).isChecked());
            }
            ContactsSelectRoleActivity.getRoleAdapter(activity).notifyDataSetChanged();
        }
    }
}
