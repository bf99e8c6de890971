/*
 * Confirm-dialog callback for the delivery add screen: confirming calls the add activity's
 * deleteDelivery, and the activity is its only state.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicDeliveryAddActivity;

/**
 * 删除回调
 */
public class DeliveryAddConfirmListener implements DialogUtils.ConfirmCallback {

    private final JxcBasicDeliveryAddActivity addActivity;

    public DeliveryAddConfirmListener(final JxcBasicDeliveryAddActivity addActivity) {
        this.addActivity = addActivity;
    }

    @Override
    public void onConfirm() {
        addActivity.deleteDelivery();
    }

}
