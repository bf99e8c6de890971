/*
 * Completes the download notification once the package file is saved. It shows the finished text
 * at 100%, attaches a tap action that opens the package installer for the downloaded file,
 * launches that installer straight away and collapses the status bar.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.service.DownloaderService;

class DownloadCompleteTask implements Runnable {
    final DownloadProgressHandler progressHandler;

    DownloadCompleteTask(DownloadProgressHandler progressHandler) {
        this.progressHandler = progressHandler;
    }

    @Override
    public void run() {
        progressHandler.builder.setContentText(progressHandler.service.getString(R.string.downloader_complete));
        progressHandler.builder.setContentInfo("100%");
        progressHandler.builder.setProgress(100, 100, false);
        progressHandler.notificationManager.notify(progressHandler.notificationId, progressHandler.builder.build());

        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        intentInstall.setDataAndType(Uri.fromFile(DownloaderService.getApkFile(progressHandler.service)),
                "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and this intent is launched from the service object below.
        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code, and FLAG_UPDATE_CURRENT lets a repeated
        // completion reuse the existing PendingIntent with its data updated.
        final PendingIntent pendingIntent = PendingIntent.getActivity(progressHandler.service,
                progressHandler.notificationId, intentInstall, PendingIntent.FLAG_UPDATE_CURRENT);
        // With auto-cancel set, the notification goes away once the user taps it to open the
        // installer.
        progressHandler.builder.setAutoCancel(true);
        progressHandler.builder.setContentIntent(pendingIntent);
        progressHandler.notificationManager.notify(progressHandler.notificationId, progressHandler.builder.build());
        progressHandler.service.startActivity(intentInstall);
        progressHandler.service.collapseStatusBar(progressHandler.service);
    }
}
