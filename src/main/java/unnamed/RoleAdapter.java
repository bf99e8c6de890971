/*
 * Renders one role row: the role name plus a leading checked or unchecked icon from the role
 * activity, chosen by the role's checked flag.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsSelectRoleActivity;
import com.gardarel.basiclib.model.Role;

public class RoleAdapter extends BaseListAdapter<Role> {
    final ContactsSelectRoleActivity activity;

    public RoleAdapter(ContactsSelectRoleActivity activity, Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder itemHolder, Role role) {
        ((TextView)itemHolder.getView(R.id.txtRole)).setText(role.getRoleName());
        // Both branches set the icon and a padding of 14 pixels, so a reused row never keeps the
        // previous role's icon. setCompoundDrawables uses each drawable's own bounds, so the
        // activity's icons need their bounds set beforehand to show.
        TextView txtRole = (TextView)itemHolder.getView(R.id.txtRole);
        if(role.isChecked()){
            txtRole.setCompoundDrawables(ContactsSelectRoleActivity.getCheckedIcon(activity), null, null, null);
            txtRole.setCompoundDrawablePadding(14);
        }else{
            txtRole.setCompoundDrawables(ContactsSelectRoleActivity.getUncheckedIcon(activity), null, null, null);
            txtRole.setCompoundDrawablePadding(14);
        }
    }
}
