/*
 * Binds one phone-contact row: a selection icon that follows the contact's select flag, plus the
 * contact's mobile number and full name.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsMobileListActivity;
import com.gardarel.basiclib.model.Contacts;

public class ContactsMobileAdapter extends BaseListAdapter<Contacts> {
    final ContactsMobileListActivity activity;
    public ContactsMobileAdapter(ContactsMobileListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Contacts contacts) {
        // Both branches set the icon, so a reused row never keeps the previous contact's selected
        // or unselected image.
        if(contacts.isSelect()) {
            holder.setImageResource2(R.id.imgSelect, R.mipmap.ic_sms_select);
        } else {
            holder.setImageResource2(R.id.imgSelect, R.mipmap.ic_sms_select_no);
        }

        holder.setText(R.id.txtMobile, contacts.getMobile());
        holder.setText(R.id.txtName, contacts.getFullname());
    }
}
