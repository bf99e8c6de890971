/*
 * Handles the select-all control on the phone-contact list. It applies select-all to the search
 * results when the activity's all-selected flag is set, and to the full contact list otherwise.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsMobileListActivity;

public class MobileListToggleListener implements View.OnClickListener {
    final ContactsMobileListActivity activity;

    public MobileListToggleListener(ContactsMobileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(ContactsMobileListActivity.isAllSelected(activity)) {
            ContactsMobileListActivity.applySelectAll(activity, ContactsMobileListActivity.getSelectedContacts(activity));
        } else {
            ContactsMobileListActivity.applySelectAll(activity, ContactsMobileListActivity.getContacts(activity));
        }

    }
}
