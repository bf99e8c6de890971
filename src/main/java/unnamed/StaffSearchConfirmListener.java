/*
 * Confirm button on the staff search screen. It returns the selected users as one list under
 * staff_search_extras with result 50008 and closes the screen. If nothing is selected, it shows a
 * prompt toast and stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Listener for staff search confirm button click.
 */
public class StaffSearchConfirmListener implements View.OnClickListener {
    final ContactsStaffSeachActivity activity;

    public StaffSearchConfirmListener(ContactsStaffSeachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List selectedStaffs = ContactsStaffSeachActivity.getSelectedStaffs(activity);
        if (EmptyChecker.isNotEmpty(selectedStaffs)) {
            Intent resultIntent = new Intent();
            // The list is cast to Serializable, so the list type the activity returns must
            // implement it, or this line throws ClassCastException.
            resultIntent.putExtra("staff_search_extras", (Serializable) selectedStaffs);
            activity.setResult(50008, resultIntent);
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity, "请选择！");
        }
    }
}
