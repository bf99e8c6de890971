/*
 * Message button handler for a distributor row; it passes the row Customer's telephone to
 * sendSmsVia as it is, with no empty check here, unlike the phone handler.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.basiclib.model.Customer;

class DistributionRowSmsClickListener implements View.OnClickListener {

	final DistributionListAdapter adapter;
	final Customer customer;

	DistributionRowSmsClickListener(DistributionListAdapter adapter, Customer customer) {
		this.adapter = adapter;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		String telephone = customer.getTelephone();

		JxcBasicDistributionListActivity.sendSmsVia(adapter.activity, telephone);
	}

}
