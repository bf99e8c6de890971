/*
 * Binds department rows on the contacts list with the name, a hidden next-level link and a user
 * count. The count view carries the department as its tag and uses the activity's department click
 * listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.RecyclerHolder;

import java.util.Collection;

public class DepartListAdapter extends BaseRecyclerAdapter<GuserDepart> {
    final ContactsListActivity activity;

    public DepartListAdapter(final ContactsListActivity activity, final RecyclerView recyclerView, final Collection list, final int layoutId) {
        super(recyclerView, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(final RecyclerHolder recyclerHolder, final GuserDepart tag, final int position, final boolean flag) {
        ((TextView) recyclerHolder.getView(R.id.txtDepartmentName)).setText(tag.getName());
        ((TextView) recyclerHolder.getView(R.id.txtLevelNext)).setVisibility(View.GONE);
        final TextView view = (TextView) recyclerHolder.getView(R.id.txtEmployeeNum);
        // Concatenating with an empty string makes text of the count, e.g. a count of 12 is shown
        // as "12".
        recyclerHolder.setText(R.id.txtEmployeeNum, "" + tag.getUserCount());
        view.setTag(tag);
        view.setOnClickListener(this.activity.departClickListener);
        // Once the map holds more than three levels, the count is hidden, which also removes its
        // click target, so drilling down stops at that depth.
        if (ContactsListActivity.getDepartMap(this.activity).keySet().size() > 3) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
