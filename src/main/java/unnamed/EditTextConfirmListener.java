/*
 * Confirm handler for the nonzero-input dialog that rejects a zero entry with a toast, and
 * otherwise reports the text and closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.gardarel.mobilelib.R;

final class EditTextConfirmListener implements View.OnClickListener {
    final EditText text;
    final Context context;
    final DialogUtils.InputCallback callback;
    final Dialog dialog;

    EditTextConfirmListener(EditText text, Context context, DialogUtils.InputCallback callback, Dialog dialog) {
        this.text = text;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Only trimmed text equal to "0" is rejected: " 0 " shows the toast and keeps the dialog
        // open, while "00" or "0.0" pass. The untrimmed text is what reaches onInput.
        if (("0").equals(text.getText().toString().trim())) {
            ToastUtils.showToast(context, context.getString(R.string.number_not_zero));
        } else {
            callback.onInput(text.getText().toString());
            dialog.dismiss();
        }
    }
}
