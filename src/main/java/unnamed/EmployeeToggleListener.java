/*
 * Toggle listener bound to the employee-creation screen; each change delivers the new state, and
 * the handler alters neither the activity nor its views.
 */
package unnamed;

import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;
import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;

public class EmployeeToggleListener implements ToggleButton.OnToggleListener {
    final ContactsCreateEmployeeActivity activity;

    public EmployeeToggleListener(ContactsCreateEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean toggleState) {
    }
}
