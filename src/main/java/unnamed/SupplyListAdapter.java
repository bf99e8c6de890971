/*
 * Renders each supplier row with its name and person in charge. It also wires the message and
 * phone icons to listeners that each capture that row's Customer and this adapter, through which
 * they reach the list activity.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.basiclib.model.Customer;

public class SupplyListAdapter extends BaseListAdapter<Customer> {

    final JxcBasicSupplyListActivity activity;

    public SupplyListAdapter(JxcBasicSupplyListActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Customer item) {
        holder.setText(R.id.txtKanXiang, item.getName());
        holder.setText(R.id.txtCustomerName, item.getPsersoncharge());
        holder.setOnClickListener2(R.id.imgMsg, new SupplyListMessageClickListener(this, item));
        holder.setOnClickListener2(R.id.imgPhone, new SupplyListPhoneClickListener(this, item));
    }
}
