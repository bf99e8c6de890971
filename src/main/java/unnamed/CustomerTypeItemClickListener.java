/*
 * Returns the tapped CustomerType to the caller under the extra "customerType" with RESULT_OK,
 * then closes the picker screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcCustomerTypeActivity;
import com.gardarel.basiclib.model.CustomerType;

public class CustomerTypeItemClickListener implements AdapterView.OnItemClickListener {

    final JxcCustomerTypeActivity activity;

    public CustomerTypeItemClickListener(JxcCustomerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomerType customerType = JxcCustomerTypeActivity.getAdapter(activity).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("customerType", customerType);
        // The result is set before finish; if it were set afterwards, the caller would not receive
        // the chosen type.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.activity.finish();
    }
}
