/*
 * Binds each Guser to a picker row with the full name and a selection image. Whether the image
 * shows, and which image, depends on the mode and the select flag that GuserItemClickListener
 * toggles.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.Guser;

public class GuserSelectAdapter extends BaseListAdapter<Guser> {
    final BasicGuserDepartActivity activity;

    public GuserSelectAdapter(BasicGuserDepartActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Guser guser) {
        // setInvisible gets false for the 1000000002 row and in mode 0. It gets true whenever an
        // image is set: ic_select for a selected user and ic_select_no otherwise.
        if ("1000000002".equals(guser.getId())) {
            holder.setInvisible(R.id.imgStaffRight, false);
        } else {
            if (BasicGuserDepartActivity.getMode(activity) == 0) {
                holder.setInvisible(R.id.imgStaffRight, false);
            } else if (guser.isSelect()) {
                holder.setInvisible(R.id.imgStaffRight, true);
                holder.setImageResource2(R.id.imgStaffRight, R.mipmap.ic_select);
            } else {
                holder.setInvisible(R.id.imgStaffRight, true);
                holder.setImageResource2(R.id.imgStaffRight, R.mipmap.ic_select_no);
            }
        }
        holder.setText(R.id.txtStaffRightName, guser.getFullname());
    }
}
