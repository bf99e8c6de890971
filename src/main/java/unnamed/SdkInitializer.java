package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the log upload loop: every LogConfig.uploadIntervalMs (read anew each time) the log file
 * at LogConfig.LOG_FILE_PATH is sent by UploadManager. Later calls do nothing.
 */
public class SdkInitializer {

    private static Handler handler;

    public static synchronized void init(final Context context) {
        if (handler != null) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UploadManager.getInstance().uploadFile(context, LogConfig.LOG_FILE_PATH);
                handler.postDelayed(this, LogConfig.uploadIntervalMs);
            }
        }, LogConfig.uploadIntervalMs);
    }
}
