/*
 * Action-sheet handler that opens the create-employee screen for the department currently shown in
 * the contacts list, passing that department in the bundle under "depart".
 */
package unnamed;

import android.os.Bundle;

import com.gardarel.basiclib.activity.ContactsCreateEmployeeActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.iosdialog.IosActionSheetDialog;

import java.util.Iterator;

public class CreateEmployeeSheetListener implements IosActionSheetDialog.OnSheetItemClickListener {
    final ContactsListActivity activity;

    public CreateEmployeeSheetListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final int index) {
        // The loop below walks the whole key set and keeps only the final key in iteration order.
        // If the map has no keys, the fresh empty department made before the loop is passed on
        // instead.
        final Iterator iterator = ContactsListActivity.getDepartMap(this.activity).keySet().iterator();
        // the last key is the department currently shown
        GuserDepart guserDepart = new GuserDepart();
        while (iterator.hasNext()) {
            guserDepart = (GuserDepart) iterator.next();
        }
        final Bundle bundle = new Bundle();
        bundle.putSerializable("depart", guserDepart);
        ContactsListActivity.startActivityForResultThird(this.activity, ContactsCreateEmployeeActivity.class, bundle, 50009);
    }
}
