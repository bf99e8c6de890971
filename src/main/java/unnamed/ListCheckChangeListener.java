/*
 * Select-all handler for the contacts list that passes the toggle's new checked state straight to
 * setAllCheckedStatic, whichever button fired.
 */
package unnamed;

import android.widget.CompoundButton;

import com.gardarel.basiclib.activity.ContactsListActivity;

public class ListCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ContactsListActivity activity;

    public ListCheckChangeListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        ContactsListActivity.setAllCheckedStatic(this.activity, isChecked);
    }
}
