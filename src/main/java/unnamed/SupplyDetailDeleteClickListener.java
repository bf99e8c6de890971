/*
 * Handles the delete entry of the supplier detail screen: it opens a confirmation dialog whose
 * confirm starts the delete, then dismisses the activity's popup window.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyDetailActivity;

public class SupplyDetailDeleteClickListener implements View.OnClickListener {

    final JxcBasicSupplyDetailActivity activity;

    public SupplyDetailDeleteClickListener(JxcBasicSupplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(
                activity.activity, "提示", "确定删除供应商吗？", new SupplyDeleteConfirmListener(this)
        );
        JxcBasicSupplyDetailActivity.getPopupWindow(activity).dismiss();
    }
}
