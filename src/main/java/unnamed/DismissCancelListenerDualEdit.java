/*
 * Closes the two-field price dialog from its cancel view, reporting nothing to the caller.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissCancelListenerDualEdit implements View.OnClickListener {
    final Dialog dialog;

    DismissCancelListenerDualEdit(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
