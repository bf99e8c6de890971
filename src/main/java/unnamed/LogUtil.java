package unnamed;

/**
 * Another name for {@link LogUtils}, with the short method names some callers use.
 */
public class LogUtil extends LogUtils {

    public static void d(String msg) {
        logDebug(msg);
    }

    public static void print(String msg) {
        logInfo(msg);
    }
}
