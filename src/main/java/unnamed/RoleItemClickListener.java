package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;
import com.gardarel.basiclib.model.Role;

/**
 * Toggles a role's checked flag when its row is tapped and updates that row's icon directly
 * instead of redrawing the list. It then syncs the check-all box with whether every role is now
 * checked.
 */
public class RoleItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsSelectRoleActivity activity;

    public RoleItemClickListener(ContactsSelectRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView txtRole = (TextView) view.findViewById(R.id.txtRole);
        // position indexes the activity's role list directly, which holds because the query
        // callback gives the adapter that same list.
        if (ContactsSelectRoleActivity.getRoles(activity).get(position).isChecked()) {
            ContactsSelectRoleActivity.getRoles(activity).get(position).setChecked(false);
            // This is the same icon and 14-pixel padding rule the adapter applies, so a later
            // redraw shows the same state.
            txtRole.setCompoundDrawables(ContactsSelectRoleActivity.getUncheckedIcon(activity), null, null, null);
            txtRole.setCompoundDrawablePadding(14);
        } else {
            ContactsSelectRoleActivity.getRoles(activity).get(position).setChecked(true);
            txtRole.setCompoundDrawables(ContactsSelectRoleActivity.getCheckedIcon(activity), null, null, null);
            txtRole.setCompoundDrawablePadding(14);
        }
        // setChecked does not fire a click listener, so this sync does not start the select-all
        // handler.
        ContactsSelectRoleActivity.getCheckAllBox(activity).setChecked(ContactsSelectRoleActivity.callIsAllChecked(activity));
    }
}
