/*
 * Turns DownloadTask2's messages into dialog updates on the handler's thread. what=1 shows a
 * percentage, what=2 shows completion and hands the dialog to the OnDialogDismiss callback, and
 * what=3 closes the dialog with an error toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarel.prod.fcloud.R;

final class ProgressHandlerCallback implements Handler.Callback 
{
	final TextView percentView;
	final ProgressBar progressBar;
	final String completeText;
	final TextView descView;
	final ApplyCallbacks.OnDialogDismiss callback;
	final Activity activity;

	ProgressHandlerCallback(TextView paramTextView, ProgressBar paramProgressBar, String paramString, TextView paramTextView2, ApplyCallbacks.OnDialogDismiss paramOnDialogDismiss, Activity paramActivity)
	{
		percentView = paramTextView;
		progressBar = paramProgressBar;
		completeText = paramString;
		descView = paramTextView2;
		callback = paramOnDialogDismiss;
		activity = paramActivity;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		boolean flag = false;

		switch (msg.what)
		{
		default:
			break;

		case 1: // progress
			// Progress messages still queued after the worker finished are dropped, so they can't
			// overwrite the 100% state.
			if (!FileDownloader.finished)
			{
				// arg1 is widened to double so the division is not integer division; 51200 of
				// 204800 bytes gives 25.
				double received = msg.arg1;
				int progress = (int)(received / FileDownloader.totalBytes * 100.0);
				LogUtils.logNotice("下载进度----->total: " + FileDownloader.totalBytes + ", crrent: " + received + ", progress: " + progress);
				percentView.setText(progress + "%");
				progressBar.setProgress(progress);
				if(EmptyChecker.isNotEmpty(completeText))
					descView.setText(completeText);
			}
			break;

		case 2: // done
			{
				percentView.setText("100%");
				progressBar.setProgress(100);
				if (EmptyChecker.isNotEmpty(completeText))
					descView.setText(completeText);
				else
					descView.setText(R.string.downloader_install);

				// The callback receives the dialog instead of it being dismissed here.
				callback.onDismiss(FileDownloader.progressDialog);
			}
			break;

		case 3: // error
			{
				FileDownloader.progressDialog.dismiss();
				// Duration 1 is Toast.LENGTH_LONG.
				Toast.makeText(activity, activity.getString(R.string.downloader_error), 1).show();
			}
			break;
		}

		return flag;
	}
}
