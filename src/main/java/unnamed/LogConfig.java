/*
 * Process-wide mutable settings for the logging code, held in static fields. BerLogger's setters
 * write them and the upload classes read them, with no locking.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 日志-配置参数类
 */
public class LogConfig {

    public static final String LEFT_BRACKET = "[";

    public static final String RIGHT_BRACKET = "]";

    public static final String SPACE = " ";

    public static final String DASH = "-";

    public static final int MILLIS_PER_MINUTE = 1000 * 60;
    public static final String LOG_FILE_NAME = "BER_LOG_DATA.TXT";

    public static final int UPLOAD_MODE_FILE = 50001;

    public static final int UPLOAD_MODE_DATA = 50002;

    public static boolean debugEnabled = false;
    public static boolean logEnabled = false;
    /**
     * The default upload interval is 10 × 60000 = 600000 ms. BerLogger.setUploadInterval replaces
     * it.
     */
    public static int uploadIntervalMs = 10 * MILLIS_PER_MINUTE;
    public static int timeoutMs = 30000;

    public static String channel = "";

    /*换行符*/
    public static String LINE_SEPARATOR = "\r\n";


    /*日志目录*/
    public static final String LOG_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BerLogi" + File.separator;
    /**
     * Default path on external storage, computed when the class loads. BerLogger.init replaces it
     * with a file in the app's internal files directory.
     */
    public static String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BerLogi" + File.separator + LOG_FILE_NAME;

    public static final String DEBUG_LOG_FILE_PATH = LOG_DIRECTORY + "BER_LOG_DEBUG.TXT";

    /**
     * Success code. In file mode, UploadResultHandler compares the server's code with it and
     * passes it to the callback.
     */
    public static int RESULT_SUCCESS = 0;
    /**
     * Written by BerLogger.setUploadModeAndUrl. This is a separate field from BerLogger.uploadUrl.
     */
    public static String uploadUrl = "http://203.0.113.10:37080/log-receiver/log/app/json";

    public static int uploadMode = UPLOAD_MODE_DATA;

    /**
     * The only Message what value UploadResultHandler handles; all other values are ignored.
     */
    public static int MSG_UPLOAD_RESULT = 60000;

    public static boolean offlineEnabled = false;
}
