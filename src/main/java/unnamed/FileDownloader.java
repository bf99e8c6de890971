/*
 * Shows a download progress dialog sized to 90% of the screen width and runs the work on a new
 * thread, with a Handler that relays messages back to the calling thread. downloadFile and
 * downloadFileH5 run DownloadTask2 with ProgressHandlerCallback; downloadWithListener runs
 * DelayedMessageRunner with DialogProgressHandlerCallback. The static fields are the state shared
 * by the dialog, the worker and the cancel handlers, so a new call replaces the previous dialog,
 * thread and client.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardarel.prod.fcloud.R;

import org.apache.http.client.HttpClient;

/**
 * 下载文件并在对话框中显示进度
 */
public class FileDownloader
{
	/**
	 * These values match the what codes that DownloadTask2 sends and ProgressHandlerCallback
	 * handles as literals.
	 */
	private static final int MSG_PROGRESS=0x1;
	private static final int MSG_DONE=0x2;
	private static final int MSG_ERROR=0x3;
	private static Handler handler=new Handler();
	/**
	 * Same size as the buffer DownloadTask2 allocates.
	 */
	public static final int BUFFER_SIZE=10240;
	/**
	 * Reset before each start and set by the worker just before its done message; progress updates
	 * stop showing once it is true.
	 */
	public static boolean finished=false;
	/**
	 * Content length from the response, written by the worker and used as the divisor for the
	 * percentage.
	 */
	public static long totalBytes=0;
	/**
	 * Set by CancelDialogClickListener, cleared by downloadWithListener, and handed to the confirm
	 * listener at 100%.
	 */
	static boolean cancelled;
	static Dialog progressDialog;
	private static Thread downloadThread;
	/**
	 * Null until a DownloadTask2 stores its client; the cancel button checks it before shutting it
	 * down.
	 */
	static HttpClient httpClient=null;

	public static void downloadFile(Activity activity, String reportUrl, String path, String fileName, ApplyCallbacks.OnDialogDismiss callback)
	{
		View view=LayoutInflater.from(activity).inflate(R.layout.dialog_downloader, null);
		ProgressBar probDialog=(ProgressBar)view.findViewById(R.id.probDialog);
		final TextView cancel=(TextView)view.findViewById(R.id.txtDialogCancel);
		TextView desc=(TextView)view.findViewById(R.id.txtProgressDesc);
		TextView percent=(TextView)view.findViewById(R.id.txtProgress);
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new CancelClickListener());

		progressDialog=new Dialog(activity,com.gardarel.basiclib.R.style.dialogCus);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(view);
		progressDialog.show();

		int screenWidth=ScreenUtils.getScreenWidth(activity);
		progressDialog.getWindow().setLayout((int)(screenWidth*0.9),LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setCanceledOnTouchOutside(false);

		startDownloadTask(activity, probDialog, percent, desc, null, reportUrl, path, fileName, callback);
	}

	/**
	 * 带序号的下载
	 * @param index 数字
	 * @param totalIndex,总的序号，总下载个数
	 */
	public static void downloadFileH5(Activity activity, String reportUrl, String path, String fileName, int index, int totalIndex, ApplyCallbacks.OnDialogDismiss callback)
	{
		View view=LayoutInflater.from(activity).inflate(R.layout.dialog_downloader_h5, null);
		ProgressBar probDialog=(ProgressBar)view.findViewById(R.id.probDialog);
		TextView desc=(TextView)view.findViewById(R.id.txtProgressDesc);
		TextView percent=(TextView)view.findViewById(R.id.txtProgress);
		progressDialog=new Dialog(activity,com.gardarel.basiclib.R.style.dialogCus);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(view);
		progressDialog.show();

		int screenWidth=ScreenUtils.getScreenWidth(activity);
		progressDialog.getWindow().setLayout((int)(screenWidth*0.9),LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setCanceledOnTouchOutside(false);

		// Index 2 of 5 appends "(2/5)" to the downloader_h5 text. This text replaces the
		// description during progress and at completion.
		String compTxt=activity.getString(R.string.downloader_h5) + "(" + index + "/" + totalIndex + ")";
		startDownloadTask(activity, probDialog, percent, desc, compTxt, reportUrl, path, fileName, callback);
	}

	private static void startDownloadTask(Activity activity, ProgressBar probDialog, TextView percent, TextView desc, String compTxt, String reportUrl, String path, String fileName, ApplyCallbacks.OnDialogDismiss callback)
	{
		// The path is passed to AssetCopier.deleteFile before finished is cleared and the worker
		// starts.
		AssetCopier.deleteFile(path);
		finished=false;
		// Created on the calling thread, which must have a Looper, so every callback message is
		// handled there and may touch the dialog's views.
		Handler handle=new Handler(new ProgressHandlerCallback(percent, probDialog, compTxt, desc, callback, activity));

		DownloadTask2 mission=new DownloadTask2(path, fileName, reportUrl, handle);
		downloadThread=new Thread(mission);
		downloadThread.start();
	}

	public static void downloadWithListener(Activity activity, ApplyCallbacks.OnDialogConfirm listener)
	{
		View view=LayoutInflater.from(activity).inflate(R.layout.dialog_downloader, null);
		ProgressBar probDialog=(ProgressBar)view.findViewById(R.id.probDialog);
		final TextView cancel=(TextView)view.findViewById(R.id.txtDialogCancel);
		TextView desc=(TextView)view.findViewById(R.id.txtProgressDesc);
		TextView percent=(TextView)view.findViewById(R.id.txtProgress);
		cancel.setVisibility(View.VISIBLE);
		// Cleared before the listener is attached so that a cancel from an earlier dialog is not
		// reported for this one.
		cancelled=false;
		cancel.setOnClickListener(new CancelDialogClickListener());

		progressDialog=new Dialog(activity,com.gardarel.basiclib.R.style.dialogCus);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(view);
		progressDialog.show();

		int screenWidth=ScreenUtils.getScreenWidth(activity);
		progressDialog.getWindow().setLayout((int)(screenWidth*0.9),LinearLayout.LayoutParams.WRAP_CONTENT);
		progressDialog.setCanceledOnTouchOutside(false);

		startListenedDownload(activity, probDialog, percent, desc, listener);
	}

	private static void startListenedDownload(Activity activity, ProgressBar probDialog, TextView percent, TextView desc, ApplyCallbacks.OnDialogConfirm listener)
	{
		// DialogProgressHandlerCallback reads what as a percentage, so the runner's messages must
		// use that form.
		Handler handle=new Handler(new DialogProgressHandlerCallback(percent, probDialog, desc, listener));
		DelayedMessageRunner task=new DelayedMessageRunner(handle);
		downloadThread=new Thread(task);
		downloadThread.start();
	}

	public interface CancelCallback
	{
		void onCancel();
	}

	public interface CompleteCallback
	{
		void onComplete();
	}
}
