/*
 * Logging helpers that write to Android's Log under a fixed tag or a tag the caller gives, and
 * append timestamped entries to a text file on external storage. The public enabled flag gates
 * every logging method: when it is false nothing is written, and appendToFile returns false.
 * Helpers using the fixed tag add timestampSuffix to the message. Those taking a class or tag pass
 * the message through unchanged.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义的LOG日志工具封装
 */
public class LogUtils {
    private static final String TAG = "FColud_LOGOUT";
    public static boolean enabled = true;
    /**
     * Resolved once at class initialization as mobileapp/log.txt under the external storage
     * directory.
     */
    public static final String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
  		  + File.separator + "mobileapp" + File.separator + "log.txt" ;


    public static boolean appendToFile(String context) {
        if (!enabled)
            return false;
        boolean result = false;
        FileWriter writer = null;
        try {
            // Any exception from AssetCopier.ensureFile or the writer is caught below and makes
            // the method return false.
            AssetCopier.ensureFile(logFilePath);// 查看文件是否存在
            // The true flag opens the file in append mode, so earlier entries are kept.
            writer = new FileWriter(logFilePath, true);// 追加内容
            writer.write("\r\n");
            // Each entry starts on a new CRLF line as ---TIME--- with the MM-dd HH:mm:ss SSS time,
            // then desc： and the text.
            String desc = "---TIME---"
                    + new SimpleDateFormat("MM-dd HH:mm:ss SSS").format(new Date())
                    + " desc："
                    + context;
            writer.write(desc);
            // Closing here flushes the entry before result is set; the finally block closes again,
            // which has no effect on an already closed writer.
            writer.close();
            result = true;
        } catch (Exception e) {
            // 写入失败时返回false
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // A failed close in finally escapes as RuntimeException even when the write
                    // succeeded.
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return result;
    }


    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(TAG, msg + timestampSuffix());
        }
    }



    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, msg + timestampSuffix());
        }
    }


    public static void logError(String msg) {
        if (enabled) {
            Log.e(TAG, msg + timestampSuffix());
        }
    }

    public static void logVerbose(String msg) {
        if (enabled) {
            Log.v(TAG, msg + timestampSuffix());
        }
    }

    public static void logNotice(String msg) {
        if (enabled) {
            // Notice messages go out at info level, the same as logInfo.
            Log.i(TAG, msg + timestampSuffix());
        }
    }

    /**
     * 描述：输出所属类.
     */
    public static void logInfoForClass(Class<?> c, String msg) {
        if (enabled) {
            // The class's fully qualified name becomes the tag, and no timestamp is added.
            Log.i(c.getName(), msg);
        }
    }

    /**
     * 描述：输出所属类.
     */
    public static void logInfoByClass(Class<?> c, String msg) {
        if (enabled) {
            Log.i(c.getName(), msg);
        }

    }

    /**
     * 描述：输出所属类.
     */
    public static void logErrorForClass(Class<?> c, String msg) {
        if (enabled) {
            Log.e(c.getName(), msg);
        }
    }

    /**
     * 描述：输出所属类.
     */
    public static void logNoticeForClass(Class<?> c, String msg) {
        if (enabled) {
            Log.i(c.getName(), msg);
        }
    }

    public static void logInfoWithTag(String desc, String msg) {
        if (enabled) {
            Log.i(desc, msg);
        }
    }

    public static void logInfoTagged(String desc, String msg) {
        if (enabled) {
            Log.i(desc, msg);
        }
    }

    public static void logErrorWithTag(String desc, String msg) {
        if (enabled) {
            Log.e(desc, msg);
        }
    }

    public static void logNoticeWithTag(String desc, String msg) {
        if (enabled) {
            Log.i(desc, msg);
        }
    }

    public static void logErrorObject(String desc, Object obj) {
        if (enabled) {
            // obj must be non-null, because toString is called on it directly.
            Log.e(desc, obj.toString());
        }
    }


    public static String timestampSuffix() {
        StringBuilder suffixSb = new StringBuilder(" , Time: ");
        // The current millisecond time is formatted by DateUtil with pattern yyyyMMdd:HHmmss:SSS
        // and placed after " , Time: ".
        suffixSb.append(DateUtil.format(System.currentTimeMillis(), "yyyyMMdd:HHmmss:SSS"));
        return suffixSb.toString();
    }
}
