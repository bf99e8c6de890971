/*
 * Confirm handler for the H5 install/update dialog shown by launchH5. It downloads from the same
 * versioned endpoint as ApkUpdateTask, but stores the package under FILE_ROOT_DIR/zip/ named after
 * the app directory. H5DownloadCallback then takes over for extraction.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.R;

final class H5UpdateTask implements DialogUtils.ConfirmListener{
    final Apply applyInfo;
    final Activity activity;
    final Gmenu gmenu;
    final String appUrl;

    H5UpdateTask(Apply applyInfo, Activity activity, Gmenu gmenu, String appUrl) {
        this.applyInfo = applyInfo;
        this.activity = activity;
        this.gmenu = gmenu;
        this.appUrl = appUrl;
    }

    @Override
    public void onConfirm() {
        // Without an update file name there is nothing to request, so a toast and an error event
        // end the flow.
        if (!EmptyUtils.isNotEmpty(applyInfo.getUpdateUrl())) {
            Toast.makeText(activity, activity.getString(R.string.downloader_error), Toast.LENGTH_LONG).show();
            AnalyticsUser.logError("update", activity.getString(R.string.downloader_error));
            return;
        }
        // 下载
        String url = RuntimeConfig.COMMON_SERVICE_URL +
                "/subAppVersion/download/2/" + applyInfo.getVersionNum() + "/" + applyInfo.getPublishTime() + "/" + applyInfo.getUpdateUrl();
        LogUtils.logNotice("下载链接-------------------->" + url);
        // The zip is named after the app directory, not the server file, so H5DownloadCallback can
        // rebuild the archive path from this one string.
        String fileNameFall = H5VersionUtils.getAppDirByType(applyInfo.getAuthNo());
        LogUtils.logNotice("plugin--------------------->插件流程：下载-->" + fileNameFall);
        FileDownloader.downloadFile(activity, url,
                RuntimeConfig.FILE_ROOT_DIR + "zip/", fileNameFall,
                new H5DownloadCallback(this, fileNameFall));
    }
}
