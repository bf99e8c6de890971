/*
 * Save button handler for the employee form: it submits through saveEmployee only when isFormValid
 * passes, and when it fails no request is sent from here.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;

public class SaveEmployeeClickListener implements View.OnClickListener {
    final ContactsCreateEmployeeActivity activity;

    public SaveEmployeeClickListener(final ContactsCreateEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ContactsCreateEmployeeActivity.isFormValid(activity)) {
            ContactsCreateEmployeeActivity.saveEmployee(activity);
        }
    }
}
