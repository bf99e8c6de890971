/*
 * Renders the department breadcrumb. Each level shows its name followed by " >", and only the
 * final item shows the bare name.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.RecyclerHolder;

import java.util.Collection;

public class DepartAdapter extends BaseRecyclerAdapter<GuserDepart> {
    final ContactsListActivity activity;
    public DepartAdapter(ContactsListActivity activity, RecyclerView recyclerView, Collection<GuserDepart> data, int layoutId){
        super(recyclerView, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerHolder holder, GuserDepart depart, int position, boolean isScrolling) {
        String text = depart.getName() + " >";
        // The last position comes from the activity's top adapter count. With 3 items, positions 0
        // and 1 show "Name >" and position 2 shows "Name".
        if (position == ContactsListActivity.getTopAdapter(this.activity).getItemCount() - 1) {
            text = depart.getName();
        }

        holder.setText(R.id.txtname, text);
    }
}
