/*
 * Downloads a list of H5 plugin packages strictly one after another. The constructor wires a
 * Handler to H5UpdateHandlerCallback and posts index 0. Each message makes the callback call
 * downloadApply for the entry at currentIndex. After unzipping, H5DownloadCallback2 increments
 * currentIndex and posts again. When the index equals the list size, hintCallback.onCancel is
 * called. currentIndex is the state shared by these three classes, and only the message chain
 * moves it forward.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.R;

import java.util.List;

import unnamed.ApplyCallbacks.OnCancel;

public class H5PluginUpdater
{

    List<Apply> applies;
    Handler handler;
    Activity activity;
    int currentIndex;
    OnCancel hintCallback;

    public H5PluginUpdater(Activity activity, List<Apply> dataList, OnCancel callback)
    {
        this.applies = null;
        this.activity = null;
        this.currentIndex = 0;
        // Handler(Callback) binds to the looper of the constructing thread, so messages are
        // handled on that thread.
        this.handler = new Handler(new H5UpdateHandlerCallback(this));

        this.activity = activity;
        applies = dataList;
        hintCallback = callback;
        // An empty activity or a null list cancels at once, with no download. An empty list still
        // posts 0, and the handler sees 0 == size and reports completion.
        if (!EmptyUtils.isNotEmpty(activity) || dataList == null)
        {
            LogUtils.logError("HtmlDownload,更新数组为null");
            callback.onCancel();
            return;
        } else
        {
            handler.sendEmptyMessage(currentIndex);
            return;
        }
    }


    /**
     * i is the 1-based position and total is the list size, both passed to the downloader, for
     * example 2 of 3 for the second entry.
     */
    final void downloadApply(Apply html, int i, int total)
    {
        if (!EmptyUtils.isNotEmpty(html.getUpdateUrl()))
        {
            Toast.makeText(activity, activity.getString(R.string.downloader_error), 1).show();
        } else
        {
            // The plugin's relative update URL is joined to the common service base URL with a
            // slash.
            String update_url = (new StringBuilder(RuntimeConfig.COMMON_SERVICE_URL)).append("/").append(html.getUpdateUrl()).toString();
            LogUtils.logNotice((new StringBuilder("下载链接H5-------------------->")).append(update_url).toString());
            // The zip file name comes from the plugin's authNo through getAppDirByType, so an
            // unknown authNo yields an empty name.
            String zipName = H5VersionUtils.getAppDirByType(html.getAuthNo());
            LogUtils.logNotice((new StringBuilder("plugin--------------------->插件流程H5：下载-->")).append(zipName).toString());
            FileDownloader.downloadFileH5(activity, update_url, (new StringBuilder(RuntimeConfig.FILE_ROOT_DIR)).append("zip/").toString(), zipName, i, total, new H5DownloadCallback2(this, zipName, html));
        }
    }


}
