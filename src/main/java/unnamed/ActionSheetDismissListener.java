/*
 * Click handler that dismisses the action sheet's dialog and then, only if the sheet has an item
 * listener set, calls that listener with position 0.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.util.iosdialog.IosActionSheetDialog;

public class ActionSheetDismissListener implements View.OnClickListener {

	final IosActionSheetDialog dialog;

	public ActionSheetDismissListener(final IosActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		IosActionSheetDialog.getDialog(dialog).dismiss();
		if (IosActionSheetDialog.getListener(dialog) != null) {
			IosActionSheetDialog.getListener(dialog).onClick(0);
		}
	}
}
