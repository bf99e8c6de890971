/*
 * Runs when the user confirms the dialog opened by SupplyDetailDeleteClickListener, and calls
 * deleteCustomerFrom on that listener's detail activity.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicSupplyDetailActivity;

class SupplyDeleteConfirmListener implements DialogUtils.ConfirmCallback {
    final SupplyDetailDeleteClickListener owner;

    SupplyDeleteConfirmListener(SupplyDetailDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        JxcBasicSupplyDetailActivity.deleteCustomerFrom(owner.activity);
    }
}
