/*
 * Click handler that only dismisses the alert's dialog and calls no listener, so a button using it
 * just closes the alert.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.util.iosdialog.IosAlertDialog;

public class AlertCancelListener implements View.OnClickListener {

    final IosAlertDialog dialog;

    public AlertCancelListener(final IosAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        IosAlertDialog.getDialog(dialog).dismiss();
    }

}
