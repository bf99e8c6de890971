/*
 * Confirm action of the install or update dialog. When the Apply's update URL names a file that
 * resolves inside the APK directory, it downloads that file from the common service into
 * FILE_ROOT_DIR + "apk/" and hands installation to ApkInstallCallback. Otherwise it shows a
 * download-error toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.R;

final class DownloadConfirmListener  implements DialogUtils.ConfirmCallback{

	final Apply apply;
	final Activity activity;
	
	DownloadConfirmListener(Apply apply,Activity activity){
		this.apply=apply;
		this.activity=activity;
	}
	
	@Override
	public void onConfirm() {
		//1.判断地址是否为空
		if(EmptyChecker.isNotEmpty(apply.getUpdateUrl()) && isInsideApkDir(apply.getUpdateUrl())){
			String downloadUrl = RuntimeConfig.COMMON_SERVICE_URL + "/subAppVersion/download/2/" + apply.getUpdateUrl();
			LogUtils.logNotice("下载链接-------------------->" + downloadUrl);
			// The same value serves as the server path suffix and as the local file name.
			final	String apkName = apply.getUpdateUrl();
			LogUtils.logNotice("plugin--------------------->插件流程：下载-->"+apkName);
			FileDownloader.downloadFile(activity, downloadUrl, RuntimeConfig.FILE_ROOT_DIR + "apk/",apkName, new ApkInstallCallback(DownloadConfirmListener.this,apkName));
		}else{
			Toast.makeText(activity,activity.getString(R.string.downloader_error), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Canonical paths resolve "..", so a name such as "../x.apk" falls outside the base and
	 * returns false. The added separator also rejects a sibling directory such as "apk2", and an
	 * I/O error counts as outside.
	 */
	private static boolean isInsideApkDir(String apkName) {
		try {
			File baseDir = new File(RuntimeConfig.FILE_ROOT_DIR + "apk/");
			String basePath = baseDir.getCanonicalPath();
			String targetPath = new File(baseDir, apkName).getCanonicalPath();
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
