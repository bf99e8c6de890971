/*
 * Back-tap handler for the contacts list that steps up one department level or closes the screen.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsListActivity;

public class BackClickListener implements View.OnClickListener {
    final ContactsListActivity activity;

    public BackClickListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // More than one key means a parent level remains to return to; with one or none, the
        // activity finishes instead.
        if (ContactsListActivity.getDepartMap(this.activity).keySet().size() > 1) {
            ContactsListActivity.removeCurrentDepartStatic(this.activity);
        } else {
            this.activity.finish();
        }
    }
}
