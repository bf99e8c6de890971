/*
 * Handles the save button of the supplier add screen by forwarding the click to the activity's
 * triggerSave.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyAddActivity;

public class SupplyAddClickListener implements View.OnClickListener {

    final JxcBasicSupplyAddActivity activity;

    public SupplyAddClickListener(JxcBasicSupplyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JxcBasicSupplyAddActivity.triggerSave(activity);
    }
}
