/*
 * Handles taps on a group row of the department tree. Depending on the department id, it shows the
 * current selection, loads every user, or loads one department's users.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.GuserDepart;

public class DepartGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final BasicGuserDepartActivity activity;

    public DepartGroupClickListener(BasicGuserDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        GuserDepart guserDept = BasicGuserDepartActivity.getDeparts(activity).get(groupPosition);
        // The first id refills the right list from the selected users, and the second loads users
        // with an empty department id.
        if ("2000000002".equals(guserDept.getId())) {
            //指定人员
            BasicGuserDepartActivity.getRightAdapter(activity).replaceAll(BasicGuserDepartActivity.getSelectedUsers(activity));
        } else if ("2000000001".equals(guserDept.getId())) {
            //全公司
            activity.loadUserList("");
        } else {
            //部门，判断节点是否有子节点，如果有展开/合并，如果没有显示人员
            if (!EmptyUtils.isNotEmpty(guserDept.getChildren())) {
                // Only a department without children loads users here. One with children loads
                // nothing, and because the method returns false the tap is left unconsumed.
                activity.loadUserList(guserDept.getId());
            }
        }

        return false;
    }
}
