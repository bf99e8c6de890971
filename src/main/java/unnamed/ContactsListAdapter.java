/*
 * Renders each Contacts row of the contacts list screen: convert, called with each row's holder
 * and item, puts the contact's full name into the txtGatheringName view.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcContactsListActivity;
import com.gardarel.basiclib.model.Contacts;

public class ContactsListAdapter extends BaseListAdapter<Contacts> {

    final JxcContactsListActivity activity;

    public ContactsListAdapter(JxcContactsListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Contacts item) {
        holder.setText(R.id.txtGatheringName, item.getFullname());
    }
}
