/*
 * On a value callback, reloads the contacts in mode "2", which ContactsListQueryCallback treats as
 * appending a page to the rows.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcContactsListActivity;

public class ContactsListRemoteFilterListener implements Callbacks.ValueCallback {

    final JxcContactsListActivity activity;

    public ContactsListRemoteFilterListener(JxcContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String name) {
        activity.loadContacts("2");
    }
}
