/*
 * Handles taps on a child row of the department tree in BasicGuserDepartActivity. It looks up the
 * GuserDepart at that group and child position in the activity's left adapter and asks the
 * activity to load that department's users.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.GuserDepart;

public class DepartChildClickListener implements ExpandableListView.OnChildClickListener {
    final BasicGuserDepartActivity activity;

    public DepartChildClickListener(BasicGuserDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        GuserDepart guserDept = (GuserDepart) BasicGuserDepartActivity.getLeftAdapter(activity).getChild(groupPosition, childPosition);
        activity.loadUserList(guserDept.getId());
        // Returning false leaves the click unconsumed.
        return false;
    }
}
