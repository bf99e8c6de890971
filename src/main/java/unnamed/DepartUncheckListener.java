/*
 * Item tap handler that clears a department's check, then redraws the picker's middle list and
 * passes the department to the selection update.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

public class DepartUncheckListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ContactsDepartSelectActivity activity;

    public DepartUncheckListener(final ContactsDepartSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final Object item, final int position) {
        final GuserDepart guserDepart = (GuserDepart) item;
        // Sets false rather than toggling, so tapping an already unchecked item leaves it
        // unchecked.
        guserDepart.setCheck(false);
        ContactsDepartSelectActivity.getMiddleAdapter(this.activity).notifyDataSetChanged();
        ContactsDepartSelectActivity.updateSelectedDepartsFor(this.activity, guserDepart);
    }
}
