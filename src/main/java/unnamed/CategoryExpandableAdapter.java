/*
 * Shows a two-level category list in an ExpandableListView: each Category is a group, and its
 * getChildLevel() entries are the rows beneath it. Rows are inflated afresh on every call rather
 * than recycled. Group and child ids are plain positions, so hasStableIds reports false.
 * updateCategories swaps in a new list and redraws the view.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Category;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    protected LayoutInflater inflater;

    private List<Category> categories;

    public CategoryExpandableAdapter(Activity activity, List<Category> categories) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.categories = categories;
    }

    /**
     * The list is kept by reference, so changes made to it later appear after the next notify.
     */
    public void updateCategories(List<Category> categories) {
        this.categories = categories;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Every group's getChildLevel() must be non-null, because both this method and
        // getChildrenCount call into it without a check.
        return categories.get(groupPosition).getChildLevel().get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Child ids repeat across groups (the first child of every group is 0), which is why the
        // ids are not declared stable.
        return childPosition;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return categories.get(groupPosition).getChildLevel().size();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so every bind pays for an
        // inflation.
        convertView = inflater.inflate(R.layout.select_child_list_item, null);
        // Child entries are shown with a "· " prefix so they stand apart from
        // group rows.
        String name = "· " + categories.get(groupPosition).getChildLevel().get(childPosition).getName();
        TextView item = (TextView) convertView.findViewById(R.id.txtSelectItem);
        item.setText(name);
        return convertView;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        // Returns the group's name string, not the Category, so callers get text only.
        return categories.get(groupPosition).getName();
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        convertView = inflater.inflate(R.layout.select_list_item, null);
        String name = categories.get(groupPosition).getName();
        TextView item = (TextView) convertView.findViewById(R.id.txtSelectItem);
        item.setText(name);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Every child row can be clicked.
        return true;
    }
}
