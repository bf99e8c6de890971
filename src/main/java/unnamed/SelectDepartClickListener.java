/*
 * Opens the department selector from the subdivision form with SELECT_TYPE 1 and request code
 * 600001, then applies the slide-from-right transition.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsCreateSubdivisionActivity;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;

public class SelectDepartClickListener implements View.OnClickListener {

    final ContactsCreateSubdivisionActivity activity;

    public SelectDepartClickListener(ContactsCreateSubdivisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("SELECT_TYPE", 1);
        ContactsCreateSubdivisionActivity.launchPage(activity, ContactsDepartSelectActivity.class, bundle, 600001);
        // Called after the launch so the override applies to that transition; placed before the
        // start, it would not affect it.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
