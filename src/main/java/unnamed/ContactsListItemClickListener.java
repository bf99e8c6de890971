/*
 * Returns the tapped contact to the screen that opened the contacts list, then closes the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcContactsListActivity;
import com.gardarel.basiclib.model.Contacts;

public class ContactsListItemClickListener implements AdapterView.OnItemClickListener {

    final JxcContactsListActivity activity;

    public ContactsListItemClickListener(JxcContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contacts contacts = JxcContactsListActivity.getContactsAdapter(this.activity).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("contacts_data", contacts);
        // The result, code 4001 with the Contacts under contacts_data, is set before finish so
        // that it reaches the caller.
        activity.setResult(4001, intent);
        activity.activity.finish();
    }
}
