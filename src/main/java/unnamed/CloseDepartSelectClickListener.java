/*
 * Closes the department selector: a click calls finish on the Activity held in the selector's
 * activity field.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;

public class CloseDepartSelectClickListener implements View.OnClickListener {

    final ContactsDepartSelectActivity activity;

    public CloseDepartSelectClickListener(ContactsDepartSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
