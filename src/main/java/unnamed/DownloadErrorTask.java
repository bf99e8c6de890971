/*
 * Turns the download notification into an error notice under the same id, replacing its text and
 * showing a full, determinate progress bar instead of any indeterminate one.
 */
package unnamed;

import com.gardarel.prod.fcloud.R;

class DownloadErrorTask implements Runnable {
    final DownloadProgressHandler progressHandler;

    DownloadErrorTask(DownloadProgressHandler progressHandler) {
        this.progressHandler = progressHandler;
    }

    @Override
    public void run() {
        progressHandler.builder.setContentText(progressHandler.service.getString(R.string.downloader_error));
        progressHandler.builder.setProgress(100, 100, false);
        progressHandler.notificationManager.notify(progressHandler.notificationId, progressHandler.builder.build());
    }
}
