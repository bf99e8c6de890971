/*
 * Confirm action on the add-product screen. Once the user confirms, it starts the product delete
 * request through the activity.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;

public class AddCommodityClearListener implements DialogUtils.ConfirmCallback {
    final JxcBasicAddCommodityActivity activity;

    public AddCommodityClearListener(JxcBasicAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        JxcBasicAddCommodityActivity.invokeDeleteProduct(activity);
    }
}
