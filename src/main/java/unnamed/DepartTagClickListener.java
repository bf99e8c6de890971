/*
 * Next-level link handler for the department picker. It takes the department stored in the tapped
 * view's tag and loads that department's children through the activity.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;

public class DepartTagClickListener implements View.OnClickListener {
    final ContactsDepartSelectActivity activity;

    public DepartTagClickListener(final ContactsDepartSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final GuserDepart guserDepart = (GuserDepart) view.getTag();
        guserDepart.getId();
        ContactsDepartSelectActivity.loadChildDepartsFor(this.activity, guserDepart);
    }
}
