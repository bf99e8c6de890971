/*
 * Confirms the phone-contact choice by collecting every selected contact from the full list. A
 * prompt is shown when none is selected. Select type 60001 returns only the first selected contact
 * under "contact" with result code 60001. Type 60002 returns the whole list under
 * "listContactsSelect" with result code 60002.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.basiclib.activity.ContactsMobileListActivity;
import com.gardarel.basiclib.model.Contacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MobileSelectConfirmListener implements View.OnClickListener {
    final ContactsMobileListActivity activity;

    public MobileSelectConfirmListener(ContactsMobileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty contact list makes the tap do nothing, not even show the prompt.
        if(EmptyChecker.isNotEmpty(ContactsMobileListActivity.getContacts(activity))) {
            List selected = new ArrayList();
            Iterator iterator = ContactsMobileListActivity.getContacts(activity).iterator();

            while(iterator.hasNext()) {
                Contacts contacts = (Contacts)iterator.next();
                if(contacts.isSelect()) {
                    selected.add(contacts);
                }
            }

            if(!EmptyChecker.isNotEmpty(selected)) {
                ToastUtils.showToast(this.activity.activity, "请选择联系人");
            } else {
                Intent intent = new Intent();
                // For any other select type no result is set, but the activity still finishes.
                if(ContactsMobileListActivity.getSelectType(activity) == 60001) {
                    // Only index 0 is sent, so a list order with several selected contacts decides
                    // which one the caller gets.
                    intent.putExtra("contact", (Serializable)selected.get(0));
                    this.activity.setResult(60001, intent);
                } else if(ContactsMobileListActivity.getSelectType(activity) == 60002) {
                    intent.putExtra("listContactsSelect", (Serializable)selected);
                    this.activity.setResult(60002, intent);
                }

                this.activity.activity.finish();
            }
        }

    }
}
