/*
 * Passes a click on to the wrapped listener and then dismisses the alert's dialog; an exception
 * thrown by the listener skips the dismiss and leaves the dialog open.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.util.iosdialog.IosAlertDialog;

public class AlertButtonWrapperListener implements View.OnClickListener {

	final IosAlertDialog dialog;
	final View.OnClickListener listener;

	public AlertButtonWrapperListener(final IosAlertDialog dialog, final View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(final View v) {
		listener.onClick(v);
		IosAlertDialog.getDialog(dialog).dismiss();
	}
}
