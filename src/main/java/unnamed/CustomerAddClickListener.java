/*
 * Save button on the add-customer screen. A click on any view it is attached to calls the
 * activity's static save entry point.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicCustomerAddActivity;

public class CustomerAddClickListener implements View.OnClickListener {
    final JxcBasicCustomerAddActivity activity;

    public CustomerAddClickListener(JxcBasicCustomerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JxcBasicCustomerAddActivity.invokeSave(activity);
    }
}
