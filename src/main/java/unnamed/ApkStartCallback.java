/*
 * Last step of the APK flow, called by BundleInstallCallback on a successful install. It closes
 * the download dialog, then opens either the menu entry or the plugin activity.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.gardarel.basiclib.R;

class ApkStartCallback implements ApplyCallbacks.OnRefresh {
    final Dialog dowDialog;
    final ApkDownloadCallback h5Url;

    ApkStartCallback(ApkDownloadCallback h5Url, Dialog dowDialog) {
        this.h5Url = h5Url;
        this.dowDialog = dowDialog;
    }

    @Override
    public void onRefresh() {
        LogUtils.logNotice("plugin--------------------->插件流程：启动插件-->");
        if (EmptyUtils.isNotEmpty(dowDialog)) {
            dowDialog.dismiss();
        }
        // 启动模块
        if (EmptyUtils.isNotEmpty(h5Url.task.gmenu)) {
            GmenuNavigator.openGmenu(h5Url.task.activity, h5Url.task.gmenu);
            AnalyticsUser.logInfo("update", h5Url.task.activity.getString(R.string.update_suc));
        } else {
            // Without a menu, task.startUrl holds the appUrl that launchApk passed into
            // ApkUpdateTask. StartActivityTask uses it as the class name of the activity to start.
            Toast.makeText(h5Url.task.activity,
                    h5Url.task.activity.getString(com.gardarel.prod.fcloud.R.string.apply_start),
                    Toast.LENGTH_LONG).show();
            PluginLauncher.startPluginActivity(h5Url.task.activity,
                    h5Url.task.startUrl);
        }
    }
}
