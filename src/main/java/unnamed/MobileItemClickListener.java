/*
 * Handles a tap on a phone-contact row by flipping the tapped contact's select flag. For select
 * type 60001 it forces a single selection across all contacts. Otherwise it rechecks the
 * all-selected state against the search results or the full list. Finally it redraws the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.ContactsMobileListActivity;
import com.gardarel.basiclib.model.Contacts;

import java.util.Iterator;

public class MobileItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsMobileListActivity activity;

    public MobileItemClickListener(ContactsMobileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contacts item = ContactsMobileListActivity.getContactsAdapter(activity).getItem(position);
        if(item.isSelect()) {
            item.setIsSelect(false);
        } else {
            item.setIsSelect(true);
        }

        Iterator iterator;
        Contacts contacts;
        // When the tapped contact is in the full list, equals matches it and sets it selected
        // again. So under 60001 a second tap does not clear it, and every other contact is
        // cleared.
        if(ContactsMobileListActivity.getSelectType(activity) == 60001) {
            iterator = ContactsMobileListActivity.getContacts(activity).iterator();

            while(iterator.hasNext()) {
                contacts = (Contacts)iterator.next();
                if(contacts.equals(item)) {
                    contacts.setIsSelect(true);
                } else {
                    contacts.setIsSelect(false);
                }
            }
        } else if(ContactsMobileListActivity.isAllSelected(activity)) {
            ContactsMobileListActivity.checkAllSelected(activity, ContactsMobileListActivity.getSelectedContacts(activity));
        } else {
            ContactsMobileListActivity.checkAllSelected(activity, ContactsMobileListActivity.getContacts(activity));
        }

        ContactsMobileListActivity.getContactsAdapter(activity).notifyDataSetChanged();
    }
}
