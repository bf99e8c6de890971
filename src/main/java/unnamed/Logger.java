/*
 * Debug logging wrappers that all stay silent unless the public static enabled flag is true. The
 * flag copies LogConfig.debugEnabled when Logger is first initialized; assigning enabled later
 * switches every method at once. Most methods write to Android's Log under the fixed TAG, a given
 * tag, or a class name; printToStdout and printWhenEnabled write to standard output.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * Log print functions shadowing.
 *
 */

@SuppressLint("SimpleDateFormat")
public class Logger {

    private static final String TAG = "BERLOG_MANAGER_LOGOUT";
    /**
     * Public and mutable, so other code can toggle logging at runtime regardless of LogConfig.
     */
    public static boolean enabled = LogConfig.debugEnabled;

    /**
     * Prints to standard output when enabled; the return value is false in every case.
     */
    public static boolean printWhenEnabled(String msg) {
        if (enabled) {
            printToStdout(msg);
            if (!LogFileChecker.isValid()) {
            }
        }
        return false;
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void verbose(String message) {
        if (enabled) {
            //  输出详细级别，输出的信息最多
            Log.v(TAG, message);
        }
    }

    /**
     * Goes to System.out rather than Android's Log, so the text appears only where standard output
     * is captured.
     */
    public static void printToStdout(String msg) {
        if (enabled) {
            System.out.println(msg);
        }
    }

    /**
     * The tag is the class's fully qualified name, e.g. "unnamed.FileUtils".
     */
    public static void logInfoForClass(Class<?> cls, String msg) {
        if (enabled) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void logInfoForClassB(Class<?> cls, String msg) {
        if (enabled) {
            Log.i(cls.getName(), msg);

        }
    }

    public static void logInfoForClassC(Class<?> cls, String msg) {
        if (enabled) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void logInfoForClassD(Class<?> cls, String msg) {
        if (enabled) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void logInfoTagged(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoTaggedB(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoTaggedC(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);

        }
    }

    public static void logInfoTaggedD(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * msg must be non-null when logging is enabled, since its toString() is called.
     */
    public static void logErrorObject(String tag, Object msg) {
        if (enabled) {
            Log.e(tag, msg.toString());
        }
    }

}
