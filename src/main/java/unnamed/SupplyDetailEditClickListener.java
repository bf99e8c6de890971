/*
 * Opens the supplier add screen with the detail screen's customer in the bundle under request code
 * 5001, then dismisses the detail activity's popup window.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyAddActivity;
import com.gardarel.basiclib.activity.JxcBasicSupplyDetailActivity;

public class SupplyDetailEditClickListener implements View.OnClickListener {
    final JxcBasicSupplyDetailActivity activity;

    public SupplyDetailEditClickListener(JxcBasicSupplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data ", activity.customer);
        // 5001 is the same request code the supplier list uses to open the add and detail screens.
        JxcBasicSupplyDetailActivity.launchActivity(activity, JxcBasicSupplyAddActivity.class, bundle, 5001);
        JxcBasicSupplyDetailActivity.getPopupWindow(activity).dismiss();
    }
}
