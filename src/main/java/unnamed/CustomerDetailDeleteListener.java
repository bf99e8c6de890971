/*
 * Starts deleting a customer. A click shows a confirm dialog whose DeleteConfirmListener calls the
 * detail activity's deleteCustomer, and the dialog from getDialog is dismissed right after.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;

/**
 * 删除客户信息
 */
public class CustomerDetailDeleteListener implements View.OnClickListener {

    /**
     * Package-private so DeleteConfirmListener can reach the detail activity through this
     * listener.
     */
    final JxcBasicCustomerDetailActivity detailActivity;

    public CustomerDetailDeleteListener(final JxcBasicCustomerDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(
                detailActivity.activity,
                "提示",
                "确定删除客户吗？",
                new DeleteConfirmListener(this));
        detailActivity.getDialog().dismiss();
    }
}
