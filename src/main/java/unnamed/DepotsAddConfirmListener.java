/*
 * Confirm-dialog callback for the depot add screen: confirming calls the add activity's
 * deleteDepot, and it holds no other state.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;

/**
 * 删除监听
 */
public class DepotsAddConfirmListener implements DialogUtils.ConfirmCallback {

    private final JxcBasicDepotsAddActivity addActivity;

    public DepotsAddConfirmListener(final JxcBasicDepotsAddActivity addActivity) {
        this.addActivity = addActivity;
    }

    @Override
    public void onConfirm() {
        addActivity.deleteDepot();
    }
}
