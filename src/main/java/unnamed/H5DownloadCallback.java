/*
 * Runs once the H5 package download dialog is dismissed. It unzips the archive from
 * FILE_ROOT_DIR/zip/ into the www directory, records the new version, then opens the page or the
 * menu entry. The recorded version is what launchH5 compares against to decide whether to skip the
 * update dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;

import java.io.IOException;
import java.util.Map;

class H5DownloadCallback implements ApplyCallbacks.OnDialogDismiss {
    final H5UpdateTask h5task;
    final String fileNameFall;

    H5DownloadCallback(H5UpdateTask h5task, String fileNameFall) {
        this.h5task = h5task;
        this.fileNameFall = fileNameFall;
    }

    @Override
    public void onDismiss(Dialog dowDialog) {
        //unzip
        String htmlDirPath = H5VersionUtils.getWwwDirPath(h5task.activity);
        try {
            ZipUtils.unzip(h5task.activity, RuntimeConfig.FILE_ROOT_DIR + "zip/" + fileNameFall, htmlDirPath);
            //版本号存根
            Map<String, String> version = H5VersionUtils.loadHtmlVersions(h5task.activity);
            // Keyed by getAuthNoStr, the same key launchH5 reads. The version is written only
            // after a successful unzip, so a failed extraction keeps the old version and the next
            // launch offers the update again.
            version.put(h5task.applyInfo.getAuthNoStr(), h5task.applyInfo.getVersionNum());
            H5VersionUtils.saveHtmlVersions(h5task.activity, version);

            LogUtils.logNotice("-----------------H5更新版本号成功，" + h5task.applyInfo.getAuthNoStr() + "，拷贝名称：" + fileNameFall);

            if (!EmptyUtils.isNotEmpty(h5task.gmenu)) {
                LogUtils.logNotice("------更新成功，打开H5--->" + H5VersionUtils.getAppDirByType(h5task.applyInfo.getAuthNo()));
                AnalyticsUser.logInfo("update", h5task.activity.getString(R.string.update_suc));
                Bundle bundle = new Bundle();
                bundle.putString("launchUrl", h5task.appUrl);
                ActivityNavigator.startActivity(h5task.activity, CordovaMainActivity.class, bundle);
            } else {
                GmenuNavigator.openGmenu(h5task.activity, h5task.gmenu);
            }
        } catch (IOException e) {
            LogUtils.logError("-----------------H5更新版本号失败，" + h5task.applyInfo.getAuthNoStr() + "，拷贝名称：" + fileNameFall);
            ToastUtils.showToast(h5task.activity, "资源更新失败！");
            AnalyticsUser.logError("update", h5task.activity.getString(R.string.update_fail));
            e.printStackTrace();
        }
        // Reached after success or an IOException; any other exception skips this line and leaves
        // the dialog showing.
        dowDialog.dismiss();
    }
}
