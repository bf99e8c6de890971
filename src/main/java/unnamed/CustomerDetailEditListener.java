/*
 * Opens the customer add page with the current detail customer in the Bundle, then dismisses the
 * dialog returned by getDialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicCustomerAddActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;

/**
 * 编辑客户详情
 */
public class CustomerDetailEditListener implements View.OnClickListener {

    private final JxcBasicCustomerDetailActivity detailActivity;

    public CustomerDetailEditListener(final JxcBasicCustomerDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data ", detailActivity.customer);
        // Started for a result, so the reply returns to the detail activity under request code
        // 5001.
        detailActivity.openPageForResult(JxcBasicCustomerAddActivity.class, bundle, 5001);
        detailActivity.getDialog().dismiss();
    }
}
