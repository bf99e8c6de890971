/*
 * Confirm callback for the delete dialog; it calls deleteCustomerVia on the detail page held by
 * the owning click listener.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicDistributionDetailActivity;

class DistributionDeleteConfirmListener implements DialogUtils.ConfirmListener {

	final DistributionDeleteClickListener owner;

	DistributionDeleteConfirmListener(DistributionDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		JxcBasicDistributionDetailActivity.deleteCustomerVia(owner.activity);
	}
}
