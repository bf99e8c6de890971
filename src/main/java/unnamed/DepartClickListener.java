/*
 * Tap handler for a department row's count view in the contacts list. It takes the department from
 * the view tag, selects it in the activity and then updates the section buttons.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;

public class DepartClickListener implements View.OnClickListener {
    final ContactsListActivity activity;

    public DepartClickListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final GuserDepart guserDepart = (GuserDepart) view.getTag();
        guserDepart.getId();
        ContactsListActivity.selectDepartStatic(this.activity, guserDepart);
        ContactsListActivity.updateSectionButtonsStatic(this.activity);
    }
}
