/*
 * Handles a tap on a breadcrumb department. It trims the activity's department map so the tapped
 * level is the last one kept, then redraws the department list. It then either selects the
 * department again or refreshes it, and finally updates the section buttons.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

import java.util.Iterator;
import java.util.Map;

public class DepartItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ContactsListActivity activity;

    public DepartItemClickListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        GuserDepart depart = (GuserDepart)item;
        // With entries A, B, C in iteration order and B tapped, B sets found and only C is
        // removed. If no id matches, the map is left whole.
        Iterator iterator = ContactsListActivity.getDepartMap(this.activity).entrySet().iterator();
        boolean found = false;

        // drop every level that comes after the clicked one
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            GuserDepart key = (GuserDepart)entry.getKey();
            // The removal check comes before the id match, so the tapped level itself is kept.
            if(found) {
                iterator.remove();
            }

            if(depart.getId().equals(key.getId())) {
                found = true;
            }
        }

        ContactsListActivity.refreshDepartListStatic(this.activity);
        // A department whose map value is empty is selected again; otherwise it is refreshed with
        // the argument 3.
        if(!EmptyChecker.isNotEmpty(ContactsListActivity.getDepartMap(this.activity).get(depart))) {
            ContactsListActivity.selectDepartStatic(this.activity, depart);
        } else {
            ContactsListActivity.refreshDepartStatic(this.activity, depart, 3);
        }

        ContactsListActivity.updateSectionButtonsStatic(this.activity);
    }
}
