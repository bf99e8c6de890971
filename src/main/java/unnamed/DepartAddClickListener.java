/*
 * Handles a tap on a department in the contacts list. While the activity's department map holds
 * fewer than four levels, the tapped department is selected and the section buttons are refreshed.
 * At four or more levels the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

public class DepartAddClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ContactsListActivity activity;

    public DepartAddClickListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        GuserDepart depart = (GuserDepart)item;
        // The map size caps the depth: with 3 entries the tap proceeds, and with 4 entries nothing
        // runs, not even the button refresh.
        if(ContactsListActivity.getDepartMap(this.activity).keySet().size() < 4) {
            if(ContactsListActivity.getSelectType(this.activity) == 0) {
                depart.getId();
                ContactsListActivity.selectDepartStatic(this.activity, depart);
            } else if(ContactsListActivity.getSelectType(this.activity) == 1) {
                depart.getId();
                ContactsListActivity.selectDepartStatic(this.activity, depart);
            } else if(ContactsListActivity.getSelectType(this.activity) == 2) {
                // Only select type 2 also redraws the middle adapter. Any type other than 0, 1 or
                // 2 skips the selection but still refreshes the buttons below.
                ContactsListActivity.selectDepartStatic(this.activity, depart);
                ContactsListActivity.getMiddleAdapter(this.activity).notifyDataSetChanged();
            }

            ContactsListActivity.updateSectionButtonsStatic(this.activity);
        }

    }
}
