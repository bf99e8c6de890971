/*
 * Closes the dialog and records the cancel in the flag that is later passed to the confirm
 * listener.
 */
package unnamed;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		FileDownloader.progressDialog.dismiss();
		FileDownloader.cancelled=true;
	}
}
