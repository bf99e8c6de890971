/*
 * Per-row phone button. When the customer has a telephone, it shows a confirm dialog with no title
 * and the number as its message, and CustomerCallConfirmListener places the call on confirm.
 * Otherwise it toasts the no-telephone message.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;

/**
 * 给顾客打电话
 */
class CustomerPhoneClickListener implements View.OnClickListener {

    /**
     * Package-private because CustomerCallConfirmListener reads this field and customer.
     */
    final CustomerListAdapter adapter;

    final Customer customer;

    CustomerPhoneClickListener(final CustomerListAdapter adapter, final Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        if (EmptyChecker.isNotEmpty(customer.getTelephone())) {
            DialogUtils.showConfirmDialog(
                    adapter.listActivity.activity,
                    null,
                    customer.getTelephone(),
                    new CustomerCallConfirmListener(this));
        } else {
            ToastUtils.showToast(adapter.listActivity, adapter.listActivity.getString(R.string.user_tel_no));
        }
    }
}
