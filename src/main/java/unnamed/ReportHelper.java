/*
 * Connects the logging pieces: saveReport writes the current LogContext as one JSON line to the
 * log file, uploadFile runs an HTTP upload on a new thread with results sent through
 * UploadResultHandler to the callback, and sendReports hands the log directory to UploadManager.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportHelper {

    /**
     * Every exception is caught and printed, including the RuntimeExceptions writeString throws,
     * so a failed write never reaches the report methods.
     */
    public static void saveReport() {
        try {
            String jsonLog = BusinessReporter.toJson(LogContext.getInstance());
            FileUtils.writeString(LogConfig.LOG_FILE_PATH, jsonLog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        SdkInitializer.init(context);
    }

    public static void uploadFile(Context context, String localPath, UploadCallback2<String> callback) {
        Map<String, String> requestParam = new LinkedHashMap<>();
        requestParam.put("localPath", localPath);
        UploadResultHandler handler = new UploadResultHandler(callback);
        // The task carries the upload URL and the result message code; it runs on its own thread
        // so the caller returns at once.
        HttpUploadTask task = new HttpUploadTask(requestParam, handler,
                LogConfig.uploadUrl, LogConfig.MSG_UPLOAD_RESULT);
        new Thread(task).start();
    }


    public static void sendReports(Context context) {
        UploadManager.getInstance().upload(context, LogConfig.LOG_DIRECTORY);
    }

}
