/*
 * Shows departments as a two-level expandable list: each GuserDepart is a group, and its
 * getChildren() entries are the rows beneath it. A group row shows a down arrow only when the
 * department has children, and one department id is coloured red. Ids are positions and rows are
 * inflated anew on every call, so the ids are not declared stable.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GuserDepart;

import java.util.List;

public class GuserDeptExpandableAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    protected LayoutInflater inflater;

    /**
     * Held by reference from the constructor; no method here replaces the list.
     */
    private List<GuserDepart> departments;

    public GuserDeptExpandableAdapter(Activity activity, List<GuserDepart> departments) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.departments = departments;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return departments.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group, or a null or empty children list, yields 0 rows, so a department without
        // sub-departments expands to nothing instead of throwing.
        if(EmptyUtils.isNotEmpty(departments.get(groupPosition)) && EmptyUtils.isNotEmpty(departments.get(groupPosition).getChildren())) {
            return departments.get(groupPosition).getChildren().size();
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.guser_dept_select_two_item, null);
        // Reached only when getChildrenCount was positive, which already confirmed that the
        // children list exists.
        GuserDepart dept = departments.get(groupPosition).getChildren().get(childPosition);
        String name = dept.getName();
        TextView item = (TextView) convertView.findViewById(R.id.txtSelectItem);
        item.setText(name);
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the department's name string rather than the GuserDepart object.
        return departments.get(groupPosition).getName();
    }

    @Override
    public int getGroupCount() {
        return departments.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.guser_dept_select_one_item, null);
        ImageView down = (ImageView) convertView.findViewById(R.id.imgDown);
        // INVISIBLE, rather than GONE, keeps the arrow's space, so names line up whether or not a
        // group has children.
        if(!EmptyUtils.isNotEmpty(departments.get(groupPosition).getChildren())) {
            down.setVisibility(View.INVISIBLE);
        } else {
            down.setVisibility(View.VISIBLE);
        }
        String name = departments.get(groupPosition).getName();
        TextView item = (TextView) convertView.findViewById(R.id.txtSelectItem);
        item.setText(name);

        // The id is compared as a string: the department with id "2000000002" is drawn in
        // R.color.red, and every other department in R.color.common.
        if("2000000002".equals(departments.get(groupPosition).getId())) {
            item.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            item.setTextColor(activity.getResources().getColor(R.color.common));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
