/*
 * Confirm handler for the digit-filtered input dialog that passes the raw field text to onInput,
 * then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class InputConfirmListener implements View.OnClickListener {
    final DialogUtils.InputCallback callback;
    final EditText text;
    final Dialog dialog;

    InputConfirmListener(DialogUtils.InputCallback callback, EditText text, Dialog dialog) {
        this.callback = callback;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is neither trimmed nor checked, so an empty string is reported too.
        callback.onInput(text.getText().toString());
        dialog.dismiss();
    }
}
