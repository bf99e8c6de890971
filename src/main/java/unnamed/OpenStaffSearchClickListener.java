/*
 * Opens ContactsStaffSeachActivity for a result with request code 50008 and an empty Bundle, then
 * sets a slide-in-from-right animation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;

public class OpenStaffSearchClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenStaffSearchClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        BasicTestActivity.startSelectPageForResult(activity, ContactsStaffSeachActivity.class, param, 50008);
        // Android applies overridePendingTransition to the transition just requested, so it has to
        // follow the start call.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
