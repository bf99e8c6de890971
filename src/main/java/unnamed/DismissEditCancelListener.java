/*
 * Closes the plain input dialog from its cancel view, discarding any typed text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissEditCancelListener implements View.OnClickListener {
    final Dialog dialog;

    DismissEditCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
