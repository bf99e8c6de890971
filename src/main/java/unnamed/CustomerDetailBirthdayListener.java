/*
 * Opens the birthday setting page for the customer shown on the detail screen. The customer object
 * goes in a Bundle under the key "customer", which the receiving page must read with the same key.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicBirthdaySettingActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;

/**
 * 生日事件
 */
public class CustomerDetailBirthdayListener implements View.OnClickListener {

    private final JxcBasicCustomerDetailActivity detailActivity;

    public CustomerDetailBirthdayListener(final JxcBasicCustomerDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer", detailActivity.customer);
        detailActivity.openPage(JxcBasicBirthdaySettingActivity.class, bundle);
    }
}
