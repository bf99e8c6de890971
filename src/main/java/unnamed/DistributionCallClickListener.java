/*
 * Phone button handler for a distributor row. A non-empty telephone opens a confirm dialog with a
 * null title and the number as its message, and confirming dials through
 * DistributionCallConfirmListener; an empty number shows the user_tel_no toast instead.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;

class DistributionCallClickListener implements View.OnClickListener {

	final DistributionListAdapter adapter;
	final Customer customer;

	DistributionCallClickListener(DistributionListAdapter adapter, Customer customer) {
		this.adapter = adapter;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		if (EmptyUtils.isNotEmpty(customer.getTelephone())) {
            DialogUtils.showConfirmDialog(adapter.activity.activity, null, customer.getTelephone(),
                    new DistributionCallConfirmListener(this));
        } else {
            ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.user_tel_no));
        }
	}

}
