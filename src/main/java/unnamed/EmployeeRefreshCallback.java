/*
 * Bridges a confirm dialog to the employee screen: onConfirm passes the activity to
 * ContactsCreateEmployeeActivity.deleteEmployee, so the delete starts from the user's
 * confirmation.
 */
package unnamed;

import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;

public class EmployeeRefreshCallback implements DialogUtils.ConfirmCallback {

    final ContactsCreateEmployeeActivity activity;

    public EmployeeRefreshCallback(ContactsCreateEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ContactsCreateEmployeeActivity.deleteEmployee(activity);
    }
}
