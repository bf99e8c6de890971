/*
 * On a name callback, reloads the contacts in mode "1", the value ContactsListQueryCallback treats
 * as a full replace of the rows.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcContactsListActivity;

public class ContactsListLocalFilterListener implements Callbacks.NameCallback {

    final JxcContactsListActivity activity;

    public ContactsListLocalFilterListener(JxcContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String name) {
        activity.loadContacts("1");
    }
}
