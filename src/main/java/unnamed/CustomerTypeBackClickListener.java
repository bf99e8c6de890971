/*
 * Closes the customer type screen on a click; it sets no result of its own before calling finish.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcCustomerTypeActivity;

public class CustomerTypeBackClickListener implements View.OnClickListener {

    final JxcCustomerTypeActivity activity;

    public CustomerTypeBackClickListener(JxcCustomerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
