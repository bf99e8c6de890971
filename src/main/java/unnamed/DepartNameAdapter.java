/*
 * Recycler adapter for department rows in the picker that writes only the department's name into
 * the row's txtname view. Position and the trailing flag are ignored, so no per-row state is drawn
 * and recycled rows need no reset.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.RecyclerHolder;

import java.util.Collection;

public class DepartNameAdapter extends BaseRecyclerAdapter<GuserDepart> {
    final ContactsDepartSelectActivity activity;

    public DepartNameAdapter(final ContactsDepartSelectActivity activity, final RecyclerView recyclerView, final Collection list, final int layoutId) {
        super(recyclerView, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(final RecyclerHolder recyclerHolder, final GuserDepart guserDepart, final int position, final boolean flag) {
        recyclerHolder.setText(R.id.txtname, guserDepart.getName());
    }
}
