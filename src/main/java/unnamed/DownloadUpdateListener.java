/*
 * Turns a confirm on the update dialog into a download request. It builds the package URL from the
 * version info the main activity holds and starts DownloaderService with it.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.prod.fcloud.service.DownloaderService;

class DownloadUpdateListener implements DialogUtils.ConfirmCallback {
    final VersionCheckCallback versionCheckCallback;

    DownloadUpdateListener(VersionCheckCallback versionCheckCallback) {
        this.versionCheckCallback = versionCheckCallback;
    }

    @Override
    public void onConfirm() {
        // Ignores a second quick tap so that one confirm starts only one download.
        if (!ClickUtils.isFastDoubleClick()) {
            Intent i = new Intent(versionCheckCallback.activity, DownloaderService.class);
            // The URL pieces come in a fixed order, each joined by a slash: version number, then
            // publish time, then update URL.
            String url = RuntimeConfig.COMMON_SERVICE_URL + "/subAppVersion/download/1/"
                    + versionCheckCallback.activity.getVersionInfo().getVersionNum() + "/"
                    + versionCheckCallback.activity.getVersionInfo().getPublishTime() + "/"
                    + versionCheckCallback.activity.getVersionInfo().getUpdateUrl();
            i.putExtra("url", url);
            i.putExtra("path", RuntimeConfig.FILE_ROOT_DIR + "apk/");
            // A random id from 0 to 1023 goes to the service with the request.
            int id = (int) (Math.random() * 1024);
            i.putExtra("id", id);
            versionCheckCallback.activity.startService(i);
        }
    }
}
