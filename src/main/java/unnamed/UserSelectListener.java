/*
 * Callback given a user. It shows the top-right button for an admin user, a master session or
 * select type 2, and hides it otherwise. It then starts loading all staff with a handler built
 * from this listener and the user.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.Guser;

public class UserSelectListener implements Callbacks.GuserCallback {
    final ContactsListActivity activity;

    public UserSelectListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final Guser guser) {
        if (ContactsListActivity.isAdminGuser(activity, guser) || UserSession.getUser(activity.activity).isMaster()) {
            ContactsListActivity.getRightButton(activity).setVisibility(View.VISIBLE);
        } else if (ContactsListActivity.getSelectType(activity) == 2) {
            ContactsListActivity.getRightButton(activity).setVisibility(View.VISIBLE);
        } else {
            ContactsListActivity.getRightButton(activity).setVisibility(View.GONE);
        }
        // This runs in every case, after the button visibility is set.
        StaffAddressBookApi.loadAllStaff(this.activity.activity, new DepartClickHandler(this, guser));
    }
}
