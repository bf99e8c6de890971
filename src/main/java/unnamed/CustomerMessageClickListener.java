/*
 * Per-row message button: it reads the captured customer's telephone at click time and passes it
 * to the list activity's messageCustomer, reached through the adapter.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.model.Customer;

/**
 * 给顾客发消息
 */
class CustomerMessageClickListener implements View.OnClickListener {

    final CustomerListAdapter adapter;

    final Customer customer;

    CustomerMessageClickListener(final CustomerListAdapter adapter, final Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        String tel = customer.getTelephone();
        adapter.listActivity.messageCustomer(tel);
    }
}
