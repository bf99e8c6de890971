/*
 * Confirm callback for the call dialog; it reads the telephone from the owning click listener's
 * customer at confirm time and dials it via dialPhoneVia.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;

class DistributionCallConfirmListener implements DialogUtils.ConfirmListener {

	final DistributionCallClickListener owner;

	DistributionCallConfirmListener(DistributionCallClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		String telephone = owner.customer.getTelephone();

		JxcBasicDistributionListActivity.dialPhoneVia(owner.adapter.activity, telephone);
	}

}
