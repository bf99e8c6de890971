/*
 * Binds each distributor row: the getPsersoncharge value and the name fill the two text views, and
 * new message and phone handlers are attached for that row's Customer.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.basiclib.model.Customer;

public class DistributionListAdapter extends BaseListAdapter<Customer> {

	final JxcBasicDistributionListActivity activity;

	public DistributionListAdapter(JxcBasicDistributionListActivity activity, Context context, int layoutResourceId) {
		super(context, layoutResourceId);
		this.activity = activity;
	}

	@Override
	protected void convert(ItemHolder holder, Customer item) {
		holder.setText(R.id.txtCustomerName, item.getPsersoncharge());
        holder.setText(R.id.txtKanXiang, item.getName());

        // Handlers are set on every bind, whether or not a telephone exists; only the phone
        // handler checks for an empty number.
        holder.setOnClickListener2(R.id.imgMsg, new DistributionRowSmsClickListener(this, item));
        holder.setOnClickListener2(R.id.imgPhone, new DistributionCallClickListener(this, item));
	}

}
