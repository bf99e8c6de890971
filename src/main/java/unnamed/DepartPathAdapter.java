/*
 * Draws the picker's breadcrumb path. Each department name is followed by " >" except the final
 * one, so a path A, B, C reads "A >", "B >", "C".
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.RecyclerHolder;

import java.util.Collection;

public class DepartPathAdapter extends BaseRecyclerAdapter<GuserDepart> {
    final ContactsDepartSelectActivity activity;

    public DepartPathAdapter(final ContactsDepartSelectActivity activity, final RecyclerView recyclerView, final Collection list, final int layoutId) {
        super(recyclerView, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(final RecyclerHolder recyclerHolder, final GuserDepart guserDepart, final int position, final boolean flag) {
        final String withArrow = guserDepart.getName() + " >";
        // the last path item is shown without the arrow
        final String text = position == ContactsDepartSelectActivity.getTopAdapter(this.activity).getItemCount() - 1 ? guserDepart.getName() : withArrow;
        recyclerHolder.setText(R.id.txtname, text);
    }
}
