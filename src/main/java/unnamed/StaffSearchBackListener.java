/*
 * Closes the staff search screen when the back control is tapped, after setting the slide-out and
 * slide-in animation pair.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;

public class StaffSearchBackListener implements View.OnClickListener {
    final ContactsStaffSeachActivity activity;

    public StaffSearchBackListener(ContactsStaffSeachActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
        this.activity.activity.finish();
    }
}
