/*
 * Service that downloads an installable file. onStartCommand reads the url, target directory and
 * notification id from the starting intent, shows a progress notification, empties the directory
 * and runs a DownloadTask on a new thread. Progress comes back through a Handler whose callback is
 * a DownloadProgressHandler holding the notification builder and id. The static isDownloading flag
 * and downloadedBytes counter are shared across the process. The static getters let other code
 * reach an instance's target file and handler.
 */
package com.gardarel.prod.fcloud.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.gardarel.prod.fcloud.R;

import java.io.File;
import java.lang.reflect.Method;

import unnamed.AssetCopier;
import unnamed.DownloadProgressHandler;
import unnamed.DownloadTask;
import unnamed.EmptyChecker;
import unnamed.LogUtils;

/**
 * this is a downLoad service.
 */
public class DownloaderService extends Service {

    /**
     * Static, so every instance sees the same flag; onStartCommand resets it to false before each
     * new download starts.
     */
    public static boolean isDownloading = false;// 是否下载
    public static long downloadedBytes;
    public static final int BUFFER_SIZE = 10240;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_ERROR = 3;
    /**
     * Created when the service is constructed, so it is bound to the Looper of the thread that
     * built the service.
     */
    private Handler handler = new Handler();
    private File apkFile = null;

    public static File getApkFile(DownloaderService service) {
        return service.apkFile;
    }

    public static Handler getHandler(DownloaderService service) {
        return service.handler;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String appName = "";

        // Without an intent nothing is downloaded, and the default start result is returned.
        if (!EmptyChecker.isNotEmpty(intent)) {

            return super.onStartCommand(intent, flags, startId);
        }
        LogUtils.logInfo("进入service下载服务----");
        // A missing url or path extra becomes an empty string, and a missing id defaults to -1.
        String url = intent.getStringExtra("url") == null ? "" : intent.getStringExtra("url");
        LogUtils.logInfo("url----" + url);
        String path = intent.getStringExtra("path") == null ? "" : intent.getStringExtra("path");
        LogUtils.logInfo("path----" + path);
        int Notifyid = intent.getIntExtra("id", -1);
        appName = getString(R.string.app_name) + ".apk";
        // path and file name are joined with no separator, so path must end with one; e.g.
        // /sdcard/dl/ and X.apk give /sdcard/dl/X.apk. Any earlier file of that name is deleted.
        apkFile = new File(path + appName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // 启动通知栏进度条
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(appName);
        mBuilder.setSmallIcon(R.mipmap.icon_yun);
        // This second setContentTitle replaces the one above, so the shown title is the app name
        // without .apk.
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setTicker("正在下载" + getString(R.string.app_name) + "...");
        mBuilder.setContentInfo("0%");
        mBuilder.setContentText("正在下载...");
        notificationManager.notify(Notifyid, mBuilder.build());

        LogUtils.logInfo(url);
        LogUtils.logInfo(path);
        // 清空目录
        AssetCopier.clearDirectory(path);
        isDownloading = false;
        DownloadProgressHandler downloadProgressHandler = new DownloadProgressHandler(this, mBuilder, notificationManager, Notifyid);
        // onStartCommand runs on the main thread, so this Handler delivers messages posted from
        // the download thread to DownloadProgressHandler on the main thread.
        Handler mHandler = new Handler(downloadProgressHandler);
        DownloadTask downloadTask = new DownloadTask(this, path, appName, url, mHandler);
        new Thread(downloadTask).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void collapseStatusBar(Context context) {

        try {
            Object statusbarService = context.getSystemService("statusbar");

            Class<?> statusbarManager;

            statusbarManager = statusbarService.getClass();

            Method collapse;

            // API 16 and below expose collapse, and later levels expose collapsePanels. Both are
            // reached by reflection, and any failure is only printed.
            if (Build.VERSION.SDK_INT <= 16) {// 4.1 及以下
                collapse = statusbarManager.getMethod("collapse");
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusbarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
