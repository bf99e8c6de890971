/*
 * Confirm callback for the main screen whose onConfirm runs nothing, for dialogs where confirming
 * needs no action.
 */
package unnamed;

import com.gardarel.prod.fcloud.ui.activity.MainActivity;

public class UpdateDialogNoOpListener implements DialogUtils.ConfirmCallback {
    final MainActivity activity;

    public UpdateDialogNoOpListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }
}
