/*
 * Keeps one download notification current from handler messages. A message with what 1 carries the
 * bytes read so far in arg1, 2 means completion and 3 means failure, which are the codes
 * DownloadTask sends. Progress is drawn here directly; completion and error are posted as tasks to
 * the handler from DownloaderService.getHandler.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.gardarel.prod.fcloud.service.DownloaderService;

public class DownloadProgressHandler implements Handler.Callback {
    final DownloaderService service;
    final NotificationCompat.Builder builder;
    final NotificationManager notificationManager;
    final int notificationId;

    public DownloadProgressHandler(DownloaderService service, NotificationCompat.Builder builder,
                                   NotificationManager notificationManager, int notificationId) {
        this.service = service;
        this.builder = builder;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // DownloadTask sets isDownloading to true only after its read loop ends, so
                // progress messages handled after that are skipped and cannot overwrite the
                // finished state.
                if (!DownloaderService.isDownloading) {
                    double c = msg.arg1;
                    // A total of zero or less, such as an unknown content length, gives no basis
                    // for a percentage, so the bar turns indeterminate.
                    if (DownloaderService.downloadedBytes <= 0) {
                        builder.setProgress(0, 0, true);
                        notificationManager.notify(notificationId, builder.build());
                        break;
                    }
                    // This divides by the content length DownloadTask stored; for example, 204800
                    // bytes read of 1024000 gives 20.
                    int progress = (int) (c / DownloaderService.downloadedBytes * 100);
                    LogUtils.logNotice("t----->t: " + DownloaderService.downloadedBytes + ", c: " + c + ", progress: " + progress);
                    builder.setContentInfo(progress + "%");
                    builder.setProgress(100, progress, false);
                    notificationManager.notify(notificationId, builder.build());
                }
                break;
            case 2:
                DownloaderService.getHandler(service).post(new DownloadCompleteTask(this));
                break;
            case 3:
                DownloaderService.getHandler(service).post(new DownloadErrorTask(this));
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
