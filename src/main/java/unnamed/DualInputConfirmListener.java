/*
 * Confirm handler for the two-field dialog that reads both fields as untrimmed strings, hands them
 * to onTwoInputs, then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class DualInputConfirmListener implements View.OnClickListener {
    final DialogUtils.InputCallback callback;
    /**
     * The main input field, passed as the first argument.
     */
    final EditText text;
    /**
     * The purchasing-price field, passed as the second argument.
     */
    final EditText editText;
    final Dialog dialog;

    DualInputConfirmListener(DialogUtils.InputCallback callback,
                             EditText text, EditText editText, Dialog dialog) {
        super();
        this.callback = callback;
        this.text = text;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onTwoInputs(text.getText().toString(), editText.getText().toString());
        dialog.dismiss();
    }
}
