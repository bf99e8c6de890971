package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardarel.basiclib.activity.ContactsMobileListActivity;

/**
 * Search box watcher of the phone-contacts picker: once the box is cleared after a search, the
 * whole contact list is shown again.
 */
public class MobileSearchTextWatcher implements TextWatcher {
    final ContactsMobileListActivity activity;

    public MobileSearchTextWatcher(ContactsMobileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0 && ContactsMobileListActivity.isAllSelected(activity)) {
            ContactsMobileListActivity.setAllSelected(activity, false);
            ContactsMobileListActivity.getContactsAdapter(activity).replaceAll(ContactsMobileListActivity.getContacts(activity));
            ContactsMobileListActivity.checkAllSelected(activity, ContactsMobileListActivity.getContacts(activity));
        }
    }
}
