/*
 * Confirm handler for showConfirmDialog that dismisses first and then calls onConfirm; the
 * callback is called without a null check.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ConfirmDismissListener implements android.view.View.OnClickListener {
    final Dialog dialog;
    final DialogUtils.ConfirmCallback callback;

    ConfirmDismissListener(Dialog dialog, DialogUtils.ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
