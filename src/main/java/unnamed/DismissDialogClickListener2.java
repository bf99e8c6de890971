/*
 * Click listener that closes the dialog UserStatusDialog last stored in its static field.
 */
package unnamed;

import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {


	@Override
	public void onClick(View v) {
		UserStatusDialog.dialog.dismiss();
	}
}
