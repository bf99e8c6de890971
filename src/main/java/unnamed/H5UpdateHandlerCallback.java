/*
 * Handler callback that drives the H5 plugin queue. It ignores the message content and reads the
 * updater's currentIndex instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class H5UpdateHandlerCallback
    implements Handler.Callback
{

    final H5PluginUpdater updater;

    H5UpdateHandlerCallback(H5PluginUpdater h5pluginupdater)
    {
        super();
        updater = h5pluginupdater;
    }

    public boolean handleMessage(Message message)
    {
        // For example, with three plugins, indexes 0, 1 and 2 start downloads, and index 3 shows
        // the done toast and calls hintCallback.
        if(updater.currentIndex < updater.applies.size())
        {
            updater.downloadApply(updater.applies.get(updater.currentIndex), updater.currentIndex + 1, updater.applies.size());
        } else if(updater.currentIndex == updater.applies.size())
        {
            ToastUtils.showToast(updater.activity, "资源更新完成！");
            updater.hintCallback.onCancel();
        } else
        {
            LogUtils.logError("H5下载未知错误");
        }
        // Returning false lets the Handler go on to its own handleMessage as well.
        return false;
    }
}
