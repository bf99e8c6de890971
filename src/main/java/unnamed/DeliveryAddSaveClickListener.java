/*
 * Save button on the delivery add screen: each click calls the add activity's saveDelivery
 * directly.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDeliveryAddActivity;

public class DeliveryAddSaveClickListener implements View.OnClickListener {

    private final JxcBasicDeliveryAddActivity addActivity;

    public DeliveryAddSaveClickListener(final JxcBasicDeliveryAddActivity addActivity) {
        this.addActivity = addActivity;
    }

    @Override
    public void onClick(View v) {
        addActivity.saveDelivery();
    }
}
