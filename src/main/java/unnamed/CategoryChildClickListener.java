/*
 * Turns a tap on a child row of the category tree into the screen's result. The tapped Category is
 * sent back to the caller and the selection screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.gardarel.basiclib.activity.JxcSelectCategoryActivity;
import com.gardarel.basiclib.model.Category;

public class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {

    final JxcSelectCategoryActivity activity;

    public CategoryChildClickListener(JxcSelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // The group and child positions index into whatever the adapter holds now. After a search,
        // that is the single search-result group.
        Category category = (Category)JxcSelectCategoryActivity.getAdapter(activity).getChild(i,i1);
        Intent data = new Intent();
        data.putExtra("category", category);
        activity.setResult(Activity.RESULT_OK, data);
        activity.activity.finish();
        return false;
    }

}
