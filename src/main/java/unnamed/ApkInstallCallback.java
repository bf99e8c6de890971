/*
 * Runs when the download dialog is dismissed. It closes the dialog if one is present, then asks
 * the system to install the downloaded APK by opening the file with the package-archive MIME type.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class ApkInstallCallback  implements ApplyCallbacks.OnDialogDismiss{

	final DownloadConfirmListener  downloadListener;
	final String apkName;
	
	ApkInstallCallback(DownloadConfirmListener downloadListener,String apkName){
		this.downloadListener=downloadListener;
		this.apkName=apkName;
	}
	
	@Override
	public void onDismiss(Dialog dialog) {
		//1.判断是否为null
		if(EmptyChecker.isNotEmpty(dialog)){
			dialog.dismiss();
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The path must match the directory and file name that DownloadConfirmListener passed to
		// FileDownloader: FILE_ROOT_DIR + "apk/" + apkName.
		intent.setDataAndType(Uri.fromFile(new File(RuntimeConfig.FILE_ROOT_DIR + "apk/" + apkName)),"application/vnd.android.package-archive");
		downloadListener.activity.startActivity(intent);
	}
}
