/*
 * Confirm handler for the two-button dialog that runs onConfirm before dismissing, so the dialog
 * is still showing during the callback, which must be non-null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ConfirmCallbackListener implements View.OnClickListener {
    final DialogUtils.ConfirmCallback callback;
    final Dialog dialog;

    ConfirmCallbackListener(DialogUtils.ConfirmCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
        dialog.dismiss();
    }
}
