/*
 * Builds custom-styled dialogs from inflated layouts: each show method fills the title, message or
 * input fields, attaches one of the small listener classes to the buttons, then shows the dialog
 * at 90 percent of screen width. The listeners hold the Dialog and the caller's callback, so a
 * click dismisses the dialog and reports a choice, typed text or a list item through the nested
 * callback interfaces. Each method calls requestWindowFeature before setContentView and sets the
 * window size only after show. Only the list dialog closes on a touch outside it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarel.mobilelib.R;

import java.util.List;

public class DialogUtils {

    /**
     * Shows a message with an optional title. The confirm view dismisses and then calls
     * callback.onConfirm, while the cancel view and the close image only dismiss. An empty title
     * hides both the title text and its RelativeLayout container.
     */
    public static void showConfirmDialog(Context context, String title, String msg, final ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout parameters are not applied; the window
        // size is set explicitly after show instead.
        View view = inflater.inflate(R.layout.dialog_utils, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        RelativeLayout relTitle = (RelativeLayout) view.findViewById(R.id.retTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            relTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
            relTitle.setVisibility(View.GONE);
        }
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDialogDesc);
        // The message is set even when empty, unlike the two-button dialog, which hides an empty
        // message.
        txtDesc.setText(msg);

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);
        // The cancel view is forced visible whatever the layout declares.
        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new DismissCancelListener(dialog));
        ok.setOnClickListener(new ConfirmDismissListener(dialog, callback));
        ((ImageView) view.findViewById(R.id.imgDel)).setOnClickListener(new DismissImageListener(dialog));

        // This must come before setContentView, since requesting a window feature after content is
        // set throws an AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // The width is 90 percent of the screen width, truncated to int, so 1080 pixels gives 972;
        // the height wraps the content.
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close the dialog, so it ends through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a message with a single dismiss view. The tit argument labels the txtDialogCancel view
     * rather than a title, and only that view gets a click listener.
     */
    public static void showAlertDialog(Context context, String tit, String msg) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_alert_utils, null);

        TextView txtDesc = (TextView) view.findViewById(R.id.txtDialogDesc);
        txtDesc.setText(msg);

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(tit);

        cancel.setOnClickListener(new DismissAlertListener(dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Two labelled buttons with separate callbacks. cancelCallback may be null because
     * CancelCallbackListener checks it, but confirmCallback is called without a check. The title
     * and the message are each hidden when empty.
     */
    public static void showTwoButtonDialog(Activity activity, String title, String msg, String cancelText, String confirmText,
                                           final CancelCallback cancelCallback, final ConfirmCallback confirmCallback) {
        final Dialog dialog = new Dialog(activity, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_utils, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        TextView txtMsg = (TextView) view.findViewById(R.id.txtDialogDesc);
        if (EmptyChecker.isNotEmpty(msg)) {
            txtMsg.setText(msg);
            txtMsg.setVisibility(View.VISIBLE);
        } else {
            txtMsg.setVisibility(View.GONE);
        }

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);
        cancel.setText(cancelText);
        ok.setText(confirmText);
        cancel.setVisibility(View.VISIBLE);

        // Cancel dismisses first and then calls back; confirm calls back first and then dismisses.
        cancel.setOnClickListener(new CancelCallbackListener(dialog, cancelCallback));
        ok.setOnClickListener(new ConfirmCallbackListener(confirmCallback, dialog));
        ((ImageView) view.findViewById(R.id.imgDel)).setOnClickListener(new DismissImageListenerEdit(dialog));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(activity) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Single-field input dialog that hands the field's untrimmed text to callback.onInput and
     * closes. Any value is accepted, including an empty one.
     */
    public static void showInputDialog(Context context, String title, String hint, String currentText, int inputType, final InputCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_edit_utils, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        final EditText edt = (EditText) view.findViewById(R.id.edtDialog);
        EditTextUtils.applyInputFilter(edt);
        edt.setHint(hint);
        // Zero keeps the input type set in the layout; any other value replaces it.
        if (inputType != 0) {
            edt.setInputType(inputType);
        }
        // Only non-empty text is prefilled, so the hint stays visible otherwise.
        if (EmptyChecker.isNotEmpty(currentText)) {
            edt.setText(currentText);
        }

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);

        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new DismissEditCancelListener(dialog));
        ok.setOnClickListener(new InputConfirmListenerAlt(callback, edt, dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }



    /**
     * Same layout and setup as showInputDialog, but confirm goes through EditTextConfirmListener.
     * That listener keeps the dialog open and shows a toast when the trimmed text is exactly "0".
     */
    public static void showNonZeroInputDialog(Context context, String title, String hint, String currentText, int inputType, final InputCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_edit_utils, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        final EditText edt = (EditText) view.findViewById(R.id.edtDialog);
        EditTextUtils.applyInputFilter(edt);
        edt.setHint(hint);
        if (inputType != 0) {
            edt.setInputType(inputType);
        }
        if (EmptyChecker.isNotEmpty(currentText)) {
            edt.setText(currentText);
        }

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);

        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new DismissCancelListenerEdit(dialog));
        // The listener keeps the context to load the rejection string and show the toast.
        ok.setOnClickListener(new EditTextConfirmListener(edt, context, callback, dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a tappable list of strings. When EmptyChecker reports the list empty, nothing is
     * inflated or shown and the created dialog is simply dropped.
     */
    public static void showListDialog(final Activity activity, String title, List<String> list, final ItemSelectCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.dialogCus);
        if (EmptyChecker.isNotEmpty(list)) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_list_utils, null);

            TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
            if (EmptyChecker.isNotEmpty(title)) {
                txtTitle.setText(title);
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            ListView listView = (ListView) view.findViewById(R.id.lsvDialog);
            ArrayAdapter<String> adapter
                    = new ArrayAdapter<String>(activity, R.layout.dialog_list_item, list);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new ListItemClickListener(dialog, callback));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.show();
            dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(activity) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
            // Unlike the other dialogs, an outside touch cancels this one, and in that case no
            // callback is called.
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Like showInputDialog, but the field gets EditTextUtils.applyPriceFilter with digits and
     * price instead of applyInputFilter. Confirm hands the untrimmed text to callback.onInput.
     */
    public static void showInputDialogWithDigits(Context context, String title, String hint, String currentText,
                                                 int inputType, final InputCallback callback, double digits, String price) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_edit_utils, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        final EditText edt = (EditText) view.findViewById(R.id.edtDialog);
        // digits and price are passed straight to EditTextUtils, which decides what the field
        // accepts.
        EditTextUtils.applyPriceFilter(context, edt, digits, price);
        edt.setHint(hint);
        if (inputType != 0) {
            edt.setInputType(inputType);
        }
        if (EmptyChecker.isNotEmpty(currentText)) {
            edt.setText(currentText);
        }

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);

        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new DismissEditListener(dialog));
        ok.setOnClickListener(new InputConfirmListener(callback, edt, dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Quantity-style input using the dialog_edit_text_utils layout. PurchasingPrice1 is shown as
     * text, and a non-empty mArtname fills txtName2 and hides the lineGone row. Only the edtDialog
     * text reaches callback.onInput; the edtPurchasingPrice field is filtered but not passed to
     * the callback.
     */
    public static void showPriceInputDialog(Context context, String title, String mArtname, String hint,
                                            String currentText, int inputType, double PurchasingPrice1,
                                            final InputCallback callback, double digits, String price) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_edit_text_utils, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        RelativeLayout relTitle = (RelativeLayout) view.findViewById(R.id.retTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            relTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
            relTitle.setVisibility(View.GONE);
        }

        ((ImageView) view.findViewById(R.id.imgDel)).setOnClickListener(new DismissIconListener(dialog));

        final EditText edt = (EditText) view.findViewById(R.id.edtDialog);
        EditTextUtils.applyPriceFilter(context, edt, digits, price);
        edt.setHint(hint);
        final EditText edtPrice = (EditText) view.findViewById(R.id.edtPurchasingPrice);
        TextView textView = (TextView) view.findViewById(R.id.txtRetailPrice);
        if (EmptyChecker.isNotEmpty(mArtname)) {
            TextView text = (TextView) view.findViewById(R.id.txtName2);
            text.setText(mArtname);

            LinearLayout LinQuantity = (LinearLayout) view.findViewById(R.id.lineGone);
            LinQuantity.setVisibility(View.GONE);
        }

        if (EmptyChecker.isNotEmpty(PurchasingPrice1)) {
            // String concatenation gives Java's double text form, so 12.5 becomes "12.5" and 3
            // becomes "3.0".
            textView.setText(PurchasingPrice1 + "");
        }

        EditTextUtils.applyInputFilter(edtPrice);

        EditTextUtils.applyInputFilter(edt);
        edt.setHint(hint);
        if (inputType != 0) {
            edt.setInputType(inputType);
        }
        if (EmptyChecker.isNotEmpty(currentText)) {
            edt.setText(currentText);
        }

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);

        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new DismissCancelListenerEditText(dialog));
        ok.setOnClickListener(new InputConfirmWithPriceListener(callback, edt, dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Two-field variant: mArtname goes to txtName1 and mBaseUnit to txtName2, PurchasingPrice1 is
     * shown as text in txtRetailPrice, and PurchasingPrice2 prefills the editable
     * edtPurchasingPrice. Confirm passes both fields' texts to callback.onTwoInputs.
     */
    public static void showDualPriceInputDialog(Context context, String title, String mArtname, String mBaseUnit, String hint,
                                                String currentText, int inputType, double PurchasingPrice1,
                                                double PurchasingPrice2, final InputCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialogCus);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_edit_text_utils, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        final EditText edt = (EditText) view.findViewById(R.id.edtDialog);
        final EditText edtPrice = (EditText) view.findViewById(R.id.edtPurchasingPrice);
        TextView textView = (TextView) view.findViewById(R.id.txtRetailPrice);
        if (EmptyChecker.isNotEmpty(mArtname)) {
            TextView text = (TextView) view.findViewById(R.id.txtName1);
            text.setText(mArtname);
        }
        if (EmptyChecker.isNotEmpty(mBaseUnit)) {
            TextView text = (TextView) view.findViewById(R.id.txtName2);
            text.setText(mBaseUnit);
        }

        // The lineGone row is hidden only when both names are present; if either is missing it
        // stays visible.
        if (EmptyChecker.isNotEmpty(mArtname) && EmptyChecker.isNotEmpty(mBaseUnit)) {
            LinearLayout LinQuantity = (LinearLayout) view.findViewById(R.id.lineGone);
            LinQuantity.setVisibility(View.GONE);
        }

        if (EmptyChecker.isNotEmpty(PurchasingPrice1)) {
            textView.setText(PurchasingPrice1 + "");
        }

        if (EmptyChecker.isNotEmpty(PurchasingPrice2)) {
            // Prefills the editable price field, so 7.25 becomes "7.25".
            edtPrice.setText(PurchasingPrice2 + "");
        }

        EditTextUtils.applyInputFilter(edtPrice);

        EditTextUtils.applyInputFilter(edt);
        edt.setHint(hint);
        if (inputType != 0) {
            edt.setInputType(inputType);
        }
        if (EmptyChecker.isNotEmpty(currentText)) {
            edt.setText(currentText);
        }

        TextView ok = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView cancel = (TextView) view.findViewById(R.id.txtDialogCancel);

        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new DismissCancelListenerDualEdit(dialog));
        // edt is passed first and edtPurchasingPrice second, which fixes the argument order seen
        // by onTwoInputs.
        ok.setOnClickListener(new DualInputConfirmListener(callback, edt, edtPrice, dialog));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Receives the tapped row's text and its position, called after the list dialog has been
     * dismissed.
     */
    public interface ItemSelectCallback {
        public void onItemSelected(String item, int index);
    }

    /**
     * Called by the two-button dialog's cancel view after dismissal; it is optional there.
     */
    public interface CancelCallback {
        public void onCancel();
    }

    /**
     * Called after dismissal by showConfirmDialog and before dismissal by showTwoButtonDialog.
     */
    public interface ConfirmCallback {
        public void onConfirm();
    }

    /**
     * Another name for ConfirmCallback.
     */
    public interface ConfirmListener extends ConfirmCallback {
    }

    /**
     * The single-field dialogs call onInput with the raw field text, and showDualPriceInputDialog
     * calls onTwoInputs with the main field first and the price field second. Implementers must
     * provide both methods.
     */
    public interface InputCallback {
        public void onInput(String input);

        public void onTwoInputs(String input1, String input2);
    }
}
