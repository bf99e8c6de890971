/*
 * Confirm handler for the single-price dialog: only the main field's text goes to onInput, and the
 * dialog is dismissed after the callback returns.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class InputConfirmWithPriceListener implements View.OnClickListener {
    final DialogUtils.InputCallback callback;
    final EditText text;
    final Dialog dialog;

    InputConfirmWithPriceListener(DialogUtils.InputCallback callback,
                                  EditText text, Dialog dialog) {
        super();
        this.callback = callback;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onInput(text.getText().toString());
        dialog.dismiss();
    }
}
