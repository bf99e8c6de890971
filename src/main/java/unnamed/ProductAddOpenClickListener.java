/*
 * Opens the product add screen from the product list for a result under request code 90003, the
 * same code the detail screen uses when opening it for editing.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;

public class ProductAddOpenClickListener implements View.OnClickListener {
    final JxcBasicProductListActivity activity;

    public ProductAddOpenClickListener(JxcBasicProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        JxcBasicProductListActivity.launchPageForResult(activity, JxcBasicProductAddActivity.class, 90003);
    }

}
