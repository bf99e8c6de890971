/*
 * Handles a row's phone icon. An empty telephone gets a toast; otherwise a confirmation dialog
 * shows the number, and SupplyListCallConfirmListener dials it on confirm.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;

class SupplyListPhoneClickListener implements View.OnClickListener {
    final SupplyListAdapter adapter;
    final Customer customer;

    SupplyListPhoneClickListener(SupplyListAdapter adapter, Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        // The check is made here, so the confirm step can dial without a check of its own.
        if (!EmptyChecker.isNotEmpty(customer.getTelephone())) {
            ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.user_tel_no));
            return;
        }
        // 拨打电话
        DialogUtils.showConfirmDialog(adapter.activity.activity, null, customer.getTelephone(),
                new SupplyListCallConfirmListener(this));
    }
}
