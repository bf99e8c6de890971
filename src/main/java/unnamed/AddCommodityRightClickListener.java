/*
 * Right title-button handler on the add-product screen. It writes an error-level log entry with a
 * fixed tag and message, then asks the activity to try submitting the product.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;

public class AddCommodityRightClickListener implements View.OnClickListener {
    final JxcBasicAddCommodityActivity activity;

    public AddCommodityRightClickListener(JxcBasicAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logErrorWithTag("rightClickListener", "rightClickListener");
        JxcBasicAddCommodityActivity.invokeTrySubmit(activity);
    }
}
