/*
 * Opens the supplier detail screen for a tapped row, passing the row's Customer in a bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicSupplyDetailActivity;
import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.basiclib.model.Customer;

public class SupplyListItemClickListener implements AdapterView.OnItemClickListener {

    final JxcBasicSupplyListActivity activity;

    public SupplyListItemClickListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Customer item = JxcBasicSupplyListActivity.getAdapter(activity).getItem(position);
        // 查看供应商详细
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data ", item);
        // A delete on the detail screen comes back to this list as result code 6002 under this
        // request code.
        JxcBasicSupplyListActivity.startActivityForResultWithBundle(activity, JxcBasicSupplyDetailActivity.class, bundle, 5001);
    }
}
