/*
 * Handles a tap on a staff search row. With select type 2, the tap flips that user's select flag
 * and notifies the adapter so the icon is redrawn, and the screen stays open. With any other type,
 * the tapped user alone is returned with result 50008 and the screen closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;
import com.gardarel.basiclib.model.Guser;

/**
 * Listener for staff search item clicks.
 */
public class StaffSearchItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsStaffSeachActivity activity;

    public StaffSearchItemClickListener(ContactsStaffSeachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ContactsStaffSeachActivity.getSelectType(activity) == 2) {
            Guser guser = ContactsStaffSeachActivity.getStaffAdapter(activity).getItem(position);
            guser.setSelect(!guser.isSelect());
            ContactsStaffSeachActivity.getStaffAdapter(activity).notifyDataSetChanged();
        } else {
            Guser selectedUser = ContactsStaffSeachActivity.getStaffAdapter(activity).getItem(position);
            Intent resultIntent = new Intent();
            // The same key carries a single user here but a list from the confirm button. The
            // caller must know which mode it started in order to read the extra.
            resultIntent.putExtra("staff_search_extras", selectedUser);
            activity.setResult(50008, resultIntent);
            activity.activity.finish();
        }
    }
}
