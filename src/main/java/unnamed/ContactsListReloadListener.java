/*
 * Runs from the empty view's reload action: resets the page counter to 0, then reloads the
 * contacts in mode "1" so the rows are replaced.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcContactsListActivity;

public class ContactsListReloadListener implements EmptyViewUtils.ReloadCallback {
    final JxcContactsListActivity activity;

    public ContactsListReloadListener(JxcContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        JxcContactsListActivity.setCurrentPage(activity, 0);
        activity.loadContacts("1");
    }
}
