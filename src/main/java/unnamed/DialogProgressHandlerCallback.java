/*
 * Updates the listener-style download dialog on the handler's thread, reading msg.what directly as
 * a percentage rather than as a message type. At 100 it fills the bar, shows the install text, and
 * gives the listener the shared dialog and cancel flag. Any other value just shows that
 * percentage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardarel.prod.fcloud.R;

final class DialogProgressHandlerCallback implements Handler.Callback 
{
	final TextView percentView;
	final ProgressBar progressBar;
	final TextView descView;
	final ApplyCallbacks.OnDialogConfirm listener;

	DialogProgressHandlerCallback(TextView paramTextView, ProgressBar paramProgressBar, TextView paramTextView2, ApplyCallbacks.OnDialogConfirm paramOnDialogConfirm)
	{
		percentView = paramTextView;
		progressBar = paramProgressBar;
		descView = paramTextView2;
		listener = paramOnDialogConfirm;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		boolean flag = false;

		int progress = msg.what;
		if (progress == 100)
		{
			percentView.setText("100%");
			progressBar.setProgress(100);
			descView.setText(R.string.downloader_install);
			listener.onConfirm(FileDownloader.progressDialog, FileDownloader.cancelled);
		}
		else
		{
			percentView.setText(progress + "%");
			progressBar.setProgress(progress);
		}
		return flag;
	}
}
