package unnamed;

import java.io.File;

/**
 * Tells whether the log file that ReportHelper appends to is present.
 */
public class LogFileChecker {

    public static boolean isValid() {
        return new File(LogConfig.LOG_FILE_PATH).isFile();
    }
}
