/*
 * Toggles the tapped customer's selection in the SMS recipient list, then recomputes the
 * select-all state and redraws the rows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.SmsSendListActivity;
import com.gardarel.basiclib.model.Customer;

public class SmsItemClickListener implements AdapterView.OnItemClickListener {

    final SmsSendListActivity activity;

    public SmsItemClickListener(SmsSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the adapter's current rows, which after a search are the filtered
        // list.
        Customer customer = (Customer)SmsSendListActivity.getAdapter(activity).getItem(i);
        if (customer.isSelect()) {
            customer.setIsSelect(false);
        } else {
            customer.setIsSelect(true);
        }

        // The selectAll flag picks the list to check: the filtered customerList when set,
        // otherwise the full smsCustomers list.
        if (SmsSendListActivity.isSelectAll(activity)) {
            SmsSendListActivity.refreshSelectAllStateFor(activity,
                    SmsSendListActivity.getCustomerList(activity));
        } else {
            SmsSendListActivity.refreshSelectAllStateFor(activity,
                    SmsSendListActivity.getSmsCustomers(activity));
        }

        SmsSendListActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
