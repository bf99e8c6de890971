/*
 * Handles a row's message icon by passing the telephone of the Customer captured when the row was
 * bound to the list activity's sendSmsFrom.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.basiclib.model.Customer;

class SupplyListMessageClickListener implements View.OnClickListener {
    final SupplyListAdapter adapter;
    final Customer customer;

    SupplyListMessageClickListener(SupplyListAdapter adapter, Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        String phoneNum = customer.getTelephone();
        JxcBasicSupplyListActivity.sendSmsFrom(adapter.activity, phoneNum);
    }
}
