/*
 * Opens the supplier add screen from the list with request code 5001, the same code used for the
 * detail screen, so both returns arrive under one code.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyAddActivity;
import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;

public class SupplyListAddClickListener implements View.OnClickListener {

    final JxcBasicSupplyListActivity activity;

    public SupplyListAddClickListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JxcBasicSupplyListActivity.startActivityForResultFrom(activity, JxcBasicSupplyAddActivity.class, 5001);
    }
}
