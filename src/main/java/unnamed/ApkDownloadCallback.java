/*
 * Runs once the APK download dialog is dismissed. It shows a loading dialog and installs the
 * downloaded file from FILE_ROOT_DIR/apk/ in the background. The download dialog is passed on so
 * ApkStartCallback can close it after a successful install.
 */
package unnamed;

import android.app.Dialog;

class ApkDownloadCallback implements ApplyCallbacks.OnDialogDismiss {
    final ApkUpdateTask task;
    final String fileNameFall;

    ApkDownloadCallback(ApkUpdateTask task, String fileNameFall) {
        this.task = task;
        this.fileNameFall = fileNameFall;
    }

    @Override
    public void onDismiss(Dialog dowDialog) {
        LoadingDialogUtils.show(task.activity);
        LogUtils.logNotice("plugin--------------------->插件流程：安装-->");
        PluginLauncher.installBundleAsync(task.activity, RuntimeConfig.FILE_ROOT_DIR + "apk/" + fileNameFall, new ApkStartCallback(this, dowDialog));
    }
}
