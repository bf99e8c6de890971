/*
 * Completion step for a single H5 plugin download, built by H5PluginUpdater.downloadApply with the
 * zip name and the Apply entry being fetched. It unpacks the zip into the app's www directory and
 * records the plugin's new version in the stored version map. It then moves the updater's queue
 * forward by posting the next index to its handler.
 */
package unnamed;

import android.app.Dialog;

import com.gardarel.basiclib.model.Apply;

import java.io.IOException;
import java.util.Map;

import unnamed.ApplyCallbacks.OnDialogDismiss;

class H5DownloadCallback2 implements OnDialogDismiss {

    final String zipName;
    final Apply apply;
    final H5PluginUpdater updater;

    H5DownloadCallback2(H5PluginUpdater h5pluginupdater, String s, Apply applyItem)
    {
        super();
        updater = h5pluginupdater;
        zipName = s;
        apply = applyItem;
        
    }

    @Override
    public void onDismiss(Dialog dialog)
    {
        LogUtils.logNotice("plugin--------------------->插件流程H5：下载完成，解压和copy到data,更新本地文件版本号");
        String wwwPath = H5VersionUtils.getWwwDirPath(updater.activity);
        try
        {
            // The source path must match the folder and file name that downloadApply gave the
            // downloader.
            ZipUtils.unzip(updater.activity, (new StringBuilder(RuntimeConfig.FILE_ROOT_DIR)).append("zip/").append(zipName).toString(), wwwPath);
            Map versMap = H5VersionUtils.loadHtmlVersions(updater.activity);
            versMap.put(apply.getAuthNoStr(), apply.getVersionNum());
            H5VersionUtils.saveHtmlVersions(updater.activity, versMap);
            LogUtils.logNotice((new StringBuilder("-----------------H5更新版本号成功，")).append(apply.getAuthNoStr()).append("，拷贝名称：").append(zipName).toString());
            // The pre-increment moves currentIndex to the next plugin before the handler reads it,
            // so the handler either downloads that entry or reports completion.
            updater.handler.sendEmptyMessage(++updater.currentIndex);
        }
        catch(IOException e)
        {
            LogUtils.logError((new StringBuilder("-----------------H5更新版本失败，")).append(apply.getAuthNoStr()).append("，拷贝名称：").append(zipName).toString());
            ToastUtils.showToast(updater.activity, "资源更新失败！");
            // A failed unzip still advances the index, so one broken package does not stall the
            // rest of the queue.
            updater.handler.sendEmptyMessage(++updater.currentIndex);
            e.printStackTrace();
        }
        // The dialog is closed on both the success path and the failure path.
        dialog.dismiss();
    }
}
