/*
 * Click handler bound to one sheet row: it passes its fixed position to the given item listener
 * first and dismisses the sheet's dialog afterwards, so the listener runs before the dismiss call.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.util.iosdialog.IosActionSheetDialog;

public class ActionSheetItemClickListener implements View.OnClickListener {

	final IosActionSheetDialog dialog;

	final IosActionSheetDialog.OnSheetItemClickListener listener;
	final int position;

	public ActionSheetItemClickListener(final IosActionSheetDialog dialog,
			final IosActionSheetDialog.OnSheetItemClickListener listener, final int position) {
		this.dialog = dialog;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		listener.onClick(position);
		IosActionSheetDialog.getDialog(dialog).dismiss();
	}
}
