/*
 * Filters phone contacts by the typed keyword. An empty keyword only shows a prompt. Otherwise
 * every contact whose full name or mobile contains the keyword is gathered into the activity's
 * selected list, which then replaces the adapter's rows.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.ContactsMobileListActivity;
import com.gardarel.basiclib.model.Contacts;

import java.util.Iterator;

public class MobileSearchClickListener implements View.OnClickListener {
    final ContactsMobileListActivity activity;

    public MobileSearchClickListener(ContactsMobileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every space is removed, so "138 0013" searches for "1380013". contains makes this a
        // case-sensitive substring match.
        String keyword = ContactsMobileListActivity.getSearchEdit(activity).getText().toString().replace(" ", "");
        if(!EmptyChecker.isNotEmpty(keyword)) {
            ToastUtils.showToast(this.activity.activity, "请输入姓名或手机号码");
        } else {
            // The list is cleared first so that results from an earlier search do not pile up.
            ContactsMobileListActivity.getSelectedContacts(activity).clear();
            Iterator iterator = ContactsMobileListActivity.getContacts(activity).iterator();

            while(iterator.hasNext()) {
                Contacts contacts = (Contacts)iterator.next();
                if(contacts.getFullname().contains(keyword) || contacts.getMobile().contains(keyword)) {
                    ContactsMobileListActivity.getSelectedContacts(activity).add(contacts);
                }
            }

            // Setting this flag makes the item-click and select-all handlers work on the filtered
            // list instead of the full one.
            ContactsMobileListActivity.setAllSelected(activity, true);
            ContactsMobileListActivity.getContactsAdapter(activity).replaceAll(ContactsMobileListActivity.getSelectedContacts(activity));
            ContactsMobileListActivity.checkAllSelected(activity, ContactsMobileListActivity.getSelectedContacts(activity));
        }

    }
}
