/*
 * Binds each Customer to a list row: telephone and person-in-charge text, plus message and phone
 * buttons. Each button listener captures this adapter and the row's customer and reaches the list
 * activity through listActivity.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;
import com.gardarel.basiclib.model.Customer;

/**
 * 顾客列表适配器
 */
public class CustomerListAdapter extends BaseListAdapter<Customer> {

    /**
     * Package-private so the per-row click listeners can call back into the list activity.
     */
    final JxcBasicCustomerListActivity listActivity;

    public CustomerListAdapter(final JxcBasicCustomerListActivity listActivity, Context context, int resource) {
        super(context, resource);
        this.listActivity = listActivity;
    }

    @Override
    protected void convert(ItemHolder helper, Customer item) {
        helper.setText(R.id.txtKanXiang, item.getTelephone());
        helper.setText(R.id.txtCustomerName, item.getPsersoncharge());
        helper.setOnClickListener2(R.id.imgMsg, new CustomerMessageClickListener(this, item));
        helper.setOnClickListener2(R.id.imgPhone, new CustomerPhoneClickListener(this, item));
    }
}
