/*
 * Collects every checked role from the role activity into a new list. It returns that list to the
 * caller under "SELECT_STRING" with RESULT_OK, then closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;
import com.gardarel.basiclib.model.Role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoleConfirmListener implements View.OnClickListener {
    final ContactsSelectRoleActivity activity;

    public RoleConfirmListener(ContactsSelectRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Role> roles = new ArrayList<>();
        // A null role list is treated as having no roles, so an empty list is returned.
        List<Role> allRoles = ContactsSelectRoleActivity.getRoles(activity);
        if (allRoles != null) {
            for (Role role : allRoles) {
                if (role.isChecked()) {
                    roles.add(role);
                }
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // An ArrayList is Serializable, so the cast holds. The value stored under this key is a
        // list of Role objects, not a string.
        bundle.putSerializable("SELECT_STRING", (Serializable) roles);
        intent.putExtras(bundle);
        // The result is set before finish so that it reaches the calling screen.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
