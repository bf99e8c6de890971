/*
 * Click handler for the two-button dialog's cancel view: it dismisses the dialog, then calls
 * onCancel only if a callback was given, so a null callback just closes it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class CancelCallbackListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogUtils.CancelCallback callback;

    CancelCallbackListener(Dialog dialog, DialogUtils.CancelCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
