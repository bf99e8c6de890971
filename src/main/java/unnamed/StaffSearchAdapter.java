/*
 * Binds one staff search result per row. Every row shows the mobile number and full name, plus a
 * selection icon that depends on the screen's select type. With type 2, the icon shows each user's
 * checked or unchecked state from its select flag. With any other type, the icon is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;
import com.gardarel.basiclib.model.Guser;

/**
 * Adapter class for staff search results.
 */
public class StaffSearchAdapter extends BaseListAdapter<Guser> {

    final ContactsStaffSeachActivity activity;

    public StaffSearchAdapter(ContactsStaffSeachActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Guser item) {
        // In type 2 both branches set the icon, so a recycled row never keeps the previous user's
        // checked state.
        if (ContactsStaffSeachActivity.getSelectType(activity) == 2) {
            if (item.isSelect()) {
                holder.setImageResource2(R.id.imgSelect, R.mipmap.ic_sms_select);
            } else {
                holder.setImageResource2(R.id.imgSelect, R.mipmap.ic_sms_select_no);
            }
        } else {
            holder.getView(R.id.imgSelect).setVisibility(View.GONE);
        }
        holder.setText(R.id.txtMobile, item.getMobile());
        holder.setText(R.id.txtName, item.getFullname());
    }
}
