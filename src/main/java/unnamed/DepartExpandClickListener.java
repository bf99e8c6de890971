/*
 * Breadcrumb tap handler for the department picker. It trims the department-children map back to
 * the tapped level and refreshes the path list. It then either loads that level's children or
 * shows the ones already held in the map.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DepartExpandClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ContactsDepartSelectActivity activity;

    public DepartExpandClickListener(final ContactsDepartSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final Object item, final int position) {
        final GuserDepart next = (GuserDepart) item;
        // Removing through the iterator keeps the walk valid; removing through the map itself
        // mid-loop would throw.
        final Iterator iterator = ContactsDepartSelectActivity.getDepartChildren(this.activity).entrySet().iterator();
        // every level after the clicked one is removed
        boolean found = false;
        while (iterator.hasNext()) {
            final GuserDepart guserDepart = (GuserDepart) ((Map.Entry) iterator.next()).getKey();
            if (found) {
                iterator.remove();
            }
            // The flag is set after the removal check, so the tapped level itself stays. For
            // example, with keys A, B, C and a tap on B, only C is removed.
            found = next.getId().equals(guserDepart.getId()) || found;
        }
        ContactsDepartSelectActivity.refreshTopAdapterFor(this.activity);
        if (!EmptyChecker.isNotEmpty((List) ContactsDepartSelectActivity.getDepartChildren(this.activity).get(next))) {
            ContactsDepartSelectActivity.loadChildDepartsFor(this.activity, next);
        } else {
            ContactsDepartSelectActivity.showMiddleDepartsFor(this.activity, next);
        }
    }
}
