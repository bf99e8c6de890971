/*
 * Top-right button handler on the contacts list, whose action depends on the select type. Type 0
 * toggles manage mode: the bottom bar is shown or hidden, the button text swaps between done and
 * manage, and the staff list is redrawn. Type 1 just closes. Type 2 returns the chosen departments
 * and users, or shows a toast when no user is selected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;

import java.io.Serializable;

public class TopRightClickListener implements View.OnClickListener {
    final ContactsListActivity activity;

    public TopRightClickListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (ContactsListActivity.getSelectType(this.activity) == 0) {
            if (ContactsListActivity.getBottomLayout(this.activity).getVisibility() != View.VISIBLE) {
                ContactsListActivity.getRightButton(this.activity).setText(this.activity.getString(R.string.contacts_done));
                ContactsListActivity.getBottomLayout(this.activity).setVisibility(View.VISIBLE);
                ContactsListActivity.updateSectionButtonsStatic(this.activity);
            } else {
                ContactsListActivity.getRightButton(this.activity).setText(this.activity.getString(R.string.contacts_manage));
                ContactsListActivity.getBottomLayout(this.activity).setVisibility(View.GONE);
            }
            // The list is redrawn in both branches, since the bottom bar's state has just changed.
            ContactsListActivity.getStaffAdapter(this.activity).notifyDataSetChanged();
        } else if (ContactsListActivity.getSelectType(this.activity) == 1) {
            this.activity.activity.finish();
        } else if (ContactsListActivity.getSelectType(this.activity) == 2) {
            // Only the user list is tested for emptiness; selected departments alone aren't enough
            // to return.
            if (!EmptyChecker.isNotEmpty(ContactsListActivity.getSelectedGusers(this.activity))) {
                ToastUtils.showToast(this.activity.activity, "请选择员工");
            } else {
                final Intent data = new Intent();
                data.putExtra("listDepartSelect", (Serializable) ContactsListActivity.getSelectedDeparts(this.activity));
                data.putExtra("TYPE_GUSER_KEY", (Serializable) ContactsListActivity.getSelectedGusers(this.activity));
                // -1 is the value of Activity.RESULT_OK; both lists are cast to Serializable to
                // fit the intent extras.
                this.activity.setResult(-1, data);
                this.activity.activity.finish();
            }
        }
    }
}
