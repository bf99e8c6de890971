/*
 * Closes the download dialog and, once a client exists, shuts its connections down on a separate
 * thread.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener 
{
	@Override
	public void onClick(View v)
	{
		FileDownloader.progressDialog.dismiss();
		if(EmptyChecker.isNotEmpty(FileDownloader.httpClient))
			new Thread(new ConnectionShutdownTask(this)).start();
	}
}
