/*
 * Closes the supplier list screen on a click; it sets no result before calling finish.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;

public class SupplyListBackClickListener implements View.OnClickListener {

    final JxcBasicSupplyListActivity activity;

    public SupplyListBackClickListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
