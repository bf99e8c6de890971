/*
 * Handles a tap on a customer row in one of two modes picked by getSlipValue. A value of 1 returns
 * the tapped customer to the caller with result code 1111 and closes the list. Any other value
 * opens the detail page for result 5001. Both modes carry the same Bundle holding the customer and
 * the update-customer title id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;
import com.gardarel.basiclib.model.Customer;

/**
 * 客户列表点击回调
 */
public class CustomerListItemClickListener implements AdapterView.OnItemClickListener {

    private final JxcBasicCustomerListActivity listActivity;

    public CustomerListItemClickListener(final JxcBasicCustomerListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Customer oldCustomer = listActivity.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data ", oldCustomer);
        bundle.putInt("KEY_CUSTOME_TITLE", R.string.base_updatecustomertile);
        // Only 1 selects the return mode; any other value, including 0, opens the detail page.
        if (listActivity.getSlipValue() == 1) {
            Intent data = new Intent();
            data.putExtras(bundle);
            listActivity.setResult(1111, data);
            listActivity.activity.finish();
        } else {
            listActivity.openPageWithResult(JxcBasicCustomerDetailActivity.class, bundle, 5001);
        }
    }
}
