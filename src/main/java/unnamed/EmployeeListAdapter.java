/*
 * Binds employee rows on the contacts list: an avatar from the server or a default, the full name,
 * and the job title when present. The trailing controls depend on the activity's select type. Any
 * non-zero type shows a checked or unchecked select icon and hides the right image. Type 0 shows
 * an edit icon while the bottom bar is visible, and an arrow otherwise.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.RecyclerHolder;

import java.util.Collection;

public class EmployeeListAdapter extends BaseRecyclerAdapter<Guser> {
    final ContactsListActivity activity;

    public EmployeeListAdapter(final ContactsListActivity activity, final RecyclerView recyclerView, final Collection list, final int layoutId) {
        super(recyclerView, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(final RecyclerHolder recyclerHolder, final Guser guser, final int position, final boolean flag) {
        final ImageView imageView = (ImageView) recyclerHolder.getView(R.id.imgHead);
        if (EmptyChecker.isNotEmpty(guser.getLogo())) {
            ImageLoadHelper.displayFromServer(guser.getLogo(), imageView);
        } else {
            // The default is set explicitly so a recycled view doesn't keep another employee's
            // avatar.
            imageView.setImageResource(R.mipmap.ic_head_default);
        }
        recyclerHolder.setText(R.id.txtEmployeeName, guser.getFullname());
        if (EmptyChecker.isNotEmpty(guser.getJob())) {
            recyclerHolder.setText(R.id.txtEmployeePosition, guser.getJob());
            recyclerHolder.getView(R.id.txtEmployeePosition).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than blank when there is no job, so the view takes no space.
            recyclerHolder.getView(R.id.txtEmployeePosition).setVisibility(View.GONE);
        }
        final ImageView imgRight = (ImageView) recyclerHolder.getView(R.id.imgRight);
        final TextView textView = (TextView) recyclerHolder.getView(R.id.txtSelect);
        if (ContactsListActivity.getSelectType(this.activity) != 0) {
            if (guser.isCheck()) {
                textView.setCompoundDrawables(ContactsListActivity.getSelectedIcon(this.activity), null, null, null);
                // setCompoundDrawablePadding takes pixels, so this is 14 px.
                textView.setCompoundDrawablePadding(14);
            } else {
                textView.setCompoundDrawables(ContactsListActivity.getUnselectedIcon(this.activity), null, null, null);
                textView.setCompoundDrawablePadding(14);
            }
            imgRight.setVisibility(View.GONE);
        } else if (ContactsListActivity.getBottomLayout(this.activity).getVisibility() == View.VISIBLE) {
            imgRight.setImageResource(R.mipmap.contacts_edit);
        } else {
            imgRight.setImageResource(R.mipmap.icon_trigon_right);
        }
    }
}
