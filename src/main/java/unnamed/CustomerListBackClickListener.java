/*
 * Back button on the customer list: it finishes the list activity directly, without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;

/**
 * 顾客列表返回事件
 */
public class CustomerListBackClickListener implements View.OnClickListener {

    private final JxcBasicCustomerListActivity listActivity;

    public CustomerListBackClickListener(final JxcBasicCustomerListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        listActivity.finish();
    }
}
