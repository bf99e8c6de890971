/*
 * Starts the customer add page for a result with REQUEST_ADD_CUSTOMER. It passes the add-customer
 * title string resource id under KEY_CUSTOME_TITLE.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicCustomerAddActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;

/**
 * 顾客列表添加客户
 */
public class CustomerListAddClickListener implements View.OnClickListener {

    private final JxcBasicCustomerListActivity listActivity;

    public CustomerListAddClickListener(final JxcBasicCustomerListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Passes the resource id itself, not its text.
        bundle.putInt("KEY_CUSTOME_TITLE", R.string.base_addcustomertile);
        listActivity.openPageForResult(JxcBasicCustomerAddActivity.class, bundle, JxcBasicCustomerListActivity.REQUEST_ADD_CUSTOMER);
    }
}
