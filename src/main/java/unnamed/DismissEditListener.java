/*
 * Closes the digit-filtered input dialog on cancel, discarding typed text without a callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissEditListener implements View.OnClickListener {
    final Dialog dialog;

    DismissEditListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
