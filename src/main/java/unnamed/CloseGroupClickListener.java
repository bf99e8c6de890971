/*
 * Closes the group-creation screen on click by calling finish on it directly, without validating
 * or saving the form.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;

public class CloseGroupClickListener implements View.OnClickListener {
    final ContactsCreateGroupActivity activity;

    public CloseGroupClickListener(ContactsCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
